/*
 * Packs a print command into a buffer: PrnType at byte 0, steps at byte 1, then the
 * variable-length PrnTxt array, with zero padding to a multiple of 4. PrnTxt starts as null, and
 * its current length drives size, toBytes and toBean, so it must be set first.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;

public class StrPrnData implements StructInterface{
	private byte PrnType;		/*打印类型*/
	private byte steps;			/*步骤*/
	private byte[] PrnTxt = null;		/*打印数据*/

	/*
	 * 转换成字节数组
	 */
	public byte[] toBytes() {
		byte[] result = new byte[size()];
		int start = 0;
		
		byte[] PrnType_temp = new byte[]{PrnType};
		System.arraycopy(PrnType_temp,0,result,start,PrnType_temp.length);
		start+=PrnType_temp.length;
		byte[] steps_temp = new byte[]{steps};
		System.arraycopy(steps_temp,0,result,start,steps_temp.length);
		start+=steps_temp.length;
		byte[] PrnTxt_temp = new byte[PrnTxt.length];
		System.arraycopy(PrnTxt,0,result,start,PrnTxt.length);
		start+=PrnTxt.length;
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
		// A 10-byte PrnTxt gives 12 with no padding; an 11-byte one gives 13, which is rounded up
		// to 16.
		int length = 0;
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
		// Reads 2 + PrnTxt.length bytes; to decode text of a known length, set PrnTxt to an array
		// of that length first, and it is then replaced by a new array holding the read bytes.
		int start = 0;
		
		byte[] PrnType_temp = new byte[1];
		System.arraycopy(data,start,PrnType_temp,0,1);
		PrnType = PrnType_temp[0];
		start += PrnType_temp.length;
		byte[] steps_temp = new byte[1];
		System.arraycopy(data,start,steps_temp,0,1);
		steps = steps_temp[0];
		start += steps_temp.length;
		byte[] PrnTxt_temp = new byte[PrnTxt.length];
		System.arraycopy(data,start,PrnTxt_temp,0,PrnTxt.length);
		PrnTxt = PrnTxt_temp;
	}
			public byte[] getPrnTxt() {
				return PrnTxt;
			}

			public byte getPrnType() {
				return PrnType;
			}

			public byte getSteps() {
				return steps;
			}
			public void setPrnTxt(byte[] PrnTxt) {
				this.PrnTxt = PrnTxt;
			}

			public void setPrnType(byte PrnType) {
				this.PrnType = PrnType;
			}

			public void setSteps(byte steps) {
				this.steps = steps;
			}

}
