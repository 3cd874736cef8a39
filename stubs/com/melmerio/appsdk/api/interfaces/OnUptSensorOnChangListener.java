// Stand-in for the card terminal's vendor SDK (a device that can't be had here): service callback.
package com.melmerio.appsdk.api.interfaces;

import android.os.RemoteException;

public interface OnUptSensorOnChangListener {
    void onLightSensorChanged(int value) throws RemoteException;

    void onProximitySensorChanged(int value) throws RemoteException;

    abstract class Stub implements OnUptSensorOnChangListener {
    }
}
