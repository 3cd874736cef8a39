// Stand-in for the card terminal's vendor SDK (a device that can't be had here): service callback.
package com.melmerio.appsdk.api.interfaces;

import android.os.RemoteException;

public interface IScanResult {
    void onScanSuccessed(String code) throws RemoteException;

    void onScanFailed(int errCode, String msg) throws RemoteException;

    void onButtonClick(String action) throws RemoteException;

    abstract class Stub implements IScanResult {
    }
}
