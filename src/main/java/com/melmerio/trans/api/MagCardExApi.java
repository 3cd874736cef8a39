/*
 * Controls the magnetic stripe reader over the ExComm serial link: open, close, reset, swipe
 * check, track read and the LRC-check switch. Each call sends one command code with an empty or
 * one-byte payload and returns the device's first reply byte, 255 if the write fails or 254 if the
 * read fails, each with a 2000 read timeout. MagReadEx_Api also parses a length-prefixed track
 * block into the caller's buffers.
 */
package com.melmerio.trans.api;

import com.melmerio.trans.api.jni.C;
import com.melmerio.utils.ByteUtils;

/**
 * 磁卡相关操作接口【磁卡操作接口】 <br>
 * 调用需要引入jni工程【C.jar工程】
 */
public class MagCardExApi {
    /**
     * Size of the send and receive buffers allocated on every call.
     */
    private static final int MAXSENDRECVLEN = 2048;
    /**
     * 打开磁卡设备
     */
    public static int MagOpenEx_Api() {

        byte[] SendBuf = new byte[MAXSENDRECVLEN];
        byte[] RsvBuf = new byte[MAXSENDRECVLEN];
        byte[] pRecLen = new byte[4];
        // An empty payload; the command code alone selects the operation.
        int nRet = ExComm.Rs232Write(SendBuf, ExComm.MakeRs232SendPack(90, SendBuf, 0));
        if(nRet != 0){
            return 255;
        }
        nRet = ExComm.Rs232Read(90, RsvBuf, pRecLen, 2000);
        if(nRet != 0){
            return 254;
        }
        return RsvBuf[0];
    }

    /**
     * 关闭磁卡设备
     */
    public static int MagCloseEx_Api() {

        byte[] SendBuf = new byte[MAXSENDRECVLEN];
        byte[] RsvBuf = new byte[MAXSENDRECVLEN];
        byte[] pRecLen = new byte[4];

        int nRet = ExComm.Rs232Write(SendBuf, ExComm.MakeRs232SendPack(91, SendBuf, 0));
        if(nRet != 0){
            return 255;
        }
        nRet = ExComm.Rs232Read(91, RsvBuf, pRecLen, 2000);
        if(nRet != 0){
            return 254;
        }
        return RsvBuf[0];
    }

    /**
     * 复位磁头读取
     */
    public static void MagResetEx_Api() {

        byte[] SendBuf = new byte[MAXSENDRECVLEN];
        byte[] RsvBuf = new byte[MAXSENDRECVLEN];
        byte[] pRecLen = new byte[4];

        int nRet = ExComm.Rs232Write(SendBuf, ExComm.MakeRs232SendPack(92, SendBuf, 0));
        if(nRet != 0){
            return;
        }
        nRet = ExComm.Rs232Read(92, RsvBuf, pRecLen, 2000);
        if(nRet != 0){
            return;
        }
        return;
    }
    /**
     * 判断磁道数据是否存在
     * @apiNote 成功则Track1 Track2 Track1 Track3数据有效
     * @return 读取磁卡成功
     */
    public static int MagSwipedEx_Api() {

        byte[] SendBuf = new byte[MAXSENDRECVLEN];
        byte[] RsvBuf = new byte[MAXSENDRECVLEN];
        byte[] pRecLen = new byte[4];

        int nRet = ExComm.Rs232Write(SendBuf, ExComm.MakeRs232SendPack(93, SendBuf, 0));
        if(nRet != 0){
            return 255;
        }
        nRet = ExComm.Rs232Read(93, RsvBuf, pRecLen, 2000);
        if(nRet != 0){
            return 254;
        }
        return RsvBuf[0];
    }

    /**
     * 读取磁道数据
     * 成功后读出的数据存放在DatsRead中，长度存放在lRead中
     */
    public static int MagReadEx_Api(byte[] DatsRead, byte[] lRead) {

        byte[] SendBuf = new byte[MAXSENDRECVLEN];
        byte[] RsvBuf = new byte[MAXSENDRECVLEN];
        byte[] pRecLen = new byte[4];

        int nRet = ExComm.Rs232Write(SendBuf, ExComm.MakeRs232SendPack(94, SendBuf, 0));
        if(nRet != 0){
            return 255;
        }
        nRet = ExComm.Rs232Read(94, RsvBuf, pRecLen, 2000);
        if(nRet != 0){
            return 254;
        }
        // The status is compared with the character '1', not the number 1.
        if(RsvBuf[0] == '1'){
            // 两字节大端长度，数据从第4字节开始
            int MSLen = (RsvBuf[1]&0xff)*256 + (RsvBuf[2]&0xff);
            // Rejects a length that would run past the 2045 bytes after the header, or that does
            // not fit DatsRead; 254 is returned, nothing is copied and lRead is left unchanged.
            if (MSLen > RsvBuf.length - 3 || DatsRead == null || MSLen > DatsRead.length) {
                return 254;
            }

            // For reply bytes 0x01 and 0x20, MSLen is 288, and that is written into lRead.
            C.short2lArry(lRead, (short)MSLen);

            System.arraycopy(RsvBuf, 3, DatsRead, 0, MSLen);
        }

        // Any status other than '1' is returned without touching DatsRead or lRead.
        return RsvBuf[0];
    }

    /**
     * 打开/关闭 LRC校验
     * @param mode
     * @apiNote 磁道数据LRC校验开关
     */
    public static int MagSetCheckLrcEx_Api(boolean mode) {

        byte[] SendBuf = new byte[600];
        byte[] RsvBuf = new byte[600];
        byte[] pRecLen = new byte[4];
        ByteUtils.memset(SendBuf, 0, 600);
        ByteUtils.memset(RsvBuf, 0, 600);
        // The flag maps inversely: true sends 0 and false sends 1.
        if (mode) {
            SendBuf[0] = 0;
        }
        else
            SendBuf[0] = 1;
        int nRet = ExComm.Rs232Write(SendBuf, ExComm.MakeRs232SendPack(95, SendBuf, 1));
        if(nRet != 0){
            return 255;
        }
        nRet = ExComm.Rs232Read(95, RsvBuf, pRecLen, 2000);
        if(nRet != 0){
            return 254;
        }
        return RsvBuf[0];
    }


    /**
     * 获取磁道交易类型码
     * @param iTrackNo
     * @return 固定返回-1
     */
    public static int MagGetTradCodeEx_Api(int iTrackNo){
        // No command is sent; the result is always -1 whatever the track number.
        return -1;
    }
}
