// Stand-in for the card terminal's vendor SDK (a device that can't be had here): EMV level-2 kernel start-up. The kernel keeps the
// app's callbacks and, on init, reads the terminal serial (IFD serial number) through them.
package com.melmerio.l2;

public class Common {
    private static CommonCB callback;
    /** IFD serial number the kernel read through ReadSN at init. */
    private static final byte[] ifdSerial = new byte[16];

    public static void setCallback(CommonCB cb) {
        callback = cb;
    }

    /** 0 once the kernel holds its callbacks, -1 without them. */
    public static int Init_Api() {
        if (callback == null) return -1;
        return callback.ReadSN(ifdSerial);
    }
}
