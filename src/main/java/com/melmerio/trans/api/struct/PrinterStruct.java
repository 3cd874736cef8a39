/*
 * Serializes print settings into a flat buffer and back. The layout is a 4-byte Font value
 * produced by CommonConvert.intToBytes, then LineSpace and Offset as single bytes, then the
 * 65-byte PrnTxt array. size rounds the resulting 71 bytes up to 72, and toBean reads the same
 * offsets, turning the first four bytes back into Font with CommonConvert.bytesToInt.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.CommonConvert;

public class PrinterStruct implements StructInterface{
	private int Font ;			/*字体对齐方式*/
	private byte LineSpace;		/*行间距*/
	private byte Offset;		/*偏移量*/
	private byte[] PrnTxt = new byte[65];		/*打印内容*/

	/*
	 * 转换成字节数组
	 */
	public byte[] toBytes() {
		byte[] result = new byte[size()];
		int start = 0;
		
		byte[] Font_temp = CommonConvert.intToBytes(Font);
		System.arraycopy(Font_temp,0,result,start,Font_temp.length);
		// The offset advances by a fixed 4 to match the 4 bytes toBean reads for Font, so
		// LineSpace lands at 4, Offset at 5 and PrnTxt at 6.
		start+=4;
		byte[] LineSpace_temp = new byte[]{LineSpace};
		System.arraycopy(LineSpace_temp,0,result,start,LineSpace_temp.length);
		start+=LineSpace_temp.length;
		byte[] Offset_temp = new byte[]{Offset};
		System.arraycopy(Offset_temp,0,result,start,Offset_temp.length);
		start+=Offset_temp.length;
		byte[] PrnTxt_temp = new byte[PrnTxt.length];
		System.arraycopy(PrnTxt,0,result,start,PrnTxt.length);
		start+=PrnTxt.length;
	    // With the default 65-byte PrnTxt, start ends at 71; 71 % 4 = 3, so one zero pad byte at
	    // index 71 fills the buffer to 72.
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
		int length = 0;
		length += 4;
		length += 1;
		length += 1;
		length += PrnTxt.length;
	    if (length%4!=0)
	    	length+=4-(length%4);
		return length;
	}
	/**
	 * 转换成实体
	 */ 
	public void toBean(byte[] data) {
		// data needs at least 71 bytes when PrnTxt is 65 long, and PrnTxt receives a new array of
		// its current length.
		int start = 0;
		
		byte[] Font_temp = new byte[4];
		System.arraycopy(data,start,Font_temp,0,4);
		Font = CommonConvert.bytesToInt(Font_temp);
		start += 4;
		byte[] LineSpace_temp = new byte[1];
		System.arraycopy(data,start,LineSpace_temp,0,1);
		LineSpace = LineSpace_temp[0];
		start += LineSpace_temp.length;
		byte[] Offset_temp = new byte[1];
		System.arraycopy(data,start,Offset_temp,0,1);
		Offset = Offset_temp[0];
		start += Offset_temp.length;
		byte[] PrnTxt_temp = new byte[PrnTxt.length];
		System.arraycopy(data,start,PrnTxt_temp,0,PrnTxt.length);
		PrnTxt = PrnTxt_temp;
	}
			public int getFont() {
				return Font;
			}

			public byte getLineSpace() {
				return LineSpace;
			}

			public byte getOffset() {
				return Offset;
			}

			public byte[] getPrnTxt() {
				return PrnTxt;
			}
			public void setFont(int Font) {
				this.Font = Font;
			}

			public void setLineSpace(byte LineSpace) {
				this.LineSpace = LineSpace;
			}

			public void setOffset(byte Offset) {
				this.Offset = Offset;
			}

			public void setPrnTxt(byte[] PrnTxt) {
				this.PrnTxt = PrnTxt;
			}

}
