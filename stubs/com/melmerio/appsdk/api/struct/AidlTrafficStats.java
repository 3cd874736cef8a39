// Stand-in for the card terminal's vendor SDK (a device that can't be had here): traffic statistics record (nothing reads its fields).
package com.melmerio.appsdk.api.struct;

public class AidlTrafficStats {
}
