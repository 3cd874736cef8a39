/*
 * Converts two fixed-size byte fields to and from a flat buffer: the 11-byte TelName array
 * followed directly by the 100-byte TelNum array, then zero padding to a multiple of 4.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;

public class NoteData implements StructInterface{
	private byte[] TelName = new byte[11];
	private byte[] TelNum = new byte[100];

	/*
	 * 转换成字节数组
	 */
	public byte[] toBytes() {
		byte[] result = new byte[size()];
		int start = 0;
		
		byte[] TelName_temp = new byte[TelName.length];
		System.arraycopy(TelName,0,result,start,TelName.length);
		start+=TelName.length;
		byte[] TelNum_temp = new byte[TelNum.length];
		System.arraycopy(TelNum,0,result,start,TelNum.length);
		start+=TelNum.length;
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
		// 11 + 100 = 111, and 111 % 4 = 3, so 1 pad byte is added for a total of 112.
		int length = 0;
		length += TelName.length;
		length += TelNum.length;
	    if (length%4!=0)
	    	length+=4-(length%4);
		return length;
	}
	/**
	 * 转换成实体
	 */ 
	public void toBean(byte[] data) {
		// Reads 111 bytes from offset 0 with the default widths, copying them into new arrays;
		// data shorter than that throws IndexOutOfBoundsException, and the trailing pad byte is
		// not read.
		int start = 0;
		
		byte[] TelName_temp = new byte[TelName.length];
		System.arraycopy(data,start,TelName_temp,0,TelName.length);
		TelName = TelName_temp;
		start+=TelName.length;
		byte[] TelNum_temp = new byte[TelNum.length];
		System.arraycopy(data,start,TelNum_temp,0,TelNum.length);
		TelNum = TelNum_temp;
	}
			public byte[] getTelName() {
				return TelName;
			}

			public byte[] getTelNum() {
				return TelNum;
			}
			public void setTelName(byte[] TelName) {
				this.TelName = TelName;
			}

			public void setTelNum(byte[] TelNum) {
				this.TelNum = TelNum;
			}

}
