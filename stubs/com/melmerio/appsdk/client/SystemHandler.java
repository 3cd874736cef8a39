// Stand-in for the card terminal's vendor SDK (a device that can't be had here): the terminal's
// system service. It answers the serial number (system property "terminal.serial", or
// DEFAULT_SERIAL), keeps the clock set through SetTime_Api, and records beeps, volume, reboot,
// power-off and silent (un)installs in events(); an install is told its outcome. The other calls
// are parts this terminal does not offer: a code answers NOT_SUPPORTED, a flag false, a text null,
// an information bundle or list is empty, and the IMEI is empty (no cellular modem).
package com.melmerio.appsdk.client;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import com.melmerio.appsdk.api.interfaces.IApkInstallResultAIDL;
import com.melmerio.appsdk.api.interfaces.IApkUnInstallResultAIDL;
import com.melmerio.appsdk.api.interfaces.ISystemUpdate;
import com.melmerio.appsdk.api.struct.AidlTrafficStats;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipFile;

public class SystemHandler {
    public static final int NOT_SUPPORTED = -1;
    public static final String DEFAULT_SERIAL = "PS00000000000001";
    /** Outcomes an install listener is told. */
    public static final int INSTALL_SUCCEEDED = 1;
    public static final int INSTALL_FAILED = 0;

    private static final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private final java.util.Set<String> installed = Collections.synchronizedSet(new java.util.HashSet<>());
    private final String serial = System.getProperty("terminal.serial", DEFAULT_SERIAL);
    /** Terminal clock minus host clock, in ms. */
    private long clockOffset;

    /** Driver: what the system service was asked to do, oldest first ("reboot", "beep 100" ...). */
    public static List<String> events() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    /** The terminal's clock, which SetTime_Api sets. */
    public long currentTimeMillis() {
        return System.currentTimeMillis() + clockOffset;
    }

