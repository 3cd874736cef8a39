/*
 * Static wrappers drive an external PIN pad: power, display, PIN entry, key loading, MAC and DES
 * work, serial number, version, firmware update and DUKPT operations. The earlier methods hand
 * their arguments to native calls in JFun, some after argument checks that return fixed error
 * codes. From PPGetScanfEx_Api on, most methods build a request in a byte array, frame it with
 * ExComm.MakeRs232SendPack under a command number, write it, and read the reply for the same
 * command within a timeout. They then return the first reply byte as the status. The class has no
 * fields, and each call allocates its own buffers.
 */
package com.melmerio.trans.api;

import android.content.Context;
import android.util.Log;

import com.melmerio.emvcb.EmvCallBackImpl;
import com.melmerio.trans.api.jni.C;
import com.melmerio.trans.api.jni.JFun;
import com.melmerio.utils.ByteUtils;
import com.melmerio.utils.PPUpdate;
import com.melmerio.utils.PinpadFace;

import java.util.List;

public class PinpadApi {
	/**
	 * 打开密码键盘电源
	 */
	public static void PPPowerOn_Api(){
		JFun.PPPowerOn_jni();
	}
	/**
	 * 关闭密码键盘电源
	 */
	public static void PPPowerOff_Api(){
		JFun.PPPowerOff_jni();
	}
	/**
	 * 清除密码键盘屏幕
	 */
	public static void PPScrCls_Api(){
		JFun.PPScrCls_jni();
	}
	/**
	 * 在密码键盘2x16点阵显示器上显示金额
	 * @param pBuff:输入显示金额,ASCII码.
	 * @param pBuff_len:输入长度
	 * @return :0=成功   其他:失败
	 */
	public static int CoveDispAmt(byte[] pBuff, byte[] pBuff_len){
		return JFun.CoveDispAmt(pBuff, pBuff_len);
	}
	/**
	 * 在密码键盘小屏幕显示金额
	 * @param pBuff:输入显示金额,ASCII码.
	 * @param pBuff_len:输入长度
	 * @return :0=成功   其他:失败
	 */
	public static int PPDisAmt_Api(byte[] pBuff, int pBuff_len){
		return JFun.PPDisAmt_jni(pBuff, pBuff_len);
	}
	/**
	 * 密码键盘大屏幕预显示密码
	 * @param no_pin_sym:输入定义显示星号相关标志
	 * @param no_disp_axxix  :是否显示数字下的坐标
	 * @param ScrxColHex:显示位置信息
	 * @param ScrxHex:显示位置参数
	 * @return :0=成功   其他:失败
	 */
	public static int PPPreGetPwd_Api(byte[] no_pin_sym,int no_disp_axxix, byte[] ScrxColHex, int ScrxHex){
		return JFun.PPPreGetPwd_jni(no_pin_sym,no_disp_axxix, ScrxColHex, ScrxHex)	;		
	}
	/**
	 * 提示输入密码
	 * @param mode 密码键盘应用模式值.
	 * 					Bit0-5：1:M3X20;2:M2X6;3:M2X16;4:M2X12;5:M2X24
	 *					Bit6：1：联机校验;
	 *					Bit7：1：明文输入。
	 * @param min  输入长度 最小长度 
	 * @param max	 最大长度,不超过12
	 * @param ProPmpt 提示输入密码缓冲
	 * @param pBuff	缓存
	 * @param timeoutS    超时	秒
	 * @return :0成功  237 参数错误
	 */
	public static int PPGetPwd_Api(int mode , int min, int max, final byte[] ProPmpt, byte[] pBuff, int timeoutS){
		// min may equal max, but any min above max, or any max over 12, returns 237 before the
		// device is touched; for example min 4 and max 13 gives 237.
		if (min > max || max >12)
		{
			return 237;
		}
		
		// The new array is one byte longer than the prompt and starts zeroed, so the native call
		// gets the prompt followed by a 0 byte; a 5-byte prompt becomes 6 bytes. A null prompt
		// throws NullPointerException here.
		byte[] tempProPmpt = new byte[ProPmpt.length+1];
		System.arraycopy(ProPmpt, 0, tempProPmpt, 0, ProPmpt.length);
		return JFun.PPGetPwd_jni(mode ,min,max,tempProPmpt,pBuff,timeoutS);
	}
	/**
	 * 快速读PIN
	 * @param pBuff 输出PIN块.
	 * @return :0-----成功；其他----失败；
	 */
	public static int PPGetExpress_Api(byte[] pBuff){
		return JFun.PPGetExpress_jni(pBuff);
	}
	/**
	 * 写主密钥
	 * @param MapKeyNum 0-99：密钥序号.
	 * @param Source 写入的密文，8 字节为单位.
	 * @param PPInKlen MapKeyNum 索引对应密钥长度
	 * 		WK_8/WK_24;
	 * 		MK_16/MK_24;
	 * 		WK_16/WK_32;
	 * 		KS_8/KS_16/KS_32/KS_24;
	 * @return :0=成功；  6=Source为空；  其他=失败.
	 */
	public static int PPWriteMKey_Api(int MapKeyNum, int PPInKlen, byte[] Source){
		// Only null is rejected with 6; an empty array still goes to the native call.
		if (Source == null )
		{
			return 6;
		}
		return JFun.PPWriteMKey_jni(MapKeyNum, PPInKlen ,Source);
	}
	/**
	 * 写工作密钥
	 * @param MKeyNum 0-99：密钥序号.
	 * @param TpkKeyNum 0-99	 密钥序号 
	 * @param TpksourceLen  长度
	 * @param Tpksource  密钥 以hex字节为单位
	 * @return :0=成功；  7=Tpksource为空；  其他=失败.
	 */
	public static int PPWriteWKey_Api(int MKeyNum	, int TpkKeyNum, int TpksourceLen ,byte[] Tpksource){
		// Only null is rejected with 7; TpksourceLen is not compared with the array length here.
		if (Tpksource == null )
		{
			return 7;
		}		
		return JFun.PPWriteWKey_jni(MKeyNum, TpkKeyNum, TpksourceLen , Tpksource);
	}
	/**
	 * 计算MAC
	 * @param Mode 0、单倍长密钥.
	 				1、双倍长密钥.
	 * @param KeyNum 0-99：密钥序号.
	 * @param DataIn  输入缓冲区
	 * @param InLen 输入长度 
	 * @param MacOut 输出MAC区域.
	 * @param len 输出mac块最大长度
	 * @return :0-----成功；  其他----失败；
	 */
	public static int PPMac_Api(int Mode, int KeyNum, byte[] DataIn, int InLen, byte[] MacOut, int len){
		// Arguments pass through unchanged; InLen and len are not checked against the arrays here.
		return JFun.PPMac_jni(Mode, KeyNum,DataIn , InLen, MacOut, len);
	}
	/**
	 *  以随机数写IC卡主密钥
	 * @param authkey  
	 * @param authkeylen 
	 * @param MainKeyNum
	 * @param TpkKeyIndex
	 * @param DenKeyIndex
	 * @param opt
	 * @param RandmaxLen
	 * @return :0-----成功；  其他----失败；
	 */
	public static int PPWriteIcBcKey_Api(byte[] authkey, int authkeylen, int MainKeyNum, int TpkKeyIndex, int DenKeyIndex, int opt, byte[] RandmaxLen){
		return JFun.PPWriteIcBcKey_jni(authkey, authkeylen, MainKeyNum, TpkKeyIndex, DenKeyIndex, opt, RandmaxLen);
	}
	/**
	 * 此函数以工作密钥对数据进行处理
	 * @param Mode
	 * @param Decrypt
	 * @param KeyNum
	 * @param DataIn
	 * @param InLen
	 * @param DataOut
	 * @return :0-----成功；  其他----失败；
	 */
	public static int PPDes_Api(int Mode, int Decrypt, int KeyNum, byte[] DataIn, int InLen, byte[] DataOut){
		return JFun.PPDes_jni(Mode, Decrypt, KeyNum, DataIn, InLen, DataOut);
	}
	/**
	 *  保存密码键盘串号
	 * @param Buff
	 * @return :0-----成功；  其他----失败；
	 */
	public static int PPSavePinPadSn_Api(byte[] Buff){
		return JFun.PPSavePinPadSn_jni(Buff);
	}
	/**
	 * 读取密码键盘串号
	 * @param Buff 输出密码键盘串号
	 * @return :0-----成功；  -1 参数错误；    其他----失败；
	 */
	public static int PPReadPinPadSn_Api(byte[] Buff){
		// A null buffer returns -1 without calling the device; non-null buffers of any size go to
		// the native call.
		if (Buff == null)
		{
			return -1;
		}
		return JFun.PPReadPinPadSn_jni(Buff);
	}
	/**
	 *  获取密码键盘版本号
	 * @param loadver 输出应用版本号
	 * @param baseloadver 输出基库版本号
	 * @return :0-----成功；    其他----失败；
	 */
	public static int PPGetVersion_Api(byte[] loadver, byte[] baseloadver){
		return JFun.PPGetVersion_jni(loadver,baseloadver);
	}
	/**
	 *  写密钥接口
	 * @param KeyMode 0：主密钥；   1：工作密钥.
	 * @param KeyIndex 0-99：密钥序号.
	 * @param Key 写入的密文，8 字节为单位.
	 * @param keylen 写入密文长度.
	 * @param Des_Flag 密钥的作用.
	 * @param EncKey 加密主密钥的密文，8 字节为单位.
	 * @return :0-----成功；  6=Key为空；  其他----失败；
	 */
	public static int PPWriteKey_Api(int KeyMode, int KeyIndex, byte[] Key, int keylen, int Des_Flag, byte[] EncKey){
		// Only Key is checked for null; EncKey goes to the native call as given.
		if (Key == null )
		{
			return 6;
		}		
		return JFun.PPWriteKey_jni(KeyMode,KeyIndex,Key,keylen,Des_Flag,EncKey);
	}
	/**
	 * 设置密码键盘波特率
	 * @param mode 波特率
	 * @return :0-----成功；    其他----失败；
	 */
	public static int PPSetBaude_Api(int mode){
		return JFun.PPSetBaude_jni(mode);
	}
	/**
	 * 输入脱机密码,成功时交给EMV回调
	 * @param api_mode
	 * @param no_disp_axxix
	 * @param kscrxcolhex
	 * @return :0-----成功；  
	 */
	public static int PPGetEMVOfflinePin_Api(int api_mode, int no_disp_axxix, int kscrxcolhex) {
		// The zeroed 12-byte buffer receives the PIN from PPGetExpress_Api(byte[]), and it reaches
		// EmvCallBackImpl.setOfflinePin only when that call returns 0. Any other status is
		// returned without notifying the callback.
		byte[] login_pin = new byte[12];
		ByteUtils.memset(login_pin, 0, login_pin.length);
		
		int iRet = PPGetExpress_Api(login_pin);
		if(iRet == 0){
			EmvCallBackImpl.setOfflinePin(login_pin);
		}
		return iRet;
	}
    /**
     * 从OTA服务器获取更新文件并更新密码键盘
     * @param iUpdatePinPadListener
     * @return
     */
    public static int PPUpdateAutoFromOTA_Api(PPUpdate.IUpdatePinPadListener iUpdatePinPadListener){
        // The OTA path builds PPUpdate with a null Context; the asset variant below passes the
        // caller's Context and a zip file name instead.
        PPUpdate PPUpdate = new PPUpdate(null, iUpdatePinPadListener);
        return PPUpdate.PPAutoUpdate();
    }
	/**
	 * 密码键盘升级接口（项目asset目录下的zip升级包），只更新传入的那个升级包
	 * @param context
	 * @param strFileName 升级zip包名
	 * @param iUpdatePinPadListener
	 * @return
	 */
	public static int PPUpdateAssetZipFiles_Api(Context context, String strFileName, PPUpdate.IUpdatePinPadListener iUpdatePinPadListener){
		PPUpdate PPUpdate = new PPUpdate(context, iUpdatePinPadListener);
		return PPUpdate.PPAutoUpdate(strFileName);
	}

