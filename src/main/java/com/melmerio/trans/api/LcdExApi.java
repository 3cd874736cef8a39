/*
 * Drives the terminal's display, LEDs, keypad, beeper and picture screens, either directly through
 * native JFun calls or over the ExComm serial link. The serial methods share one pattern: fill a
 * fresh payload buffer, send it with ExComm.Rs232Write using the frame from MakeRs232SendPack and
 * a command code, then wait in ExComm.Rs232Read with the same code and a per-command timeout.
 * Where a result is returned, 255 means the write failed, 254 means the read failed, and anything
 * else is the first reply byte. Every buffer is local to its call, so the methods keep no state
 * between calls.
 */
package com.melmerio.trans.api;

import com.melmerio.trans.api.jni.C;
import com.melmerio.trans.api.jni.JFun;
import com.melmerio.utils.ByteUtils;
import com.melmerio.utils.CommonConvert;
import com.melmerio.utils.PinpadFace;
import com.melmerio.utils.ShowMulline;

import java.util.List;

/**
 * 屏幕、背景光、指示灯等操作接口【屏幕操作接口】 <br>
 * 调用需要引入jni工程【C.jar工程】
 */
public class LcdExApi {
    /**
     * 屏幕清空
     */
    public static void ScrClsEx_Api() {
        JFun.ScrClsEx_jni();
    }

    /**
     * 清指定行
     *
     * @param x    //0~35
     * @param mode //0:正显，1：反显
     */
    public static void ScrClrLineEx_Api(int x, int mode) {
        JFun.ScrClrLineEx_jni(x, mode);
    }

    /**
     * 设置灰度显示参数
     *
     * @param gray 需要设置的灰度数值范围（只有vos中集成有该功能的才有效）
     */
    public static void ScrGrayEx_Api(int gray) {
        JFun.ScrGrayEx_jni(gray);
    }

    /**
     * 设置背光
     *
     * @param mode //0:关闭,1:打开
     */
    public static void ScrBackLightEx_Api(int mode) {
        JFun.ScrBackLightEx_jni(mode);
    }

    /**
     * 设置显示字体
     *
     * @param mode //0:ASC0816,1:ASC1122,2:ASC1224,3:ASC2432,5:HZK1212.ZK,6:HZK1616.ZK,7:HZK2424.ZK
     */
    public static void ScrFontSetEx_Api(int mode) {
        JFun.ScrFontSetEx_jni(mode);
    }

    /**
     * 启动显示
     *
     * @param x    //0~35
     * @param y    //0~131
     * @param uStr //要显示的内容限制64个
     * @param Mode //0:正显,0x01:反显
     */
    public static void ScrDispEx_Api(int x, int y, String uStr, int Mode) {
        // A NUL is appended before conversion, so the native side receives a terminated byte
        // string rather than a length.
        JFun.ScrDispEx_jni(x, y, CommonConvert.StringToBytes(uStr + "\0"), Mode);
    }


    /**
     * 顶部指示灯点亮
     *
     * @param index 0x1 – 0x8
     */
    public static int LedLightOnEx_Api(int index) {
        return JFun.LedLightOnEx_jni(index);
    }

    /**
     * 顶部指示灯灭
     */
    public static int LedLightOffEx_Api(int index) {
        return JFun.LedLightOffEx_jni(index);
    }

    /**
     * 设置副屏图片
     * @param index //副屏序号
     * @param path	//副屏文件路径
     * @param Mode //显示模式 无1 拉伸
     */
    public static int ScrDispSetEx_Api(int index, String path, String Mode) {
        // Both the path and the mode text get a trailing NUL, and the native return value is
        // passed back unchanged.
        return JFun.ScrDispSetEx_jni(index, CommonConvert.StringToBytes(path + "\0"), CommonConvert.StringToBytes(Mode + "\0"));
    }

    /**
     * 设置副屏边框颜色
     * @param r //边框颜色红色
     * @param g //边框颜色绿色
     * @param b //边框颜色蓝色
     */
    public static void ScrFrameSetColorEx_Api(int r, int g, int b) {
        JFun.ScrFrameSetColorEx_jni(r, g, b);
    }
    /**
     * 按键静音与声音
     * @param mode
     */
    public static void KBMuteEx_Api(int mode){
        // The payload is just the mode byte at offset 0, so the 32-byte buffers are far larger
        // than needed.
        byte[] SendBuf = new byte[32];
        byte[] RsvBuf = new byte[32];
        byte[] pRecLen = new byte[4];
        ByteUtils.memset(SendBuf, 0, 32);
        ByteUtils.memset(RsvBuf, 0, 32);
        SendBuf[0] = (byte)mode;
        // If the write fails, the method returns without waiting for a reply.
        int nRet = ExComm.Rs232Write(SendBuf, ExComm.MakeRs232SendPack(41, SendBuf, 1));
        if(nRet != 0){
            return;
        }
        // Waits up to 2000 for the reply, then discards both the reply bytes and the read status,
        // so the caller never learns whether the device applied the mode.
        ExComm.Rs232Read(41, RsvBuf, pRecLen, 2000);
        return;
    }

