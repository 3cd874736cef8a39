// Stand-in for the card terminal's vendor SDK (a device that can't be had here): C-style byte
// array helpers.
package com.melmerio.utils;

public class ByteUtils {
    public static void memcpy(byte[] dst, int dstOffset, byte[] src, int srcOffset, int length) {
        System.arraycopy(src, srcOffset, dst, dstOffset, length);
    }

    public static void memcpy(byte[] dst, byte[] src, int length) {
        System.arraycopy(src, 0, dst, 0, length);
    }

    public static void memcpy(byte[] dst, byte[] src) {
        System.arraycopy(src, 0, dst, 0, src.length);
    }

    public static void memset(byte[] dst, int value, int length) {
        java.util.Arrays.fill(dst, 0, length, (byte) value);
    }

    /** Length up to the first zero byte. */
    public static int strlen(byte[] data) {
        int i = 0;
        while (i < data.length && data[i] != 0) i++;
        return i;
    }

    /** Copies the string's bytes and a closing zero byte when it fits. */
    public static void strcpy(byte[] dst, String src) {
        byte[] bytes = src.getBytes();
        System.arraycopy(bytes, 0, dst, 0, bytes.length);
        if (bytes.length < dst.length) dst[bytes.length] = 0;
    }

    public static byte[] subBytes(byte[] data, int offset, int length) {
        byte[] out = new byte[length];
        System.arraycopy(data, offset, out, 0, length);
        return out;
    }
}