	/**
	 * @param format
	 * @param major_len
	 * @param minor_len
	 * @param out 输出缓冲
	 * @param waitms
	 * @param InScreen
	 * @param OutTime
	 * @param PIN
	 * @param trans
	 * @return 237 参数错误；238 out为空；255 发送失败；3 接收失败；其他为密码键盘返回值
	 */
	public static int PPGetScanfEx_Api(int format, int major_len, int minor_len, byte[] out , int waitms, int InScreen,
									   int OutTime, int PIN, int trans) {
		// Range checks come first, so bad lengths or timeouts return 237 even when out is null;
		// the null check for out then returns 238.
		if(minor_len < major_len || OutTime < InScreen)
			return 237;
		byte    szBuff[] = new byte[600];
		byte    szOut[] = new byte[600];
		byte    outLen[] = new byte[4];
		outLen[0] = 0;
		szOut[0] = -1;
		if (out == null)
			return 238;
		// Bytes 0-7 hold each argument cut to one byte. Bytes 8-33 are then overwritten: format,
		// major_len, minor_len and waitms as 4-byte values at offsets 8, 12, 16 and 20, InScreen
		// and OutTime as single bytes at 24 and 25, and PIN and trans as 4-byte values at 26 and
		// 30, giving the 34 bytes sent. For example, waitms 30000 first lands at index 3 as 48
		// (30000 mod 256).
		szBuff[0] = (byte) format;
		szBuff[1] = (byte) major_len;
		szBuff[2] = (byte) minor_len;
		szBuff[3] = (byte) waitms;
		szBuff[4] = (byte) InScreen;
		szBuff[5] = (byte) OutTime;
		szBuff[6] = (byte) PIN;
		szBuff[7] = (byte) trans;
		byte[] tmpBuff = new byte[4];
		// tmpBuff is cleared before each conversion so no bytes from the previous value remain.
		ByteUtils.memset(tmpBuff, 0, 4);
		C.U32ToU8Arr(tmpBuff, format);
		ByteUtils.memcpy(szBuff, 8, tmpBuff, 0, 4);
		ByteUtils.memset(tmpBuff, 0, 4);
		C.U32ToU8Arr(tmpBuff, major_len);
		ByteUtils.memcpy(szBuff, 12, tmpBuff, 0, 4);
		ByteUtils.memset(tmpBuff, 0, 4);
		C.U32ToU8Arr(tmpBuff, minor_len);
		ByteUtils.memcpy(szBuff, 16, tmpBuff, 0, 4);
		ByteUtils.memset(tmpBuff, 0, 4);
		C.U32ToU8Arr(tmpBuff, waitms);
		ByteUtils.memcpy(szBuff, 20, tmpBuff, 0, 4);
		szBuff[24] = (byte)InScreen;
		szBuff[25] = (byte)OutTime;
		ByteUtils.memset(tmpBuff, 0, 4);
		C.U32ToU8Arr(tmpBuff, PIN);
		ByteUtils.memcpy(szBuff, 26, tmpBuff, 0, 4);
		ByteUtils.memset(tmpBuff, 0, 4);
		C.U32ToU8Arr(tmpBuff, trans);
		ByteUtils.memcpy(szBuff, 30, tmpBuff, 0, 4);

		// Command 44 is written, and the read waits up to 80000 ms for reply 0x2C (44); a write
		// failure gives 255 and a read failure gives 3.
		int sendLen = ExComm.MakeRs232SendPack(44, szBuff, 34);
		if (ExComm.Rs232Write(szBuff, sendLen) != 0)
			return 255;
		if (ExComm.Rs232Read(0x2C, szOut, outLen, 80000) != 0)
			return 3;
		// The length decoded from outLen by C.lArry2int decides how many reply bytes are copied,
		// starting with the status byte at index 0, so out must be at least that long.
		ByteUtils.memcpy(out, szOut, C.lArry2int(outLen));
		// The status is a signed Java byte, so any reply status from 0x80 to 0xFF comes back as a
		// negative int.
		return szOut[0];
	}

