// Stand-in for the card terminal's vendor SDK (a device that can't be had here): the contactless
// reader with a MIFARE Classic 1K card. Driver side: tapCard(uid) lays a factory-fresh card (keys
// A and B FFFFFFFFFFFF, data blocks zero) on the reader, removeCard() takes it away. Authority
// compares the key with key A or B in the sector trailer the card holds; read and write then work
// on that sector's blocks (access bits are not enforced; block 0 is read-only; key A reads as zeros).
package com.melmerio.trans.api;

import com.melmerio.utils.CommonConvert;

import java.util.Arrays;

public class PiccApi {
    public static final int PICC_OK = 0;
    public static final int PICC_ERR_NO_CARD = 1;
    public static final int PICC_ERR_NOT_OPEN = 2;
    /** M1Authority_Api codes. */
    public static final int AUTH_ERR_CARD_TYPE = -1;
    public static final int AUTH_ERR_TIMEOUT = -2;
    public static final int AUTH_ERR_PARAMETERS = -3;
    public static final int AUTH_ERR_OTHER = -4;
    /** M1ReadBlock_Api / M1WriteBlock_Api codes. */
    public static final int BLOCK_ERR = 1;
    public static final int BLOCK_ERR_PARAMETERS = 2;
    private static final int BLOCKS = 64;

    private static boolean open;
    private static byte[] uid;
    private static byte[][] blocks;
    private static int authenticatedSector = -1;

    /** Driver: lays a factory-fresh MIFARE Classic 1K card with this 4-byte UID (hex) on the reader. */
    public static synchronized void tapCard(String uidHex) {
        uid = CommonConvert.ascStringToBCD(uidHex);
        blocks = new byte[BLOCKS][16];
        System.arraycopy(uid, 0, blocks[0], 0, uid.length);
        for (byte b : uid) blocks[0][uid.length] ^= b;
        for (int trailer = 3; trailer < BLOCKS; trailer += 4)
            blocks[trailer] = CommonConvert.ascStringToBCD("FFFFFFFFFFFFFF078069FFFFFFFFFFFF");
        authenticatedSector = -1;
    }

    /** Driver: takes the card off the reader. */
    public static synchronized void removeCard() {
        uid = null;
        authenticatedSector = -1;
    }

    public static synchronized int PiccOpen_Api() {
        open = true;
        return PICC_OK;
    }

    /** serialNo gets the UID length, then the UID; cardType 'M' for MIFARE. */
    public static synchronized int PiccCheck_Api(int mode, byte[] cardType, byte[] serialNo) {
        if (!open) return PICC_ERR_NOT_OPEN;
        if (uid == null) return PICC_ERR_NO_CARD;
        cardType[0] = 'M';
        serialNo[0] = (byte) uid.length;
        System.arraycopy(uid, 0, serialNo, 1, uid.length);
        authenticatedSector = -1;
        return PICC_OK;
    }

    /** keyType is 'A' or 'B'. */
    public static synchronized int M1Authority_Api(int keyType, int block, byte[] key) {
        if (uid == null) return AUTH_ERR_TIMEOUT;
        if ((keyType != 'A' && keyType != 'B') || block < 0 || block >= BLOCKS || key == null || key.length != 6)
            return AUTH_ERR_PARAMETERS;
        byte[] trailer = blocks[block / 4 * 4 + 3];
        int offset = keyType == 'A' ? 0 : 10;
        authenticatedSector = Arrays.equals(key, Arrays.copyOfRange(trailer, offset, offset + 6)) ? block / 4 : -1;
        return authenticatedSector >= 0 ? PICC_OK : AUTH_ERR_OTHER;
    }

    public static synchronized int M1ReadBlock_Api(int block, byte[] out) {
        if (block < 0 || block >= BLOCKS || out.length < 16) return BLOCK_ERR_PARAMETERS;
        if (uid == null || block / 4 != authenticatedSector) return BLOCK_ERR;
        System.arraycopy(blocks[block], 0, out, 0, 16);
        if (block % 4 == 3) Arrays.fill(out, 0, 6, (byte) 0);
        return PICC_OK;
    }

    public static synchronized int M1WriteBlock_Api(int block, byte[] data) {
        if (block <= 0 || block >= BLOCKS || data.length != 16) return BLOCK_ERR_PARAMETERS;
        if (uid == null || block / 4 != authenticatedSector) return BLOCK_ERR;
        blocks[block] = data.clone();
        return PICC_OK;
    }
}
