/*
 * Wraps the SDK's Upt handler as static calls covering MDB master, second master and slave
 * channels, SAM card slots, GPIO lines, the IC LED, the camera, light and proximity sensors, a
 * scan, device info and firmware update. Each method fetches the handler from SdkApi at call time,
 * forwards its arguments and returns the handler's result unchanged. Unlike ScanApi and
 * SerialPort, a RemoteException is not turned into a return code here; it is rethrown inside an
 * unchecked RuntimeException, so callers see failures as exceptions. Sensor values reach callers
 * through a local listener interface that registerUptSensorOnChangListener_Api adapts to the SDK's
 * stub.
 */
package com.melmerio.trans.api;

import android.os.RemoteException;

import com.melmerio.appsdk.client.SdkApi;

public class UptApi {
    /**
     * Callers implement this plain interface, and registerUptSensorOnChangListener_Api wraps it in
     * the SDK's stub type, so no binder class is exposed to them.
     */
    public interface OnUptSensorOnChangListener {
        /**
         * 光感传感器数值变化
         */
        void onLightSensorChanged(int value);

        /**
         * 接近传感器数值变化
         */
        void onProximitySensorChanged(int value);
    }

    /**
     * Returns nothing, so a failed init shows up only as the RuntimeException wrapping a
     * RemoteException.
     */
    public static void initUpt_Api() {
        try {
            SdkApi.getInstance().getUptHandler().initUpt_Api();
        } catch (RemoteException e) {
            // The RemoteException is kept as the cause, so its stack trace stays available to
            // whoever catches the RuntimeException.
            throw new RuntimeException(e);
        }
    }

