// Stand-in for the card terminal's vendor SDK (a device that can't be had here): byte-struct contract.
package com.melmerio.base.interfaces;

public interface StructInterface {
    void toBean(byte[] data);

    byte[] toBytes();

    int size();
}
