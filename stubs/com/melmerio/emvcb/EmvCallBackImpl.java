// Stand-in for the card terminal's vendor SDK (a device that can't be had here): EMV kernel callback that takes the offline PIN.
package com.melmerio.emvcb;

public class EmvCallBackImpl {
    private static byte[] offlinePin = new byte[0];

    public static void setOfflinePin(byte[] pin) {
        offlinePin = pin.clone();
    }
}
