// Stand-in for the card terminal's vendor SDK (a device that can't be had here): service callback.
package com.melmerio.appsdk.api.interfaces;

import android.os.RemoteException;

public interface IApkInstallResultAIDL {
    void onInstallFinished(String pkgName, int state, String msg) throws RemoteException;

    abstract class Stub implements IApkInstallResultAIDL {
    }
}