	/*
	密码键盘组件初始化
	*/
	public static int PPPInitEx_Api()
	{
		byte szBuff[] = new byte[600];
		byte szOut[] = new byte[600];
		byte[] outLen = new byte[4];
		ByteUtils.memset(szBuff, 0, 600);
		ByteUtils.memset(szOut, 0, 600);

		// The command has an empty body, and the reply is awaited for 2000 ms. A read failure
		// returns 254 here, not 3.
		int sendLen = ExComm.MakeRs232SendPack(72, szBuff, 0);
		if (ExComm.Rs232Write(szBuff, sendLen) != 0)
			return 255;
		if (ExComm.Rs232Read(0x48, szOut, outLen, 2000) != 0)
			return 254;
		return szOut[0];
	}
	/*
	密码键盘连接状态检测
	0：正常 1：主动断开 2：异常断开
	*/
	public static int PPCheckState_Api(int waitms)
	{
		byte szBuff[] = new byte[32];
		byte szOut[] = new byte[32];
		byte[] outLen = new byte[4];
		int ret;
		// Waits of 100 ms or less become 100; for example 50 becomes 100, while 250 is kept.
		waitms = waitms<=100?100:waitms;
		// Command 255 with no body works as a probe. Only the read's return code is used: -2 maps
		// to 1, 0 maps to 0, and any other code maps to 2. A write failure gives -1.
		int sendLen = ExComm.MakeRs232SendPack(255, szBuff, 0);
		if (ExComm.Rs232Write(szBuff, sendLen) != 0)
			return -1;
		ret = ExComm.Rs232Read(255, szOut, outLen, waitms);
		Log.d("PPCheckState_Api", "result:"+ret);
		if(ret == -2)
			return 1;
		else if(ret == 0)
			return 0;
		else
			return 2;
	}
	//获取终端信息
	public static int  GetTermInforEx_Api(byte[] Version , int VersionLen)
	{
		byte    szBuff[] = new byte[600];
		byte    szOut[] = new byte[600];
		byte    outLen[] = new byte[4];
		if (Version == null)
			return 238;
		// The length travels as a single byte, so it is capped at 255; a request for 300 sends 255
		// and copies 255 bytes.
		if (VersionLen > 0xFF)
			VersionLen = 0xFF;
		szBuff[0] = (byte)VersionLen;
		szOut[0] = -1;

		int sendLen = ExComm.MakeRs232SendPack(45, szBuff, 1);
		if (ExComm.Rs232Write(szBuff, sendLen) != 0)
			return 255;

		if (ExComm.Rs232Read(0x2D, szOut, outLen, 2000) != 0)
			return 254;

		// Reply bytes after the status are copied whatever the status is, so Version must hold
		// VersionLen bytes.
		ByteUtils.memcpy(Version, 0, szOut, 1, VersionLen);

		return szOut[0];
	}

