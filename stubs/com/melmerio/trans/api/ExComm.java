// Stand-in for the card terminal's vendor SDK (a device that can't be had here): framing and
// RS-232 link to the external PIN pad. Frames are built for real; no external PIN pad is attached,
// so a write or read answers NO_LINK.
package com.melmerio.trans.api;

public class ExComm {
    public static final int NO_LINK = -1;

    /**
     * Frames the first dataLen bytes of buf in place as STX, command, 2-byte length, data, ETX,
     * XOR check, and returns the frame length.
     */
    public static int MakeRs232SendPack(int command, byte[] buf, int dataLen) {
        System.arraycopy(buf, 0, buf, 4, dataLen);
        buf[0] = 0x02;
        buf[1] = (byte) command;
        buf[2] = (byte) (dataLen >> 8);
        buf[3] = (byte) dataLen;
        buf[4 + dataLen] = 0x03;
        byte check = 0;
        for (int i = 1; i < 5 + dataLen; i++) check ^= buf[i];
        buf[5 + dataLen] = check;
        return dataLen + 6;
    }

    public static int Rs232Write(byte[] frame, int length) {
        return NO_LINK;
    }

    public static int Rs232Read(int command, byte[] out, byte[] outLen, int timeoutMs) {
        return NO_LINK;
    }
}
