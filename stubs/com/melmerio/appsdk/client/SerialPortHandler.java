// Stand-in for the card terminal's vendor SDK (a device that can't be had here): the serial port
// service. No serial port is wired out on this terminal, so each call answers NO_PORT.
package com.melmerio.appsdk.client;

import android.os.RemoteException;

public class SerialPortHandler {
    public static final int NO_PORT = -1;

    public int open_Api(int port, int baudRate) throws RemoteException {
        return NO_PORT;
    }

    public int write_Api(byte[] data, int offset, int length) throws RemoteException {
        return NO_PORT;
    }

    public int available_Api(int timeout) throws RemoteException {
        return NO_PORT;
    }

    public int read_Api(byte[] data, int offset, int length) throws RemoteException {
        return NO_PORT;
    }

    public int close_Api() throws RemoteException {
        return NO_PORT;
    }
}