    /**
     * 等待回车或取消按键
     * @param iTimeOutMs (毫秒，最长支持60s左右)
     * @return(RET_OK:正确  ERR_CANCEL:按取消  ERR_TIMEOUT:超时退出   其它:失败)
     */
    public static int WaitEnterAndEscKeyEx_Api(int iTimeOutMs)
    {
        byte[] SendBuf = new byte[600];
        byte[] RsvBuf = new byte[600];
        byte[] pRecLen = new byte[4];
        ByteUtils.memset(SendBuf, 0, 600);
        ByteUtils.memset(RsvBuf, 0, 600);
        // The timeout goes into the first four payload bytes, and MakeRs232SendPack is told the
        // payload is 4 bytes long.
        C.U32ToU8Arr(SendBuf,iTimeOutMs);
        int nRet = ExComm.Rs232Write(SendBuf, ExComm.MakeRs232SendPack(87, SendBuf, 4));
        if(nRet != 0){
            return 255;
        }
        // The read allows 2000 more than the key wait itself, so 30000 gives a read timeout of
        // 32000.
        nRet = ExComm.Rs232Read(87, RsvBuf, pRecLen, iTimeOutMs + 2000);
        if(nRet != 0){
            return 254;
        }
        // Codes the device sends for OK, cancel or timeout come from this byte; 255 and 254 above
        // are produced locally.
        return RsvBuf[0];
    }

    /**
     * 蜂鸣
     * @param mode
     * @param sec
     */
    public static void BeefEx_Api(char mode,short sec) {
        byte[] SendBuf = new byte[600];
        byte[] RsvBuf = new byte[600];
        byte[] pRecLen = new byte[4];
        ByteUtils.memset(SendBuf, 0, 600);
        ByteUtils.memset(RsvBuf, 0, 600);
        // Layout: mode at offset 0, then the bytes C.U16ToU8Arr wrote for sec, copied in from
        // offset 1.
        SendBuf[0] = (byte)mode;
        byte[] timeBuf = new byte[4];
        ByteUtils.memset(timeBuf, 0, 4);
        C.U16ToU8Arr(timeBuf,sec);
        ByteUtils.memcpy(SendBuf, 1, timeBuf, 0, 4);
        // Payload length 3 sends the mode byte plus the first two bytes copied from timeBuf.
        int nRet = ExComm.Rs232Write(SendBuf, ExComm.MakeRs232SendPack(74, SendBuf, 3));
        if(nRet != 0){
            return;
        }
        // The read timeout grows with sec, so sec 1000 gives 1500; the reply and read status are
        // discarded.
        nRet = ExComm.Rs232Read(74, RsvBuf, pRecLen, 500+sec);
        return;
    }

    /**
     * 显示BMP文件图片
     * @param pszFileName
     * @param x 0~176
     * @param y 0~133
     */
    public static int ShowBmpFileEx_Api( String pszFileName, int x, int y){
        byte[] SendBuf = new byte[600];
        byte[] RsvBuf = new byte[600];
        byte[] pRecLen = new byte[4];
        ByteUtils.memset(SendBuf, 0, 600);
        ByteUtils.memset(RsvBuf, 0, 600);
        // Payload layout: x in bytes 0–3, y in bytes 4–7, one name-length byte at 8, then the name
        // bytes in the platform default charset.
        int off = 0;
        byte[] byteX = new byte[4];
        ByteUtils.memset(byteX, 0, 4);
        C.U32ToU8Arr(byteX,x);
        ByteUtils.memcpy(SendBuf, off, byteX, 0, 4);
        off += 4;
        byte[] byteY = new byte[4];
        ByteUtils.memset(byteY, 0, 4);
        C.U32ToU8Arr(byteY,y);
        ByteUtils.memcpy(SendBuf, off, byteY, 0, 4);
        off += 4;
        SendBuf[off] = (byte)pszFileName.getBytes().length;
        off += 1;
        ByteUtils.memcpy(SendBuf, off, pszFileName.getBytes(), 0, pszFileName.getBytes().length);
        off += pszFileName.getBytes().length;
        // For the name "a.bmp" (5 bytes), off is 4 + 4 + 1 + 5 = 14, and that is the payload
        // length sent.
        int nRet = ExComm.Rs232Write(SendBuf, ExComm.MakeRs232SendPack(78, SendBuf, off));
        if(nRet != 0){
            return 255;
        }
        // Drawing a file gets a longer 10000 wait than most commands here.
        nRet = ExComm.Rs232Read(78, RsvBuf, pRecLen, 10000);
        if(nRet != 0){
            return 254;
        }
        return RsvBuf[0];
    }