	/*
	密码键盘上的屏幕设置,最多发送10项
	*/
	public static int ScrPinpadFaceEx_Api(List<PinpadFace> lFace ,int iTime)
	{
		byte    szBuff[] = new byte[1024];
		byte    szOut[] = new byte[1024];
		byte[] outLen = new byte[4];

		int i;
		// The count is capped at 10, and entries are packed after the count byte at offsets built
		// from each entry's getSize. The sent length uses the first entry's size times the count,
		// so entries should share one size; with three 20-byte entries the offsets are 1, 21 and
		// 41, and 61 bytes are sent. An empty list throws IndexOutOfBoundsException at the length
		// calculation.
		szBuff[0] = (byte) (lFace.size()<10? lFace.size():10);

		for (i=0; i<(lFace.size()<10? lFace.size():10); i++) {
			System.arraycopy(lFace.get(i).getDatas(), 0, szBuff, 1 + i * lFace.get(i).getSize(), lFace.get(i).getSize());
		}

		int sendLen = ExComm.MakeRs232SendPack(79, szBuff, 1 + i*lFace.get(0).getSize());
		if (ExComm.Rs232Write(szBuff, sendLen) != 0)
			return 255;

		if (ExComm.Rs232Read(0x4F, szOut, outLen, 5000) != 0)
			return 255;

		return szOut[0];
	}

