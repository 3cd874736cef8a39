// Stand-in for the card terminal's vendor SDK (a device that can't be had here): response APDU from the contact card reader.
package com.melmerio.trans.api.struct;

public class ApduResp {
    /** 1 once the card answered. */
    public byte readCardDataOk;
    public int lenOut;
    public byte[] dataOut = new byte[512];
    public byte sWA;
    public byte sWB;
}
