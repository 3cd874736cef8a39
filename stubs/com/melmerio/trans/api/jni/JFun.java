// Stand-in for the card terminal's vendor SDK (a device that can't be had here): the native layer.
// System start-up succeeds; the PP* and *Ex calls drive an external PIN pad with its own screen and
// LEDs, and none is attached to this terminal, so they answer NO_DEVICE and show nothing.
package com.melmerio.trans.api.jni;

public class JFun {
    /** Returned when the external PIN pad does not answer. */
    public static final int NO_DEVICE = 255;

    public static int SystemInit_jni(int eventFlag, byte[] curAppDir) {
        return 0;
    }

    public static void ScrClsEx_jni() {
    }

    public static void ScrClrLineEx_jni(int line, int mode) {
    }

    public static void ScrGrayEx_jni(int gray) {
    }

    public static void ScrBackLightEx_jni(int mode) {
    }

    public static void ScrFontSetEx_jni(int mode) {
    }

    public static void ScrDispEx_jni(int x, int y, byte[] text, int mode) {
    }

    public static void ScrFrameSetColorEx_jni(int r, int g, int b) {
    }

    public static int LedLightOnEx_jni(int index) {
        return NO_DEVICE;
    }

    public static int LedLightOffEx_jni(int index) {
        return NO_DEVICE;
    }

    public static int ScrDispSetEx_jni(int index, byte[] path, byte[] mode) {
        return NO_DEVICE;
    }

    public static void PPPowerOn_jni() {
    }

    public static void PPPowerOff_jni() {
    }

    public static void PPScrCls_jni() {
    }

    public static int CoveDispAmt(byte[] buff, byte[] buffLen) {
        return NO_DEVICE;
    }

    public static int PPDisAmt_jni(byte[] buff, int buffLen) {
        return NO_DEVICE;
    }

    public static int PPPreGetPwd_jni(byte[] noPinSym, int noDispAxis, byte[] scrColHex, int scrHex) {
        return NO_DEVICE;
    }

    public static int PPGetPwd_jni(int mode, int min, int max, byte[] prompt, byte[] out, int timeoutS) {
        return NO_DEVICE;
    }

    public static int PPGetExpress_jni(byte[] out) {
        return NO_DEVICE;
    }

    public static int PPWriteMKey_jni(int keyNum, int keyLen, byte[] key) {
        return NO_DEVICE;
    }

    public static int PPWriteWKey_jni(int masterNum, int keyNum, int keyLen, byte[] key) {
        return NO_DEVICE;
    }

    public static int PPMac_jni(int mode, int keyNum, byte[] dataIn, int inLen, byte[] macOut, int len) {
        return NO_DEVICE;
    }

    public static int PPWriteIcBcKey_jni(byte[] authKey, int authKeyLen, int mainKeyNum, int tpkKeyIndex, int denKeyIndex, int opt, byte[] rand) {
        return NO_DEVICE;
    }

    public static int PPDes_jni(int mode, int decrypt, int keyNum, byte[] dataIn, int inLen, byte[] dataOut) {
        return NO_DEVICE;
    }

    public static int PPSavePinPadSn_jni(byte[] buff) {
        return NO_DEVICE;
    }

    public static int PPReadPinPadSn_jni(byte[] buff) {
        return NO_DEVICE;
    }

    public static int PPGetVersion_jni(byte[] loadVer, byte[] baseLoadVer) {
        return NO_DEVICE;
    }

    public static int PPWriteKey_jni(int keyMode, int keyIndex, byte[] key, int keyLen, int desFlag, byte[] encKey) {
        return NO_DEVICE;
    }

    public static int PPSetBaude_jni(int mode) {
        return NO_DEVICE;
    }
}
