// Stand-in for the card terminal's vendor SDK (a device that can't be had here): integer <-> byte
// array packing, little-endian as the native layer lays it out.
package com.melmerio.trans.api.jni;

public class C {
    public static void U32ToU8Arr(byte[] out, int value) {
        int2lArry(out, value);
    }

    public static void U16ToU8Arr(byte[] out, int value) {
        out[0] = (byte) value;
        out[1] = (byte) (value >> 8);
    }

    public static void short2lArry(byte[] out, short value) {
        U16ToU8Arr(out, value);
    }

    public static void int2lArry(byte[] out, int value) {
        for (int i = 0; i < 4; i++) out[i] = (byte) (value >> (8 * i));
    }

    public static int lArry2int(byte[] data) {
        int value = 0;
        for (int i = 3; i >= 0; i--) value = (value << 8) | (data[i] & 0xFF);
        return value;
    }
}