    /**
     * 显示图标文件列表
     * @param faceArr 图标arraylist
     * @param unCount //笑脸数量(＜10)
     * @return Ret
     */
    public static int ScrPinpadFaceEx_Api(List<PinpadFace> faceArr,int unCount)
    {
        byte[] SendBuf = new byte[1024];
        byte[] RsvBuf = new byte[1024];
        byte[] pRecLen = new byte[4];

        // The count byte is the number of faces copied, at most 10.
        SendBuf[0] = (byte)(faceArr.size() < 10 ? faceArr.size() : 10);
        int i;
        // Face i lands at offset 1 + i × its size, so three 20-byte faces occupy offsets 1, 21 and
        // 41.
        for (i = 0; i < (faceArr.size() < 10 ? faceArr.size() : 10); i++) {
            System.arraycopy(faceArr.get(i).getDatas(),0,SendBuf,1+i*faceArr.get(i).getSize(),faceArr.get(i).getSize());
        }
        // The total length uses the first face's size for all of them, so three 20-byte faces give
        // 1 + 3 × 20 = 61.
        int nRet = ExComm.Rs232Write(SendBuf, ExComm.MakeRs232SendPack(79, SendBuf, 1 + i*faceArr.get(0).getSize()));
        if(nRet != 0){
            return 255;
        }
        nRet = ExComm.Rs232Read(79, RsvBuf, pRecLen, 5000);
        if(nRet != 0){
            // Unlike the other methods, a read failure here also returns 255, so the two failures
            // cannot be told apart.
            return 255;
        }
        return RsvBuf[0];
    }

    /**
     * 显示动画文字
     *
     * @param mulline 显示内容
     * @param unCount 行数
     * @param nMode 清屏方式
     */
    public static void ScrShowMulLineEx_Api(List<ShowMulline> mulline, int unCount, int nMode) {
        // Every check below returns silently without sending anything, and the method has no
        // result to report which check failed.
        if (mulline == null || mulline.size() < 0){
            return ;
        }
        if (unCount > 10){
            return ;
        }
        if (!(nMode == 0 || nMode ==1)){
            return ;
        }
        // Combined with the check above, the list must hold exactly unCount lines, and at most 10.
        if (unCount != mulline.size()){
            return ;
        }
        byte[] SendBuf = new byte[2048];
        byte[] RsvBuf = new byte[32];
        byte[] pRecLen = new byte[4];
        SendBuf[0] = (byte)unCount;
        SendBuf[1] = (byte)nMode;
        // Each line record is 67 bytes (3 + 64), and its text is limited to 64 by the check in the
        // loop.
        int elemSize = 3 + 64;
        int nSize = elemSize * unCount;
        for (int i = 0; i < (mulline.size() >= 10 ? 10 : mulline.size()); i++) {
            // One over-long line aborts the whole call before anything is sent, even if earlier
            // lines were already copied.
            if(mulline.get(i).str.length > 64){
                return ;
            }
            System.arraycopy(mulline.get(i).getDatas(),0,SendBuf,2+i*mulline.get(i).getSize(),mulline.get(i).getSize());
        }
        // Two header bytes plus the records, so 3 lines send 2 + 67 × 3 = 203 bytes.
        int nRet = ExComm.Rs232Write(SendBuf, ExComm.MakeRs232SendPack(108, SendBuf, 2 + nSize));
        if(nRet != 0){
            return ;
        }
        // Waits up to 80000 for the device to finish; the reply itself is not used.
        nRet = ExComm.Rs232Read(108, RsvBuf, pRecLen, 80000);
        if(nRet != 0){
            return ;
        }

        return ;
    }
    public static void ScrBrushEx_Api(){
        byte[] SendBuf = new byte[600];
        byte[] RsvBuf = new byte[600];
        byte[] pRecLen = new byte[4];
        // Sends an empty payload and ignores both the write and the read results.
        int nRet = ExComm.Rs232Write(SendBuf, ExComm.MakeRs232SendPack(109, SendBuf, 0));
        if(nRet != 0){
            return;
        }
        nRet = ExComm.Rs232Read(109, RsvBuf, pRecLen, 80000);
        if(nRet != 0){
            return;
        }
    }

}