	/*
	DUKPT 初始化
	*/
	public static int PPDukptWriteTIK_Api(int TIKIndex , int KeyDekIndex , int TIKLen , byte[] TIKData , byte[] KSNData , int KSNLen)
	{

		byte    szBuff[] = new byte[600];
		byte    szOut[] = new byte[600];
		byte    outLen[] = new byte[4];
		ByteUtils.memset(szBuff, 0,600);
		ByteUtils.memset(szBuff, 0,600);

		if ((TIKData == null) || (KSNData ==  null))
			return 238;

		// Only a 16-byte TIK is accepted. The frame is index, key index, length, the 16 TIK bytes
		// at 3-18, the first 10 bytes of KSNData at 19-28 and KSNLen at 29, giving 30 bytes.
		// KSNData needs at least 10 bytes whatever KSNLen says.
		if ((TIKLen != 16)  || (TIKData.length < 16)){
			return 7;
		} else {
			szBuff[0] = (byte) TIKIndex;
			szBuff[1] = (byte) KeyDekIndex;
			szBuff[2] = (byte) TIKLen;
			ByteUtils.memcpy(szBuff, 3, TIKData, 0, TIKLen);
			ByteUtils.memcpy(szBuff, 3 + TIKLen, KSNData, 0, 10);
			szBuff[13 + TIKLen] = (byte) KSNLen;

			int sendLen = ExComm.MakeRs232SendPack(100, szBuff, 14 + TIKLen);
			if (ExComm.Rs232Write(szBuff, sendLen) != 0)
				return 255;

			if (ExComm.Rs232Read(0x64, szOut, outLen, 80000) != 0) {
				return 3;
			}

			return szOut[0];
		}
	}
	/**
	 * Sends the key index with command 101. On status 0, the 10 bytes after the status byte are
	 * copied into KSN, which must hold 10 bytes.
	 */
	public static int PPGetDukptKSN_Api(int DukptKeyIndex , byte[] KSN)
	{
		byte    szBuff[] = new byte[600];
		byte    szOut[] = new byte[600];
		byte    outLen[] = new byte[4];
		ByteUtils.memset(szBuff, 0,600);
		ByteUtils.memset(szOut, 0,600);
		if (KSN == null)
			return 238;

		szBuff[0] = (byte)DukptKeyIndex;

		int sendLen = ExComm.MakeRs232SendPack(101, szBuff, 1);
		if (ExComm.Rs232Write(szBuff, sendLen) != 0)
			return 255;

		if (ExComm.Rs232Read(0x65, szOut, outLen, 80000) != 0) {
			return 3;
		}

		if(szOut[0] == 0) {
			ByteUtils.memcpy(KSN, 0, szOut, 1, 10);
		}
		return szOut[0];
	}

