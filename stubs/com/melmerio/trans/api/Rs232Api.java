// Stand-in for the card terminal's vendor SDK (a device that can't be had here): the RS-232 ports.
// This terminal has no serial port wired out, so each call answers NO_PORT.
package com.melmerio.trans.api;

public class Rs232Api {
    public static final int NO_PORT = -1;

    public static int PortOpen_Api(int port) {
        return NO_PORT;
    }

    public static int PortReset_Api(int port) {
        return NO_PORT;
    }

    public static int PortSetBaud_Api(int port, int baud, int dataBits, int parity, int stopBits) {
        return NO_PORT;
    }

    public static int PortRecv_Api(int port, byte[] out, int length, int timeoutMs) {
        return NO_PORT;
    }

    public static int PortSends_Api(int port, byte[] data, int length) {
        return NO_PORT;
    }

    public static int PortClose_Api(int port) {
        return NO_PORT;
    }
}
