// Stand-in for the card terminal's vendor SDK (a device that can't be had here): the application's working folder.
package com.melmerio.trans.api.constants;

public class GlobalConstants {
    public static String CurAppDir = "";
}
