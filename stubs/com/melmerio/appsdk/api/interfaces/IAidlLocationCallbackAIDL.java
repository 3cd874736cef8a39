// Stand-in for the card terminal's vendor SDK (a device that can't be had here): service callback.
package com.melmerio.appsdk.api.interfaces;

import android.os.Bundle;
import android.os.RemoteException;

public interface IAidlLocationCallbackAIDL {
    void onSuccess(Bundle bundle) throws RemoteException;

    void onError(int SdkErr, String pErrMsg) throws RemoteException;

    abstract class Stub implements IAidlLocationCallbackAIDL {
    }
}
