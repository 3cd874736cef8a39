// Stand-in for the card terminal's vendor SDK (a device that can't be had here): the contact (IC)
// card reader, slot 0. Driver side: insertCard(atr, pin, records...) inserts a card, removeCard()
// takes it out. The card answers ISO 7816-4 commands from what it holds: VERIFY (INS 20) compares
// the data with its PIN, READ RECORD (INS B2, record number in P1, up to Le bytes) answers its
// records once the PIN is verified (6982 before, 6A83 for a record it lacks); any other INS 6D00.
package com.melmerio.trans.api;

import com.melmerio.trans.api.struct.ApduResp;
import com.melmerio.trans.api.struct.ApduSend;
import com.melmerio.utils.CommonConvert;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IcApi {
    public static final int ICC_OK = 0;
    public static final int ICC_ERR_NO_CARD = 1;
    public static final int ICC_ERR_NOT_POWERED = 2;

    private static byte[] atr;
    private static byte[] pin;
    private static final List<byte[]> records = new ArrayList<>();
    private static boolean powered;
    private static boolean verified;

    /** Driver: inserts a card with this ATR, PIN (null: none) and records 1, 2 ..., all hex. */
    public static synchronized void insertCard(String atrHex, String pinHex, String... recordsHex) {
        atr = CommonConvert.ascStringToBCD(atrHex);
        pin = pinHex == null ? null : CommonConvert.ascStringToBCD(pinHex);
        records.clear();
        for (String record : recordsHex) records.add(CommonConvert.ascStringToBCD(record));
        powered = false;
        verified = false;
    }

    /** Driver: takes the card out. */
    public static synchronized void removeCard() {
        atr = null;
        powered = false;
        verified = false;
    }

    public static synchronized int IccDetect_Api(int slot) {
        return slot == 0 && atr != null ? ICC_OK : ICC_ERR_NO_CARD;
    }

    /** Powers the card up and copies its ATR into atrOut. */
    public static synchronized int IccInit_Api(int slot, int voltage, byte[] atrOut, byte[] extra) {
        if (IccDetect_Api(slot) != ICC_OK) return ICC_ERR_NO_CARD;
        powered = true;
        verified = false;
        System.arraycopy(atr, 0, atrOut, 0, Math.min(atr.length, atrOut.length));
        return ICC_OK;
    }

    public static synchronized int IccIsoCommand_Api(int slot, ApduSend send, ApduResp resp) {
        resp.readCardDataOk = 0;
        if (IccDetect_Api(slot) != ICC_OK) return ICC_ERR_NO_CARD;
        if (!powered) return ICC_ERR_NOT_POWERED;
        byte[] data = new byte[0];
        int status;
        byte[] in = Arrays.copyOf(send.DataIn, send.Lc);
        int record = send.Command[2] & 0xFF;
        switch (send.Command[1] & 0xFF) {
            case 0x20:
                verified = pin != null && Arrays.equals(in, pin);
                status = verified ? 0x9000 : 0x63C0;
                break;
            case 0xB2:
                if (pin != null && !verified) status = 0x6982;
                else if (record < 1 || record > records.size()) status = 0x6A83;
                else {
                    data = records.get(record - 1);
                    if (send.Le > 0 && send.Le < data.length) data = Arrays.copyOf(data, send.Le);
                    status = 0x9000;
                }
                break;
            default:
                status = 0x6D00;
        }
        System.arraycopy(data, 0, resp.dataOut, 0, data.length);
        resp.lenOut = data.length;
        resp.sWA = (byte) (status >> 8);
        resp.sWB = (byte) status;
        resp.readCardDataOk = 1;
        return ICC_OK;
    }
}
