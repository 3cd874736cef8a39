// Stand-in for the card terminal's vendor SDK (a device that can't be had here): wireless link
// set-up. The host's own network serves, so there is nothing to set up.
package com.melmerio.trans.api;

public class CommApi {
    public static int initWlsComm() {
        return 0;
    }
}