    /** time is yyyyMMddHHmmss. */
    public int SetTime_Api(String time) throws RemoteException {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            format.setLenient(false);
            clockOffset = format.parse(time).getTime() - System.currentTimeMillis();
        } catch (ParseException e) {
            return NOT_SUPPORTED;
        }
        events.add("time " + time);
        return 0;
    }

    public void Beep_Api(int timeMs) throws RemoteException {
        events.add("beep " + timeMs);
    }

    public void Beef_Api(int timeMs, int count) throws RemoteException {
        events.add("beep " + timeMs + " x" + count);
    }

    public void stopBeep_api() throws RemoteException {
        events.add("beep stop");
    }

    public void volumeControl_Api(int volume) throws RemoteException {
        events.add("volume " + volume);
    }

    public void SystemReboot_Api() throws RemoteException {
        events.add("reboot");
    }

    public void SystemPowerOff_Api() throws RemoteException {
        events.add("power off");
    }

    /** Succeeds for an APK, a zip file that holds AndroidManifest.xml. */
    public void silentInstallApk_Api(String path, String packageName, IApkInstallResultAIDL result) throws RemoteException {
        int state = INSTALL_FAILED;
        String message = "not an apk";
        try (ZipFile apk = new ZipFile(path)) {
            if (apk.getEntry("AndroidManifest.xml") != null) {
                state = INSTALL_SUCCEEDED;
                message = "success";
            }
        } catch (IOException e) {
            message = "cannot read " + path;
        }
        if (state == INSTALL_SUCCEEDED) installed.add(packageName);
        events.add("install " + path + " " + packageName + " " + state);
        if (result != null) result.onInstallFinished(packageName, state, message);
    }

    public void silentUnInstallApk_Api(String packageName, IApkUnInstallResultAIDL result) throws RemoteException {
        boolean removed = installed.remove(packageName);
        events.add("uninstall " + packageName);
        if (result != null) result.onDeleteFinished(packageName, removed ? INSTALL_SUCCEEDED : INSTALL_FAILED, removed ? "success" : "not installed");
    }

    /** This terminal takes no system update packages. */
    public int updateSystem_Api(String path, ISystemUpdate result) throws RemoteException {
        return NOT_SUPPORTED;
    }

    public int getSmartPosID(byte[] id) throws RemoteException {
        return NOT_SUPPORTED;
    }

    public int setSmartPosID(byte[] id) throws RemoteException {
        return NOT_SUPPORTED;
    }

    public Bundle GetAllVersion_Api() throws RemoteException {
        return new Bundle();
    }

    public String getMachineType_Api() throws RemoteException {
        return null;
    }

    public String ReadPosSn() throws RemoteException {
        return serial;
    }

    public int CheckModuleStatue_Api(int nModuleNo) throws RemoteException {
        return NOT_SUPPORTED;
    }

    public String getRootCertName_Api() throws RemoteException {
        return null;
    }

    public String getRootCertVersion_Api() throws RemoteException {
        return null;
    }

    public Intent getSysHWMaintainIntent() throws RemoteException {
        return null;
    }

    public Intent getSysgHWDetectionIntent() throws RemoteException {
        return null;
    }

    public String getSysOTAVerison_Api() throws RemoteException {
        return null;
    }

    public String getImei() throws RemoteException {
        return "";
    }

    public Bundle getSystemInform_Api() throws RemoteException {
        return new Bundle();
    }

    public Bundle getModuleSupport_Api() throws RemoteException {
        return new Bundle();
    }

    public String getHardwareVersion() throws RemoteException {
        return null;
    }

    public String getAndroidKernelVersion() throws RemoteException {
        return null;
    }

    public String getROMVersion() throws RemoteException {
        return null;
    }

    public String getFirmwareVersion() throws RemoteException {
        return null;
    }

    public String getCSN() throws RemoteException {
        return null;
    }

    public boolean setSystemFunction(Bundle bundle) throws RemoteException {
        return false;
    }

    public int IsHandleOnBase_Api() throws RemoteException {
        return NOT_SUPPORTED;
    }

    public void SetBaseBroadcast_Api(boolean enable) throws RemoteException {
    }

    public int readNvRamFile_Api(int index, byte[] data, int len) throws RemoteException {
        return NOT_SUPPORTED;
    }

    public int writeNvRamFile_Api(int index, byte[] writeDataBuf, int len) throws RemoteException {
        return NOT_SUPPORTED;
    }

    public int writeFileToSE_Api(String path, byte[] writeDataBuf, int offlen, int len) throws RemoteException {
        return NOT_SUPPORTED;
    }

    public int readFileFromSE_Api(String path, byte[] readBuffer, int offlen, int len) throws RemoteException {
        return NOT_SUPPORTED;
    }

    public int deleteFileInSe_Api(String path) throws RemoteException {
        return NOT_SUPPORTED;
    }

    public int getFileListInSe_Api(ArrayList<String> listPath) throws RemoteException {
        return NOT_SUPPORTED;
    }

    public int readFlashData_Api(int offset, byte[] iData) throws RemoteException {
        return NOT_SUPPORTED;
    }

    public int writeFlashData_Api(int offset, byte[] iData) throws RemoteException {
        return NOT_SUPPORTED;
    }

    public int deleteFlashData_Api(int offset, int value) throws RemoteException {
        return NOT_SUPPORTED;
    }

    public void setApplicationType_Api(boolean isMainAppKapp) throws RemoteException {
    }

    public int setSettingsPWD_Api(String password) throws RemoteException {
        return NOT_SUPPORTED;
    }

    public String getSettingsPWD_Api() throws RemoteException {
        return null;
    }

    public void validatePermission(boolean permission) throws RemoteException {
    }

    public boolean isdeviceEnabled_Api() throws RemoteException {
        return false;
    }

    public boolean setLauncherApp_Api(String packageName, String className) throws RemoteException {
        return false;
    }

    public boolean isForeground_Api(String packageName) throws RemoteException {
        return false;
    }

    public boolean switchAppEnable_Api(String packageName, boolean state) throws RemoteException {
        return false;
    }

    public boolean isDebug_Api() throws RemoteException {
        return false;
    }

    public List<String> getUndeletableAppList_Api() throws RemoteException {
        return new ArrayList<>();
    }

    public boolean switchGPS_Api(boolean state) throws RemoteException {
        return false;
    }

    public boolean setDataEnabled_Api(boolean enable) throws RemoteException {
        return false;
    }

    public AidlTrafficStats getTrafficStats_Api(String startDate, String endDate) throws RemoteException {
        return null;
    }

    public boolean switchChargeOnRS232_Api(boolean state) throws RemoteException {
        return false;
    }

    public int getAntennaState() throws RemoteException {
        return NOT_SUPPORTED;
    }

    public boolean getAutoTimeState_Api() throws RemoteException {
        return false;
    }

    public boolean setAutoTime_Api(boolean auto) throws RemoteException {
        return false;
    }

    public boolean getAutoTimeZoneState_Api() throws RemoteException {
        return false;
    }

    public boolean setAutoTimeZone_Api(boolean state) throws RemoteException {
        return false;
    }

    public String getTimeZone_Api() throws RemoteException {
        return null;
    }

    public boolean setTimeZone_Api(String timeZoneId) throws RemoteException {
        return false;
    }

    public String getNtpServer_Api() throws RemoteException {
        return null;
    }

    public boolean setNtpServer_Api(String server) throws RemoteException {
        return false;
    }

    public boolean catchMainLog_Api(String logPath) throws RemoteException {
        return false;
    }

    public boolean stopCatch_Api() throws RemoteException {
        return false;
    }

    public boolean setTrustedBluetoothMAC_Api(String blutAddress) throws RemoteException {
        return false;
    }

    public int setAdminPassword_Api(String pwd) throws RemoteException {
        return NOT_SUPPORTED;
    }

    public String getAdminPassword_Api() throws RemoteException {
        return null;
    }

    public int setSgnCheckEnable_Api(boolean status, String result) throws RemoteException {
        return NOT_SUPPORTED;
    }

    public boolean writeRsaKey_Api(byte[] key) throws RemoteException {
        return false;
    }

    public int readRsaKey_Api(byte[] key) throws RemoteException {
        return NOT_SUPPORTED;
    }

    public boolean deleteRsakey_Api() throws RemoteException {
        return false;
    }

    public Bundle getLifeInform_Api() throws RemoteException {
        return new Bundle();
    }

    public int getLastShutdownCause_Api() throws RemoteException {
        return NOT_SUPPORTED;
    }

    public boolean SetBluetoothEnable_Api(boolean enable) throws RemoteException {
        return false;
    }

    public boolean SetWifiAddNetworkEnable_Api(boolean enable) throws RemoteException {
        return false;
    }

    public boolean SetAdbEnable_Api(boolean open) throws RemoteException {
        return false;
    }

    public boolean SetOtgEnable_Api(boolean open) throws RemoteException {
        return false;
    }

    public boolean SetSetScreenOffTimeout_Api(int screenOffTimeout) throws RemoteException {
        return false;
    }

    public boolean setResumeRechargeValue_Api(String rechargeValue) throws RemoteException {
        return false;
    }

    public String getResumeRechargeValue_Api() throws RemoteException {
        return null;
    }

    public boolean switchDefaultDataSIM_Api() throws RemoteException {
        return false;
    }

    public String getDefaultDataSIM_Api() throws RemoteException {
        return null;
    }

    public List<String> getKeepAliveList_Api() throws RemoteException {
        return new ArrayList<>();
    }

    public boolean addToKeepAliveList_Api(String packageName) throws RemoteException {
        return false;
    }

    public boolean deleteFromKeepAliveList_Api(String packageName) throws RemoteException {
        return false;
    }
}
