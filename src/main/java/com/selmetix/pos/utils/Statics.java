/*
 * Holds process-wide settings and integer codes in one place. The codes sit in separate thousand
 * ranges: results in the 1000s, connection status in the 2000s, input steps in the 3000s and jobs
 * in the 4000s, so a value alone shows its group. The non-final fields are public mutable statics
 * that any class can read or write, with no synchronization.
 */
package com.selmetix.pos.utils;

public class Statics
{
    public static final int RESULT_OK = 1000;
    public static final int RESULT_ERROR = 1001;
    public static final int RESULT_TIMEOUT = 1002;

    public static final int SWIPE_CARD = 3000;
    public static final int ENTER_PIN = 3001;
    public static final int ENTER_AMOUNT = 3002;

    public static final int STATUS_CONNECTING = 2000;
    public static final int STATUS_DISCONNECTED = 2001;
    public static final int STATUS_SENDING = 2002;
    public static final int STATUS_RECEIVING = 2003;

    public static final int JOB_PAYMENT = 4000;
    public static final int JOB_REMAINING = 4001;


    public static final int printReceiptTypeWhite = 1;
    public static final int printReceiptTypeBlack = 2;


    public static boolean printMerchantReceipt = true;
    public static boolean printCustomerReceipt = true;
    public static String currency = "ریال ";


    public static String tmsIp = "1.1.1.1";
    public static int tmsPort = 0;
    /**
     * Holds one of the two printReceiptType constants above, white by default.
     */
    public static int printReceiptType = Statics.printReceiptTypeWhite;
    public static String merchant = "";
    public static String terminal = "";
    public static String ip = "1.1.1.1";
    public static int port = 0;

    public static String shopName = "";

    /**
     * Starts at -1 until some caller assigns it.
     */
    public static int shiftId = -1;

    public static String terminalSerial = "00052030305";
    public static String terminalModel = "A75";
    public static String terminalVersion = "0.0.0";

    public static int timeout = 6;

    public static boolean ssl = true;

    public static int logonPort = 11112;
    public static String logonIp = "203.0.113.4";

    public static String shopPhone = "";
}
