// Stand-in for the card terminal's vendor SDK (a device that can't be had here): the barcode
// scanner service. This terminal has no scanner, so opening it answers NO_SCANNER and no result comes.
package com.melmerio.appsdk.client;

import android.os.Bundle;
import android.os.RemoteException;

import com.melmerio.appsdk.api.interfaces.IScanResult;

public class ScanHandler {
    public static final int NO_SCANNER = -1;

    public int ScanOpen_Api(Bundle bundle, IScanResult callback) throws RemoteException {
        return NO_SCANNER;
    }

    public int ScanClose_Api() throws RemoteException {
        return NO_SCANNER;
    }
}
