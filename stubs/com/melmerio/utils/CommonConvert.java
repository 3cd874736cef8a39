// Stand-in for the card terminal's vendor SDK (a device that can't be had here): string, hex/BCD
// and integer conversions.
package com.melmerio.utils;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class CommonConvert {
    public static byte[] StringToBytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    /** Text up to the first zero byte. */
    public static String BytesToString(byte[] data) {
        return new String(data, 0, ByteUtils.strlen(data), StandardCharsets.UTF_8);
    }

    public static String bytesToString(byte[] data, int offset, int length) {
        return new String(data, offset, length, StandardCharsets.UTF_8);
    }

    public static String bytesToString(byte[] data, String charset) {
        return new String(data, Charset.forName(charset));
    }

    /** Hex digits to packed BCD bytes: "1F2A" gives {0x1F, 0x2A}; anything but an even count of hex digits throws. */
    public static byte[] ascStringToBCD(String hex) {
        if (hex.length() % 2 != 0) throw new IllegalArgumentException("odd number of digits");
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) throw new IllegalArgumentException("not a hex digit");
            out[i] = (byte) ((high << 4) | low);
        }
        return out;
    }

    public static String bcdToASCString(byte[] data) {
        return bcdToASCString(data, 0, data.length);
    }

    /** Packed BCD bytes to upper-case hex digits, two per byte. */
    public static String bcdToASCString(byte[] data, int offset, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = offset; i < offset + length; i++) sb.append(String.format("%02X", data[i] & 0xFF));
        return sb.toString();
    }

    /** Little-endian, as the device's structs lay out integers. */
    public static byte[] intToBytes(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    public static int bytesToInt(byte[] data) {
        int value = 0;
        for (int i = Math.min(data.length, 4) - 1; i >= 0; i--) value = (value << 8) | (data[i] & 0xFF);
        return value;
    }
}