    /**
     * The three clear calls each target one buffer (second master, master, slave) and none of them
     * returns a status.
     */
    public static void clearMDBMaster2DataBuffer_Api() {
        try {
            SdkApi.getInstance().getUptHandler().clearMDBMaster2DataBuffer_Api();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    public static void clearMDBMasterDataBuffer_Api() {
        try {
            SdkApi.getInstance().getUptHandler().clearMDBMasterDataBuffer_Api();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    public static void clearMDBSlaveDataBuffer_Api() {
        try {
            SdkApi.getInstance().getUptHandler().clearMDBSlaveDataBuffer_Api();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    public static int closeCamera_Api() {
        try {
            return SdkApi.getInstance().getUptHandler().closeCamera_Api();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The int comes straight from the handler; this class gives the value no meaning of its own.
     */
    public static int closeMDBMaster2Mode_Api() {
        try {
            return SdkApi.getInstance().getUptHandler().closeMDBMaster2Mode_Api();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    public static int closeMDBMasterMode_Api() {
        try {
            return SdkApi.getInstance().getUptHandler().closeMDBMasterMode_Api();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    public static int closeMDBSlaveMode_Api() {
        try {
            return SdkApi.getInstance().getUptHandler().closeMDBSlaveMode_Api();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Version and name strings are returned exactly as the handler gives them, including null.
     */
    public static String getBootVersion_Api() {
        try {
            return SdkApi.getInstance().getUptHandler().getBootVersion_Api();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Each input line has its own call, and the state int is the handler's value as is.
     */
    public static int getGPIOInput1State_Api() {
        try {
            return SdkApi.getInstance().getUptHandler().getGPIOInput1State_Api();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    public static int getGPIOInput2State_Api() {
        try {
            return SdkApi.getInstance().getUptHandler().getGPIOInput2State_Api();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    public static int getConnectedState_Api() {
        try {
            return SdkApi.getInstance().getUptHandler().getConnectedState_Api();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    public static String getConnectedUptName_Api() {
        try {
            return SdkApi.getInstance().getUptHandler().getConnectedUptName_Api();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    public static String getSn_Api() {
        try {
            return SdkApi.getInstance().getUptHandler().getSn_Api();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    public static String getVosVersion_Api() {
        try {
            return SdkApi.getInstance().getUptHandler().getVosVersion_Api();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The flag picks which camera the handler opens; true and false are the only two choices.
     */
    public static int openCamera_Api(boolean front) {
        try {
            return SdkApi.getInstance().getUptHandler().openCamera_Api(front);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    public static int openMDBMaster2Mode_Api() {
        try {
            return SdkApi.getInstance().getUptHandler().openMDBMaster2Mode_Api();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    public static int openMDBMasterMode_Api() {
        try {
            return SdkApi.getInstance().getUptHandler().openMDBMasterMode_Api();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Calls the handler's openMDBSlaveMode, which has no _Api suffix, unlike its close, send, read
     * and clear counterparts.
     */
    public static int openMDBSlaveMode_Api() {
        try {
            return SdkApi.getInstance().getUptHandler().openMDBSlaveMode();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The array is returned as received, with no length or null check here.
     */
    public static byte[] readMDBMaster2Data_Api() {
        try {
            return SdkApi.getInstance().getUptHandler().readMDBMaster2Data_Api();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    public static byte[] readMDBMasterData_Api() {
        try {
            return SdkApi.getInstance().getUptHandler().readMDBMasterData_Api();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    public static byte[] readMDBSlaveData_Api() {
        try {
            return SdkApi.getInstance().getUptHandler().readMDBSlaveData_Api();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Each call builds a new stub around the given listener and registers it. The listener is used
     * only when a sensor event arrives, so a null listener fails at that point with a
     * NullPointerException inside the callback, not here.
     */
    public static void registerUptSensorOnChangListener_Api(OnUptSensorOnChangListener uptSensorOnChangListener) {
        try {
            SdkApi.getInstance().getUptHandler().registerUptSensorOnChangListener_Api(new com.melmerio.appsdk.api.interfaces.OnUptSensorOnChangListener.Stub() {
                @Override
                public void onProximitySensorChanged(int value) throws RemoteException {
                    uptSensorOnChangListener.onProximitySensorChanged(value);
                }

                @Override
                public void onLightSensorChanged(int value) throws RemoteException {
                    uptSensorOnChangListener.onLightSensorChanged(value);
                }
            });
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * slot is a Java byte, so slot numbers above 127 arrive as negative values, e.g. (byte) 200 is
     * -56.
     */
    public static int samCardClose_Api(byte slot) {
        try {
            return SdkApi.getInstance().getUptHandler().samCardClose_Api(slot);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    public static int samCardEnableAutoReply_Api(byte slot, boolean enable) {
        try {
            return SdkApi.getInstance().getUptHandler().samCardEnableAutoReply_Api(slot, enable);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    public static int samCardGetMaxNum_Api() {
        try {
            return SdkApi.getInstance().getUptHandler().samCardGetMaxNum_Api();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    public static int samCardOpen_Api(byte slot) {
        try {
            return SdkApi.getInstance().getUptHandler().samCardOpen_Api(slot);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    public static int samCardPowerOff_Api(byte slot) {
        try {
            return SdkApi.getInstance().getUptHandler().samCardPowerOff_Api(slot);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Power-on returns the handler's byte array rather than a status int.
     */
    public static byte[] samCardPowerOn_Api(byte slot) {
        try {
            return SdkApi.getInstance().getUptHandler().samCardPowerOn_Api(slot);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    public static int samCardRelease_Api(byte slot) {
        try {
            return SdkApi.getInstance().getUptHandler().samCardRelease_Api(slot);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * voltage is a byte passed through like slot; what its values mean is up to the handler.
     */
    public static byte[] samCardReset_Api(byte slot, byte voltage) {
        try {
            return SdkApi.getInstance().getUptHandler().samCardReset_Api(slot, voltage);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The APDU bytes go out as given, and the reply array comes back as is.
     */
    public static byte[] samCardSendAPDU_Api(byte slot, byte[] apdu) {
        try {
            return SdkApi.getInstance().getUptHandler().samCardSendAPDU_Api(slot, apdu);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    public static int samCardSetComSpeed_Api(byte slot, byte baudrate) {
        try {
            return SdkApi.getInstance().getUptHandler().samCardSetComSpeed_Api(slot, baudrate);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The data array is forwarded without a copy or a check; the result is the handler's int.
     */
    public static int sendDataMDBMasterMode_Api(byte[] data) {
        try {
            return SdkApi.getInstance().getUptHandler().sendDataMDBMasterMode_Api(data);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    public static int sendDataMDBMaster2Mode_Api(byte[] data) {
        try {
            return SdkApi.getInstance().getUptHandler().sendDataMDBMaster2Mode_Api(data);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    public static int sendDataMDBSlaveMode_Api(byte[] data) {
        try {
            return SdkApi.getInstance().getUptHandler().sendDataMDBSlaveMode_Api(data);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * state is a byte passed unchanged; each output line has its own method.
     */
    public static int setGPIOOutput1State_Api(byte state) {
        try {
            return SdkApi.getInstance().getUptHandler().setGPIOOutput1State_Api(state);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    public static int setGPIOOutput2State_Api(byte state) {
        try {
            return SdkApi.getInstance().getUptHandler().setGPIOOutput2State_Api(state);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * None of the LED calls takes an argument; the mode is picked by which of the three methods is
     * called.
     */
    public static int setICLEDAlwaysOn_Api() {
        try {
            return SdkApi.getInstance().getUptHandler().setICLEDAlwaysOn_Api();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    public static int setICLEDFlashes_Api() {
        try {
            return SdkApi.getInstance().getUptHandler().setICLEDFlashes_Api();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    public static int setICLEDTurnOff_Api() {
        try {
            return SdkApi.getInstance().getUptHandler().setICLEDTurnOff_Api();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Threshold values are forwarded with no range check.
     */
    public static int setLightSensorThreshold_Api(int value) {
        try {
            return SdkApi.getInstance().getUptHandler().setLightSensorThreshold_Api(value);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    public static int setProximitySensorThreshold_Api(int value) {
        try {
            return SdkApi.getInstance().getUptHandler().setProximitySensorThreshold_Api(value);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns scanned data directly as a byte array and never touches ScanApi's SCANS_STATUS or
     * SCANS_DATA, so ScanGetData_Api does not see results from this path.
     */
    public static byte[] startScan_Api(int mode) {
        try {
            return SdkApi.getInstance().getUptHandler().startScan_Api(mode);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Calls the handler's closeUpt, which is named without the _Api suffix.
     */
    public static void closeUpt_Api() {
        try {
            SdkApi.getInstance().getUptHandler().closeUpt();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Takes no argument, so it cannot name which of the stubs registered by earlier calls to
     * remove; what gets removed is up to the handler.
     */
    public static void unregisterUptSensorOnChangListener_Api() {
        try {
            SdkApi.getInstance().getUptHandler().unregisterUptSensorOnChangListener_Api();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The path string goes to the handler unchecked. Since the call returns nothing, failure is
     * reported only through the wrapped RemoteException.
     */
    public static void updateFw_Api(String filePath) {
        try {
            SdkApi.getInstance().getUptHandler().updateFw_Api(filePath);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

}
