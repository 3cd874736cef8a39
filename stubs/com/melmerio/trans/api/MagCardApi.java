// Stand-in for the card terminal's vendor SDK (a device that can't be had here): the magnetic
// stripe reader. Driver side: swipeCard(track2) swipes a card through the open reader. MagRead_Api
// then hands back the track buffer as [length][track 2 as packed BCD, '=' as D, odd length padded
// with F][0: no track 3][0: no track 1], lengths in bytes.
package com.melmerio.trans.api;

import com.melmerio.utils.CommonConvert;

import java.util.Arrays;

public class MagCardApi {
    /** MagRead_Api's answer when a swipe was captured. */
    public static final int SWIPED = '1';
    public static final int NO_SWIPE = 0;
    public static final int ERR_CLOSED = -1;
    private static final long READ_WAIT_MS = 100;
    private static final long DRIVER_WAIT_MS = 5000;

    private static boolean open;
    /** Open and reset since: a swipe now is captured. */
    private static boolean armed;
    private static byte[] captured;

    public static synchronized int MagOpen_Api() {
        open = true;
        return 0;
    }

    public static synchronized int MagClose_Api() {
        open = false;
        armed = false;
        captured = null;
        return 0;
    }

    /** Drops a captured swipe. */
    public static synchronized int MagReset_Api() {
        captured = null;
        armed = open;
        MagCardApi.class.notifyAll();
        return 0;
    }

    /** Waits briefly for a swipe; SWIPED with the track buffer in tracks, else NO_SWIPE. */
    public static synchronized int MagRead_Api(byte[] tracks, byte[] errorCode) {
        if (!open) return ERR_CLOSED;
        try {
            if (captured == null) MagCardApi.class.wait(READ_WAIT_MS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (captured == null) return NO_SWIPE;
        Arrays.fill(tracks, (byte) 0);
        System.arraycopy(captured, 0, tracks, 0, Math.min(captured.length, tracks.length));
        Arrays.fill(errorCode, (byte) 0);
        captured = null;
        return SWIPED;
    }

    /**
     * Driver: swipes a card carrying track2 (digits, '=' or D as separator). Waits up to 5 s for
     * the reader to be open and reset; false if it never is, and the swipe is lost.
     */
    public static synchronized boolean swipeCard(String track2) {
        long end = System.currentTimeMillis() + DRIVER_WAIT_MS;
        try {
            while (!armed && System.currentTimeMillis() < end)
                MagCardApi.class.wait(Math.max(1, end - System.currentTimeMillis()));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (!armed) return false;
        String digits = track2.toUpperCase().replace('=', 'D');
        byte[] bcd = CommonConvert.ascStringToBCD(digits.length() % 2 == 0 ? digits : digits + "F");
        captured = new byte[bcd.length + 3];
        captured[0] = (byte) bcd.length;
        System.arraycopy(bcd, 0, captured, 1, bcd.length);
        MagCardApi.class.notifyAll();
        return true;
    }
}
