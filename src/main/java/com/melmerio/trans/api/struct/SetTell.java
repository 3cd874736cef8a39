/*
 * Serializes ten string settings back to back into one byte buffer and reads them back. toBytes
 * encodes each field with CommonConvert.StringToBytes and copies it at a running offset, with no
 * length prefix or separator. size sums the strings' char counts and rounds up to a multiple of 4.
 * Nothing in the buffer marks where a field ends, so toBean relies on the values held beforehand
 * to split it. All ten fields start as null and must be set before toBytes, size or toBean is
 * called.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.CommonConvert;

public class SetTell implements StructInterface{
	private String OutLine ;	/*外线*/
	private String LocalCode ;	/*本地区号*/
	private String IP1;			/*IP1*/
	private String IP2;			/*IP2*/
	private String KeyVoice ;	/*按键音*/
	private String LcdContract ;/*对比度*/
	private String RingNum ;	/*响铃次数*/
	private String VOLUME ;		/*音量*/
	private String CidFormat ;	/*Cid发送格式*/
	private String SpkVoi ;		/*免提音量*/

	/*
	 * 转换成字节数组
	 */
	public byte[] toBytes() {
		// The buffer length comes from size(), which counts chars, while the copied bytes come
		// from CommonConvert.StringToBytes; every copy must fit within that length or
		// System.arraycopy throws IndexOutOfBoundsException.
		byte[] result = new byte[size()];
		int start = 0;
		
		// Fields are written in declaration order, OutLine first and SpkVoi last, and toBean must
		// walk them in the same order.
		byte[] OutLine_temp = new byte[OutLine.getBytes().length];
		byte[] OutLine_byte = CommonConvert.StringToBytes(OutLine);
		System.arraycopy(OutLine_byte,0,result,start,OutLine_byte.length);
		start+=OutLine_byte.length;
		byte[] LocalCode_temp = new byte[LocalCode.getBytes().length];
		byte[] LocalCode_byte = CommonConvert.StringToBytes(LocalCode);
		System.arraycopy(LocalCode_byte,0,result,start,LocalCode_byte.length);
		start+=LocalCode_byte.length;
		byte[] IP1_temp = new byte[IP1.getBytes().length];
		byte[] IP1_byte = CommonConvert.StringToBytes(IP1);
		System.arraycopy(IP1_byte,0,result,start,IP1_byte.length);
		start+=IP1_byte.length;
		byte[] IP2_temp = new byte[IP2.getBytes().length];
		byte[] IP2_byte = CommonConvert.StringToBytes(IP2);
		System.arraycopy(IP2_byte,0,result,start,IP2_byte.length);
		start+=IP2_byte.length;
		byte[] KeyVoice_temp = new byte[KeyVoice.getBytes().length];
		byte[] KeyVoice_byte = CommonConvert.StringToBytes(KeyVoice);
		System.arraycopy(KeyVoice_byte,0,result,start,KeyVoice_byte.length);
		start+=KeyVoice_byte.length;
		byte[] LcdContract_temp = new byte[LcdContract.getBytes().length];
		byte[] LcdContract_byte = CommonConvert.StringToBytes(LcdContract);
		System.arraycopy(LcdContract_byte,0,result,start,LcdContract_byte.length);
		start+=LcdContract_byte.length;
		byte[] RingNum_temp = new byte[RingNum.getBytes().length];
		byte[] RingNum_byte = CommonConvert.StringToBytes(RingNum);
		System.arraycopy(RingNum_byte,0,result,start,RingNum_byte.length);
		start+=RingNum_byte.length;
		byte[] VOLUME_temp = new byte[VOLUME.getBytes().length];
		byte[] VOLUME_byte = CommonConvert.StringToBytes(VOLUME);
		System.arraycopy(VOLUME_byte,0,result,start,VOLUME_byte.length);
		start+=VOLUME_byte.length;
		byte[] CidFormat_temp = new byte[CidFormat.getBytes().length];
		byte[] CidFormat_byte = CommonConvert.StringToBytes(CidFormat);
		System.arraycopy(CidFormat_byte,0,result,start,CidFormat_byte.length);
		start+=CidFormat_byte.length;
		byte[] SpkVoi_temp = new byte[SpkVoi.getBytes().length];
		byte[] SpkVoi_byte = CommonConvert.StringToBytes(SpkVoi);
		System.arraycopy(SpkVoi_byte,0,result,start,SpkVoi_byte.length);
		start+=SpkVoi_byte.length;
	    // Pads the running offset up to the next multiple of 4 with zero bytes; if the fields
	    // total 22 bytes, 2 pad bytes fill indexes 22 and 23.
	    if (start%4!=0)
    	{
    		int appendLen = 4-(start%4);
    		byte[] temp_byte = new byte[appendLen];
    		System.arraycopy(temp_byte,0,result,start,temp_byte.length);
    	}
		return result;
	}
	/**
	 * 获取到字节的大小
	 */ 
	public int size() {
		// Uses String.length(), the number of UTF-16 chars; for example, values of lengths 1, 4,
		// 2, 2, 1, 1, 1, 1, 1, 1 sum to 15, and 15 % 4 = 3, so 1 is added for a result of 16.
		int length = 0;
		length += OutLine.length();
		length += LocalCode.length();
		length += IP1.length();
		length += IP2.length();
		length += KeyVoice.length();
		length += LcdContract.length();
		length += RingNum.length();
		length += VOLUME.length();
		length += CidFormat.length();
		length += SpkVoi.length();
	    if (length%4!=0)
	    	length+=4-(length%4);
		return length;
	}
	/**
	 * 转换成实体
	 */ 
	public void toBean(byte[] data) {
		// Fields are read back to back, as toBytes writes them. Each field reads as many bytes as
		// the default-charset encoding of its current value, so the values held before the call
		// decide how much is read.
		int start = 0;
		
		byte OutLine_temp[] = new byte[OutLine.getBytes().length];
		System.arraycopy(data,start,OutLine_temp,0,OutLine_temp.length);
		// The decoded value replaces the field, so its byte length sets how much the next toBean
		// call reads for this field.
		OutLine = CommonConvert.BytesToString(OutLine_temp);
		start += OutLine_temp.length;
		// With one-byte-per-char values, a one-char OutLine reads byte 0 and a four-char LocalCode
		// reads bytes 1 to 4, so IP1 starts at offset 5.
		byte LocalCode_temp[] = new byte[LocalCode.getBytes().length];
		System.arraycopy(data,start,LocalCode_temp,0,LocalCode_temp.length);
		LocalCode = CommonConvert.BytesToString(LocalCode_temp);
		start += LocalCode_temp.length;
		byte IP1_temp[] = new byte[IP1.getBytes().length];
		System.arraycopy(data,start,IP1_temp,0,IP1_temp.length);
		IP1 = CommonConvert.BytesToString(IP1_temp);
		start += IP1_temp.length;
		byte IP2_temp[] = new byte[IP2.getBytes().length];
		System.arraycopy(data,start,IP2_temp,0,IP2_temp.length);
		IP2 = CommonConvert.BytesToString(IP2_temp);
		start += IP2_temp.length;
		byte KeyVoice_temp[] = new byte[KeyVoice.getBytes().length];
		System.arraycopy(data,start,KeyVoice_temp,0,KeyVoice_temp.length);
		KeyVoice = CommonConvert.BytesToString(KeyVoice_temp);
		start += KeyVoice_temp.length;
		byte LcdContract_temp[] = new byte[LcdContract.getBytes().length];
		System.arraycopy(data,start,LcdContract_temp,0,LcdContract_temp.length);
		LcdContract = CommonConvert.BytesToString(LcdContract_temp);
		start += LcdContract_temp.length;
		byte RingNum_temp[] = new byte[RingNum.getBytes().length];
		System.arraycopy(data,start,RingNum_temp,0,RingNum_temp.length);
		RingNum = CommonConvert.BytesToString(RingNum_temp);
		start += RingNum_temp.length;
		byte VOLUME_temp[] = new byte[VOLUME.getBytes().length];
		System.arraycopy(data,start,VOLUME_temp,0,VOLUME_temp.length);
		VOLUME = CommonConvert.BytesToString(VOLUME_temp);
		start += VOLUME_temp.length;
		byte CidFormat_temp[] = new byte[CidFormat.getBytes().length];
		System.arraycopy(data,start,CidFormat_temp,0,CidFormat_temp.length);
		CidFormat = CommonConvert.BytesToString(CidFormat_temp);
		start += CidFormat_temp.length;
		byte SpkVoi_temp[] = new byte[SpkVoi.getBytes().length];
		System.arraycopy(data,start,SpkVoi_temp,0,SpkVoi_temp.length);
		// SpkVoi is the last field and no padding is read; bytes after it are ignored, and data
		// shorter than the summed field lengths throws IndexOutOfBoundsException.
		SpkVoi = CommonConvert.BytesToString(SpkVoi_temp);
	}
			public String getCidFormat() {
				return CidFormat;
			}

			public String getIP1() {
				return IP1;
			}

			public String getIP2() {
				return IP2;
			}

			public String getKeyVoice() {
				return KeyVoice;
			}

			public String getLcdContract() {
				return LcdContract;
			}

			public String getLocalCode() {
				return LocalCode;
			}

			public String getOutLine() {
				return OutLine;
			}

			public String getRingNum() {
				return RingNum;
			}

			public String getSpkVoi() {
				return SpkVoi;
			}

			public String getVOLUME() {
				return VOLUME;
			}
			public void setCidFormat(String CidFormat) {
				this.CidFormat = CidFormat;
			}

			public void setIP1(String IP1) {
				this.IP1 = IP1;
			}

			public void setIP2(String IP2) {
				this.IP2 = IP2;
			}

			public void setKeyVoice(String KeyVoice) {
				this.KeyVoice = KeyVoice;
			}

			public void setLcdContract(String LcdContract) {
				this.LcdContract = LcdContract;
			}

			public void setLocalCode(String LocalCode) {
				this.LocalCode = LocalCode;
			}

			/**
			 * A value of a different length changes how many bytes toBean reads for this field and
			 * shifts every field after it.
			 */
			public void setOutLine(String OutLine) {
				this.OutLine = OutLine;
			}

			public void setRingNum(String RingNum) {
				this.RingNum = RingNum;
			}

			public void setSpkVoi(String SpkVoi) {
				this.SpkVoi = SpkVoi;
			}

			public void setVOLUME(String VOLUME) {
				this.VOLUME = VOLUME;
			}

}