	/**
	 * Sends only the key index with command 102, and the reply status is the whole result.
	 */
	public static int PPDukptIncreaseKsn_Api(int KeyIndex)
	{
		byte    szBuff[] = new byte[600];
		byte    szOut[] = new byte[600];
		byte    outLen[] = new byte[4];
		ByteUtils.memset(szBuff, 0,600);
		ByteUtils.memset(szOut, 0,600);

		szBuff[0] = (byte)KeyIndex;

		int sendLen = ExComm.MakeRs232SendPack(102, szBuff, 1);
		if (ExComm.Rs232Write(szBuff, sendLen) != 0)
			return 255;

		if (ExComm.Rs232Read(0x66, szOut, outLen, 80000) != 0) {
			return 3;
		}

		return szOut[0];
	}

	public static int PPGetPinDukpt_Api(int KeyCpuIndex , int keyDukptIndex , int KeyGID , int MainKeyNum, byte[] CardNo, byte[] KSN , byte[] PINData)
	{
		byte    szBuff[] = new byte[600];
		byte    szOut[] = new byte[600];
		byte    outLen[] = new byte[4];
		ByteUtils.memset(szBuff, 0,600);
		ByteUtils.memset(szOut, 0,600);
		// The card number follows a one-byte length at index 4. On status 0, the reply gives a
		// 10-byte KSN at offsets 1-10 and an 8-byte PIN block at 11-18; neither output is written
		// on failure.
		if ((CardNo == null) || (KSN == null) || (PINData == null))return 238;

		szBuff[0] = (byte)KeyCpuIndex;
		szBuff[1] = (byte)keyDukptIndex;
		szBuff[2] = (byte)KeyGID;
		szBuff[3] = (byte)MainKeyNum;
		szBuff[4] = (byte) CardNo.length;
		ByteUtils.memcpy(szBuff, 5, CardNo, 0, (byte) CardNo.length);
		int sendLen = ExComm.MakeRs232SendPack(103, szBuff, 5+(byte) CardNo.length);
		if (ExComm.Rs232Write(szBuff, sendLen) != 0)
			return 255;

		if (ExComm.Rs232Read(0x67, szOut, outLen, 80000) != 0) {
			return 3;
		}

		if(szOut[0] == 0) {
			ByteUtils.memcpy(KSN, 0, szOut, 1, 10);
			ByteUtils.memcpy(PINData, 0, szOut, 11, 8);
		}
		return szOut[0];

	}

