// Stand-in for the card terminal's vendor SDK (a device that can't be had here): the SDK's file log.
// The log folder is kept; nothing is written to it.
package com.melmerio.trans.api;

import android.content.Context;

public class FileSer {
    private static String logDir;

    public static void initFileLogBroard(Context context, String dir) {
        logDir = dir;
    }

    public static void exitFileLog() {
        logDir = null;
    }
}
