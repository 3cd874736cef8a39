// Stand-in for the card terminal's vendor SDK (a device that can't be had here): the hardware
// keypad. The terminal is touch-only, so no key is ever pressed.
package com.melmerio.trans.api;

public class KeyApi {
    public static final int NO_KEY = 0;

    public static int GetKey_Api() {
        return NO_KEY;
    }
}