	public static int PPGetMacDukpt_Api(int KeyCpuIndex , int keyDukptIndex , byte[] Message, int MessageLen, byte[] MAC ,  byte[] KSN, int mode)
	{
		byte    szBuff[] = new byte[2048];
		byte    szOut[] = new byte[600];
		byte    outLen[] = new byte[4];
		ByteUtils.memset(szBuff, 0,2048);
		ByteUtils.memset(szOut, 0,600);
		if ((Message == null) || (MAC == null) || (KSN == null)){
			return 238;
		}
		// The 5 header bytes plus the message must fit the 2048-byte buffer, so MessageLen can be
		// at most 2043. Only DUKPT key indexes 0 and 1 are accepted, and any other index returns
		// -2.
		if ((Message.length > 2048) || (MessageLen > 2048 - 5))
			return -7015;
		if ((keyDukptIndex == 0) || (keyDukptIndex == 1)){
			szBuff[0] = (byte)KeyCpuIndex;
			szBuff[1] = (byte)keyDukptIndex;
			szBuff[2] = (byte)mode;
			// 报文长度,高字节在前
			szBuff[3] = (byte)(MessageLen / 256);
			// For example, MessageLen 300 is sent as 1 and 44.
			szBuff[4] = (byte)(MessageLen % 256);
			ByteUtils.memcpy(szBuff, 5, Message, 0, MessageLen);
			int sendLen = ExComm.MakeRs232SendPack(104, szBuff, 5+MessageLen);
			if (ExComm.Rs232Write(szBuff, sendLen) != 0)
				return 255;

			if (ExComm.Rs232Read(0x68, szOut, outLen, 80000) != 0) {
				return 3;
			}

			if(szOut[0] == 0) {
				ByteUtils.memcpy(KSN, 0, szOut, 1, 10);
				ByteUtils.memcpy(MAC, 0, szOut, 11, 8);
			}
			return szOut[0];
		} else {
			return -2;
		}
	}

