// Stand-in for the card terminal's vendor SDK (a device that can't be had here): firmware update of
// the external PIN pad. No external PIN pad is attached to this terminal, so an update fails.
package com.melmerio.utils;

import android.content.Context;

public class PPUpdate {
    /** Returned when no external PIN pad answers. */
    public static final int ERR_NO_PINPAD = 255;

    public interface IUpdatePinPadListener {
    }

    public PPUpdate(Context context, IUpdatePinPadListener listener) {
    }

    public int PPAutoUpdate() {
        return ERR_NO_PINPAD;
    }

    public int PPAutoUpdate(String fileName) {
        return ERR_NO_PINPAD;
    }
}
