// Stand-in for the card terminal's vendor SDK (a device that can't be had here): PIN entry listener of the PIN pad (PedApi.PEDGetPwd_Api).
package com.melmerio.transex.ped;

import android.os.RemoteException;

public interface IGetPinResultListenner {
    void onEnter(byte[] pinBlock) throws RemoteException;

    void onClick(int keyCode) throws RemoteException;

    void onCancle() throws RemoteException;

    void onError(int errorCode, String errorMessage) throws RemoteException;

    void onTimerOut() throws RemoteException;

    abstract class Stub implements IGetPinResultListenner {
    }
}
