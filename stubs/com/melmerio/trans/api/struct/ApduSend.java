// Stand-in for the card terminal's vendor SDK (a device that can't be had here): command APDU for the contact card reader.
package com.melmerio.trans.api.struct;

public class ApduSend {
    /** CLA, INS, P1, P2. */
    public byte[] Command = new byte[4];
    public int Lc;
    public byte[] DataIn = new byte[512];
    public int Le;
}
