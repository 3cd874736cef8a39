// Stand-in for the card terminal's vendor SDK (a device that can't be had here): one key face of
// the external PIN pad's screen, as the bytes sent to it.
package com.melmerio.utils;

public class PinpadFace {
    private final byte[] datas;

    public PinpadFace(byte[] datas) {
        this.datas = datas.clone();
    }

    public byte[] getDatas() {
        return datas;
    }

    public int getSize() {
        return datas.length;
    }
}
