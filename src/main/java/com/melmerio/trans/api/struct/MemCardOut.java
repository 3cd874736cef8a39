/*
 * Carries an output length and a 512-byte buffer as one block: OutLen as a four-byte int at offset
 * 0 and all of OutBufHex from offset 4. The buffer is always copied in full whatever OutLen holds,
 * and size() derives the block length from the buffer's current length.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.CommonConvert;

public class MemCardOut implements StructInterface{
	
	public int OutLen;
	public byte[] OutBufHex = new byte[1024/2];
	
	

	public byte[] getOutBufHex() {
		return OutBufHex;
	}



	public int getOutLen() {
		return OutLen;
	}



	public void setOutBufHex(byte[] outBufHex) {
		OutBufHex = outBufHex;
	}



	public void setOutLen(int outLen) {
		OutLen = outLen;
	}



	@Override
	public void toBean(byte[] data) {
		byte[] lenByte = new byte[4];
		System.arraycopy(data, 0, lenByte, 0, 4);
		OutLen = CommonConvert.bytesToInt(lenByte);
		// data must hold 4 + OutBufHex.length bytes, 516 by default; the value just read into
		// OutLen does not limit this copy.
		byte arg1[] = new byte[OutBufHex.length];
		System.arraycopy(data, 4, arg1, 0, OutBufHex.length);
		OutBufHex = arg1;
	}



	@Override
	public byte[] toBytes() {
		int sumLength = size();
		byte[] arg =new byte[sumLength];
		byte[] lenByte = CommonConvert.intToBytes(OutLen);
		System.arraycopy(lenByte, 0, arg, 0, lenByte.length);
		byte[] arg1 = new byte[OutBufHex.length];
		arg1 = OutBufHex;
		System.arraycopy(arg1, 0, arg, 4, arg1.length);
		int dataLength = arg1.length + 4;
		if ((dataLength % 4) != 0)
		{
			byte[] bu = new byte[4-(dataLength % 4)];
			System.arraycopy(bu, 0, arg, dataLength, 4-(dataLength % 4));
		}
		
		return arg;
	}



	@Override
	public int size() {
		// With the default buffer 4 + 512 = 516 is already a multiple of four, so nothing is
		// added; a 510-byte buffer set through the setter would give 514, rounded up to 516.
		int sumLength = 4 + OutBufHex.length;
		if ((sumLength % 4) != 0)
		{
			sumLength+=(4-(sumLength % 4));
		}

		return sumLength;
	}

}
