// Stand-in for the card terminal's vendor SDK (a device that can't be had here): a display address
// record (nothing reads its fields).
package com.melmerio.trans.api.struct;

public class Addr {
}
