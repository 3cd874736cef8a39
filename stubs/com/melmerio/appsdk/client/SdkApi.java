// Stand-in for the card terminal's vendor SDK (a device that can't be had here): the connection to
// the terminal's system service and its handlers. Binding always succeeds and is reported on the main
// thread, as a bound service's connection arrives.
package com.melmerio.appsdk.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SdkApi {
    public static boolean isServicesBinded = false;
    private static final SdkApi instance = new SdkApi();
    private final SystemHandler systemHandler = new SystemHandler();
    private final LocationHandler locationHandler = new LocationHandler();
    private final ScanHandler scanHandler = new ScanHandler();
    private final SerialPortHandler serialPortHandler = new SerialPortHandler();
    private final UptHandler uptHandler = new UptHandler();

    public static SdkApi getInstance() {
        return instance;
    }

    public void init(Context context, ISdkStatue statue) {
        new Handler(Looper.getMainLooper()).post(() -> {
            isServicesBinded = true;
            if (statue != null) statue.sdkInitSuccessed();
        });
    }

    public void exit() {
        isServicesBinded = false;
    }

    public SystemHandler getSystemHandler() {
        return systemHandler;
    }

    public LocationHandler getLocationHandler() {
        return locationHandler;
    }

    public ScanHandler getScanHandler() {
        return scanHandler;
    }

    public SerialPortHandler getSerialPortHandler() {
        return serialPortHandler;
    }

    public UptHandler getUptHandler() {
        return uptHandler;
    }
}
