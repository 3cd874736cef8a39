// Stand-in for the card terminal's vendor SDK (a device that can't be had here): the built-in PIN
// pad and key store (PED). Keys are kept per slot in two tables, master keys and work keys, and are
// used for real through javax.crypto: an 8-byte key is single DES, a 16-byte key double-length
// 3DES. Mode bytes: low nibble 1 = 8-byte key, 3 = 16-byte key; bit 0x80 = decrypt (a work key
// written with it is enciphered under its master key). MAC mode 3 is ANSI X9.19 (DES CBC-MAC under
// the key's left half, last block decrypted with the right half and enciphered again with the left;
// zero padding), plain DES CBC-MAC for an 8-byte key. The PIN block is ISO 9564 format 0 under the
// PIN key. Driver side: typePin(pin) enters a PIN on the open PIN entry, cancelPin() presses cancel;
// with neither, the entry times out and the listener's onTimerOut is called.
package com.melmerio.trans.api;

import android.os.Bundle;
import android.os.RemoteException;

import com.melmerio.appsdk.client.SdkApi;
import com.melmerio.transex.ped.IGetPinResultListenner;
import com.melmerio.utils.CommonConvert;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class PedApi {
    public static final int PED_RET_OK = 0;
    public static final int PED_RET_ERR_NO_KEY = 1;
    public static final int PED_RET_ERR_KEY_LENGTH = 2;
    public static final int PED_RET_ERR_DATA_LENGTH = 3;
    public static final int PED_RET_ERR_MODE = 4;
    public static final int PED_RET_ERR_BUSY = 5;
    public static final int PED_RET_ERR_NOT_SUPPORTED = 6;

    private static final int KEY_TYPE_MASTER = 0x01;
    private static final int KEY_TYPE_WORK = 0x02;
    private static final int MODE_DECRYPT = 0x80;
    private static final int MAC_X919 = 3;
    private static final long DRIVER_WAIT_MS = 5000;

    private static final Map<Integer, byte[]> masterKeys = new HashMap<>();
    private static final Map<Integer, byte[]> workKeys = new HashMap<>();
    private static final Timer timer = new Timer("pin-pad", true);
    private static PinEntry pinEntry;
    private static int boardStyle;
    private static String displayAmount = "";
    private static String textFont = "";
    private static Bundle boardSetting = new Bundle();

    private static class PinEntry {
        final String pan;
        final int minLength;
        final byte[] pinKey;
        final IGetPinResultListenner listener;
        TimerTask timeout;

        PinEntry(String pan, int minLength, byte[] pinKey, IGetPinResultListenner listener) {
            this.pan = pan;
            this.minLength = minLength;
            this.pinKey = pinKey;
            this.listener = listener;
        }
    }

    public static synchronized int PEDWriteMKey_Api(int index, int mode, byte[] key) {
        if (!lengthFits(mode, key)) return PED_RET_ERR_KEY_LENGTH;
        masterKeys.put(index, key.clone());
        return PED_RET_OK;
    }

    public static synchronized int PEDWriteWKey_Api(int masterIndex, int index, int mode, byte[] key) {
        return writeKey(masterIndex, workKeys, index, mode, key);
    }

    /** keyType 1 writes a master key slot, 2 a work key slot; the check value is not compared. */
    public static synchronized int PEDWriteKey_Api(int masterIndex, int index, byte[] key, int keyType, int mode, byte[] checkValue) {
        Map<Integer, byte[]> table = table(keyType);
        if (table == null) return PED_RET_ERR_MODE;
        return writeKey(masterIndex, table, index, mode, key);
    }

    /** ECB over the first length bytes; as many result bytes as out holds are written. */
    public static synchronized int PEDDes_Api(int index, int mode, int keyType, byte[] in, int length, byte[] out) {
        Map<Integer, byte[]> table = table(keyType);
        if (table == null) return PED_RET_ERR_MODE;
        byte[] key = table.get(index);
        if (key == null) return PED_RET_ERR_NO_KEY;
        if (length % 8 != 0 || length > in.length) return PED_RET_ERR_DATA_LENGTH;
        byte[] result = ecb(key, Arrays.copyOf(in, length), (mode & MODE_DECRYPT) != 0);
        System.arraycopy(result, 0, out, 0, Math.min(result.length, out.length));
        return PED_RET_OK;
    }

    public static synchronized int PEDMac_Api(int index, int mode, byte[] in, int length, byte[] out, int flag) {
        byte[] key = workKeys.get(index);
        if (key == null) return PED_RET_ERR_NO_KEY;
        if (mode != MAC_X919) return PED_RET_ERR_MODE;
        byte[] data = Arrays.copyOf(in, Math.max(8, (length + 7) / 8 * 8));
        Arrays.fill(data, length, data.length, (byte) 0);
        byte[] left = Arrays.copyOf(key, 8);
        byte[] mac = new byte[8];
        for (int i = 0; i < data.length; i += 8) {
            for (int j = 0; j < 8; j++) mac[j] ^= data[i + j];
            mac = ecb(left, mac, false);
        }
        if (key.length > 8) mac = ecb(left, ecb(Arrays.copyOfRange(key, 8, 16), mac, true), false);
        System.arraycopy(mac, 0, out, 0, 8);
        return PED_RET_OK;
    }

    /** The pad's serial is the terminal's: two ASCII digits giving its length, then the serial. */
    public static int PEDReadPinPadSn_Api(byte[] out) {
        String serial;
        try {
            serial = SdkApi.getInstance().getSystemHandler().ReadPosSn();
        } catch (RemoteException e) {
            return PED_RET_ERR_NOT_SUPPORTED;
        }
        byte[] data = CommonConvert.StringToBytes(String.format("%02d", serial.length()) + serial);
        System.arraycopy(data, 0, out, 0, Math.min(data.length, out.length));
        return PED_RET_OK;
    }

    /** The built-in pad's serial is set in the factory. */
    public static int PEDSavePinPadSn_Api(byte[] serial) {
        return PED_RET_ERR_NOT_SUPPORTED;
    }

    /** Needs the factory's serial-MAC key, which this terminal does not hold. */
    public static int PEDSnMacOnly_Api(byte[] serial, byte serialLength, byte[] mac, int macLength) {
        return PED_RET_ERR_NOT_SUPPORTED;
    }

    public static synchronized void PEDSetPinBoardStyle_Api(int style) {
        boardStyle = style;
    }

    public static synchronized void PEDSetDispAmt_Api(String amount) {
        displayAmount = amount;
    }

    public static synchronized void setTextFont(String font) {
        textFont = font;
    }

    public static synchronized void setPinBoardSetting(Bundle setting) {
        boardSetting = setting;
    }

    /**
     * Opens PIN entry and returns at once; the result reaches the listener later. pan holds the
     * PAN's ASCII digits, minLength[0] the fewest digits accepted (at most 12). Without the PIN
     * key, or while another entry is open, the listener's onError is told why.
     */
    public static int PEDGetPwd_Api(String prompt, byte[] pan, byte[] minLength, int keyIndex, int timeoutSeconds, int mode,
                                    IGetPinResultListenner listener) {
        PinEntry entry;
        int error;
        synchronized (PedApi.class) {
            byte[] key = workKeys.get(keyIndex);
            error = pinEntry != null ? PED_RET_ERR_BUSY : key == null ? PED_RET_ERR_NO_KEY : PED_RET_OK;
            if (error == PED_RET_OK) {
                entry = new PinEntry(new String(pan), minLength[0], key, listener);
                entry.timeout = new TimerTask() {
                    @Override
                    public void run() {
                        if (take(entry)) call(() -> listener.onTimerOut());
                    }
                };
                timer.schedule(entry.timeout, timeoutSeconds * 1000L);
                pinEntry = entry;
                PedApi.class.notifyAll();
                return PED_RET_OK;
            }
        }
        call(() -> listener.onError(error, error == PED_RET_ERR_BUSY ? "PIN entry already open" : "no PIN key"));
        return error;
    }

    /**
     * Driver: types pin and presses enter on the open PIN entry (waiting up to 5 s for one). False
     * when none opens, or when the pad refuses the PIN (not digits, too short, over 12).
     */
    public static boolean typePin(String pin) {
        PinEntry entry = awaitEntry();
        if (entry == null || !pin.matches("[0-9]{" + entry.minLength + ",12}") || !take(entry)) return false;
        byte[] block = ecb(entry.pinKey, pinBlock(pin, entry.pan), false);
        call(() -> entry.listener.onEnter(block));
        return true;
    }

    /** Driver: presses cancel on the open PIN entry (waiting up to 5 s for one). */
    public static boolean cancelPin() {
        PinEntry entry = awaitEntry();
        if (entry == null || !take(entry)) return false;
        call(() -> entry.listener.onCancle());
        return true;
    }

    /** ISO 9564 format 0: PIN field XOR the 12 rightmost PAN digits before the check digit. */
    private static byte[] pinBlock(String pin, String pan) {
        String pinField = "0" + Integer.toHexString(pin.length()) + pin + "FFFFFFFFFFFFFF";
        String digits = "000000000000" + pan.substring(0, Math.max(0, pan.length() - 1));
        byte[] block = CommonConvert.ascStringToBCD(pinField.substring(0, 16));
        byte[] panField = CommonConvert.ascStringToBCD("0000" + digits.substring(digits.length() - 12));
        for (int i = 0; i < 8; i++) block[i] ^= panField[i];
        return block;
    }

    private static synchronized PinEntry awaitEntry() {
        long end = System.currentTimeMillis() + DRIVER_WAIT_MS;
        try {
            while (pinEntry == null && System.currentTimeMillis() < end)
                PedApi.class.wait(Math.max(1, end - System.currentTimeMillis()));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return pinEntry;
    }

    /** Closes the entry if it is still the open one. */
    private static synchronized boolean take(PinEntry entry) {
        if (pinEntry != entry) return false;
        pinEntry = null;
        entry.timeout.cancel();
        return true;
    }

    private interface ListenerCall {
        void run() throws RemoteException;
    }

    private static void call(ListenerCall call) {
        try {
            call.run();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int writeKey(int masterIndex, Map<Integer, byte[]> table, int index, int mode, byte[] key) {
        byte[] master = masterKeys.get(masterIndex);
        if (master == null) return PED_RET_ERR_NO_KEY;
        if (!lengthFits(mode, key)) return PED_RET_ERR_KEY_LENGTH;
        table.put(index, (mode & MODE_DECRYPT) != 0 ? ecb(master, key, true) : key.clone());
        return PED_RET_OK;
    }

    private static Map<Integer, byte[]> table(int keyType) {
        return keyType == KEY_TYPE_MASTER ? masterKeys : keyType == KEY_TYPE_WORK ? workKeys : null;
    }

    private static boolean lengthFits(int mode, byte[] key) {
        int nibble = mode & 0x0F;
        return key != null && ((nibble == 1 && key.length == 8) || (nibble == 3 && key.length == 16));
    }

    private static byte[] ecb(byte[] key, byte[] data, boolean decrypt) {
        try {
            boolean des = key.length == 8;
            byte[] full = des ? key : Arrays.copyOf(key, 24);
            if (!des) System.arraycopy(key, 0, full, 16, 8);
            Cipher cipher = Cipher.getInstance(des ? "DES/ECB/NoPadding" : "DESede/ECB/NoPadding");
            cipher.init(decrypt ? Cipher.DECRYPT_MODE : Cipher.ENCRYPT_MODE, new SecretKeySpec(full, des ? "DES" : "DESede"));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
