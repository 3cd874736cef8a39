// Stand-in for the card terminal's vendor SDK (a device that can't be had here): the unattended
// payment unit (UPT) service. No UPT unit is connected to this terminal: calls that return a code
// answer NOT_CONNECTED, the others return nothing (null) or do nothing.
package com.melmerio.appsdk.client;

import android.os.RemoteException;

import com.melmerio.appsdk.api.interfaces.OnUptSensorOnChangListener;

public class UptHandler {
    public static final int NOT_CONNECTED = -1;

    public void initUpt_Api() throws RemoteException {
    }

    public void clearMDBMaster2DataBuffer_Api() throws RemoteException {
    }

    public void clearMDBMasterDataBuffer_Api() throws RemoteException {
    }

    public void clearMDBSlaveDataBuffer_Api() throws RemoteException {
    }

    public int closeCamera_Api() throws RemoteException {
        return NOT_CONNECTED;
    }

    public int closeMDBMaster2Mode_Api() throws RemoteException {
        return NOT_CONNECTED;
    }

    public int closeMDBMasterMode_Api() throws RemoteException {
        return NOT_CONNECTED;
    }

    public int closeMDBSlaveMode_Api() throws RemoteException {
        return NOT_CONNECTED;
    }

    public String getBootVersion_Api() throws RemoteException {
        return null;
    }

    public int getGPIOInput1State_Api() throws RemoteException {
        return NOT_CONNECTED;
    }

    public int getGPIOInput2State_Api() throws RemoteException {
        return NOT_CONNECTED;
    }

    public int getConnectedState_Api() throws RemoteException {
        return NOT_CONNECTED;
    }

    public String getConnectedUptName_Api() throws RemoteException {
        return null;
    }

    public String getSn_Api() throws RemoteException {
        return null;
    }

    public String getVosVersion_Api() throws RemoteException {
        return null;
    }

    public int openCamera_Api(boolean front) throws RemoteException {
        return NOT_CONNECTED;
    }

    public int openMDBMaster2Mode_Api() throws RemoteException {
        return NOT_CONNECTED;
    }

    public int openMDBMasterMode_Api() throws RemoteException {
        return NOT_CONNECTED;
    }

    public int openMDBSlaveMode() throws RemoteException {
        return NOT_CONNECTED;
    }

    public byte[] readMDBMaster2Data_Api() throws RemoteException {
        return null;
    }

    public byte[] readMDBMasterData_Api() throws RemoteException {
        return null;
    }

    public byte[] readMDBSlaveData_Api() throws RemoteException {
        return null;
    }

    public void registerUptSensorOnChangListener_Api(OnUptSensorOnChangListener listener) throws RemoteException {
    }

    public int samCardClose_Api(byte slot) throws RemoteException {
        return NOT_CONNECTED;
    }

    public int samCardEnableAutoReply_Api(byte slot, boolean enable) throws RemoteException {
        return NOT_CONNECTED;
    }

    public int samCardGetMaxNum_Api() throws RemoteException {
        return NOT_CONNECTED;
    }

    public int samCardOpen_Api(byte slot) throws RemoteException {
        return NOT_CONNECTED;
    }

    public int samCardPowerOff_Api(byte slot) throws RemoteException {
        return NOT_CONNECTED;
    }

    public byte[] samCardPowerOn_Api(byte slot) throws RemoteException {
        return null;
    }

    public int samCardRelease_Api(byte slot) throws RemoteException {
        return NOT_CONNECTED;
    }

    public byte[] samCardReset_Api(byte slot, byte voltage) throws RemoteException {
        return null;
    }

    public byte[] samCardSendAPDU_Api(byte slot, byte[] apdu) throws RemoteException {
        return null;
    }

    public int samCardSetComSpeed_Api(byte slot, byte baudrate) throws RemoteException {
        return NOT_CONNECTED;
    }

    public int sendDataMDBMasterMode_Api(byte[] data) throws RemoteException {
        return NOT_CONNECTED;
    }

    public int sendDataMDBMaster2Mode_Api(byte[] data) throws RemoteException {
        return NOT_CONNECTED;
    }

    public int sendDataMDBSlaveMode_Api(byte[] data) throws RemoteException {
        return NOT_CONNECTED;
    }

    public int setGPIOOutput1State_Api(byte state) throws RemoteException {
        return NOT_CONNECTED;
    }

    public int setGPIOOutput2State_Api(byte state) throws RemoteException {
        return NOT_CONNECTED;
    }

    public int setICLEDAlwaysOn_Api() throws RemoteException {
        return NOT_CONNECTED;
    }

    public int setICLEDFlashes_Api() throws RemoteException {
        return NOT_CONNECTED;
    }

    public int setICLEDTurnOff_Api() throws RemoteException {
        return NOT_CONNECTED;
    }

    public int setLightSensorThreshold_Api(int value) throws RemoteException {
        return NOT_CONNECTED;
    }

    public int setProximitySensorThreshold_Api(int value) throws RemoteException {
        return NOT_CONNECTED;
    }

    public byte[] startScan_Api(int mode) throws RemoteException {
        return null;
    }

    public void closeUpt() throws RemoteException {
    }

    public void unregisterUptSensorOnChangListener_Api() throws RemoteException {
    }

    public void updateFw_Api(String filePath) throws RemoteException {
    }
}
