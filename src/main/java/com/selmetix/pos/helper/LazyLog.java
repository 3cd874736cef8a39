/*
 * Gates debug logging behind the static debug flag, which starts false, so each d overload writes
 * to Log.d only once a caller sets it true; values become text by string concatenation.
 */
package com.selmetix.pos.helper;

import android.util.Log;

public final class LazyLog {

    public static boolean debug;

    public static void d(String tag, String msg) {
        if (debug)
            Log.d(tag, ""+msg);
    }

    public static void d(String tag, int msg) {
        if (debug)
            Log.d(tag, ""+msg);
    }

    public static void d(String tag, float msg) {
        if (debug)
            Log.d(tag, ""+msg);
    }

    public static void d(String tag, long msg) {
        if (debug)
            Log.d(tag, ""+msg);
    }
}