	public static int PPDukptTdes_Api(int TdesKeyIndex , int openClose , int encDec , byte[] InitVector , byte[] In, int inLen, int tdesMode, byte[] Out, byte[] KSN)
	{
		byte    szBuff[] = new byte[2048];
		byte    szOut[] = new byte[600];
		byte    outLen[] = new byte[4];
		byte[] TDesData    = new byte[12];
		ByteUtils.memset(szBuff, 0,2048);
		ByteUtils.memset(szOut, 0,600);
		ByteUtils.memset(TDesData, 0,12);
		if ((In == null) || (Out == null) || (KSN == null))
			return 238;

		// Checks run in a fixed order: null buffers give 238, then encDec gives 5, openClose gives
		// 4 and tdesMode gives 6. Each flag must be 0 or 1.
		if ((encDec != 0) && (encDec != 1))
			return 5;
		if ((openClose != 0) && (openClose != 1))
			return 4;
		if ((tdesMode != 0) && (tdesMode != 1))
			return 6;

		szBuff[0] = (byte)TdesKeyIndex;
		szBuff[1] = (byte)openClose;
		szBuff[2] = (byte)encDec;
		szBuff[3] = (byte)tdesMode;
		if(InitVector == null){
			ByteUtils.memcpy(szBuff, 4, TDesData, 0, 8);// 无初始向量时填8字节0
		} else {
			ByteUtils.memcpy(szBuff, 4, InitVector, 0, 8);
		}
		// 数据长度,高字节在前
		szBuff[12] = (byte)(inLen / 256);
		szBuff[13] = (byte)(inLen % 256);
		ByteUtils.memcpy(szBuff, 14, In, 0, inLen);

		int sendLen = ExComm.MakeRs232SendPack(105, szBuff, 14+inLen);
		if (ExComm.Rs232Write(szBuff, sendLen) != 0)
			return 255;

		if (ExComm.Rs232Read(0x69, szOut, outLen, 80000) != 0) {
			return 3;
		}

		// On status 0, 10 KSN bytes and 16 output bytes are copied, so Out must hold at least 16
		// bytes.
		if(szOut[0] == 0) {
			ByteUtils.memcpy(KSN, 0, szOut, 1, 10);
			ByteUtils.memcpy(Out, 0, szOut, 11, 16);
		}
		return szOut[0];

	}
	/*
	等待密码键盘按键
	 */
	public static int WaitAnyKeyEx_Api(int timeout) {
		byte send[] = new byte[128];
		byte recv[] = new byte[128];
		byte[] rLen = new byte[4];
		byte[] tmpBuff = new byte[4];
		// The timeout is sent as a 4-byte value, and the host read waits 200 ms longer; for
		// example, 5000 gives a 5200 ms read. A read failure returns 254.
		C.U32ToU8Arr(tmpBuff, timeout);
		ByteUtils.memcpy(send, 0, tmpBuff, 0, 4);
		int sendLen = ExComm.MakeRs232SendPack(0x51, send, 4);

		if (ExComm.Rs232Write(send, sendLen) != 0)
			return 255;

		if (ExComm.Rs232Read(0x51, recv, rLen, timeout+200) != 0)
			return 254;
		return recv[0];
	}
	/*
	快速读pin,无参版本固定返回3
	 */
	public static int PPGetExpress_Api() {
		// A call with a byte[] argument resolves to the device version above; this overload does
		// no I/O.
		return 3;
	}
}
