// Stand-in for the card terminal's vendor SDK (a device that can't be had here): number <-> BCD and
// ASCII conversions.
package com.melmerio.trans.api;

public class MathsApi {
    /** Writes value as length BCD bytes, most significant first: 2026 in 2 bytes gives 0x20 0x26. */
    public static void LongToBcd_Api(byte[] out, long value, int length) {
        for (int i = length - 1; i >= 0; i--) {
            out[i] = (byte) (((value / 10 % 10) << 4) | (value % 10));
            value /= 100;
        }
    }

    public static long BcdToLong_Api(byte[] data, int length) {
        long value = 0;
        for (int i = 0; i < length; i++) value = value * 100 + ((data[i] >> 4) & 0x0F) * 10 + (data[i] & 0x0F);
        return value;
    }

    /** Leading ASCII digits as a number: "123" gives 123. */
    public static long AscToLong_Api(byte[] data, int length) {
        long value = 0;
        for (int i = 0; i < length && data[i] >= '0' && data[i] <= '9'; i++) value = value * 10 + (data[i] - '0');
        return value;
    }
}
