// Stand-in for the card terminal's vendor SDK (a device that can't be had here): callbacks the EMV level-2 kernel asks the app for.
package com.melmerio.l2;

public interface CommonCB {
    int GetDateTime(byte[] buf);

    int ReadSN(byte[] buf);

    int GetUnknowTLV(int tag, byte[] buf, int bufLen);
}
