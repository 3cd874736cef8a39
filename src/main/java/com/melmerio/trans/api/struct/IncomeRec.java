/*
 * Serialises an incoming-call record as a type byte followed by the number, name and date byte
 * arrays, padded with zeros to a multiple of four bytes. size() computes the padded length from
 * the current array lengths, toBytes fills a buffer of that size in field order, and toBean reads
 * the same layout back. The nested IncomeFlag is held only as a reference and is not part of the
 * byte layout.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;

/**
 * 来电记录信息结构
 * 
 */
public class IncomeRec implements StructInterface 
{
	private byte sigType;
	private byte[] numStr = new byte[50];
	private byte[] nameStr=new byte[50];
	private byte[] curDate=new byte[8];
	private IncomeFlag s_iFlag;

	public byte[] getCurDate() {
		return curDate;
	}

	public byte[] getNameStr() {
		return nameStr;
	}

	public byte[] getNumStr() {
		return numStr;
	}

	public IncomeFlag getS_iFlag() {
		return s_iFlag;
	}

	public byte getSigType() {
		return sigType;
	}

	public void setCurDate(byte[] curDate) {
		this.curDate = curDate;
	}

	public void setNameStr(byte[] nameStr) {
		this.nameStr = nameStr;
	}

	public void setNumStr(byte[] numStr) {
		this.numStr = numStr;
	}

	public void setS_iFlag(IncomeFlag s_iFlag) {
		this.s_iFlag = s_iFlag;
	}

	public void setSigType(byte sigType) {
		this.sigType = sigType;
	}

	@Override
	public void toBean(byte[] data) {
		byte arg1[] = new byte[1];
		System.arraycopy(data, 0, arg1, 0, 1);
		sigType = arg1[0];

		// Offsets come from the current array lengths, so with the defaults of 50, 50 and 8 the
		// number starts at 1, the name at 51 and the date at 101; replacing an array through a
		// setter shifts every later offset in both toBean and toBytes.
		byte arg2[] = new byte[numStr.length];
		System.arraycopy(data, 1, arg2, 0, numStr.length);
		numStr = arg2;

		byte arg3[] = new byte[nameStr.length];
		System.arraycopy(data, 1 + numStr.length, arg3, 0, nameStr.length);
		nameStr = arg3;

		byte arg4[] = new byte[curDate.length];
		System.arraycopy(data, 1 + numStr.length + nameStr.length, arg4,0, curDate.length);
		curDate = arg4;
	}

	@Override
	public byte[] toBytes() {
		int sumLength = size();
		byte[] arg =new byte[sumLength];

		byte[] arg1 = new byte[1];
		arg1[0] = sigType;
		System.arraycopy(arg1, 0, arg, 0, 1);

		byte[] arg2 = new byte[numStr.length];
		arg2 = numStr;
		System.arraycopy(arg2, 0, arg, 1, arg2.length);

		byte arg3[] = new byte[nameStr.length];
		arg3 = nameStr;
		System.arraycopy(arg3, 0, arg, 1 + arg2.length, arg3.length);

		byte arg4[] = new byte[curDate.length];
		arg4 = curDate;
		System.arraycopy(arg4, 0, arg, 1 + arg2.length + arg3.length,arg4.length);
		int dataLength = 1 + arg2.length + arg3.length + arg4.length;
		// With the defaults the data is 1 + 50 + 50 + 8 = 109 bytes; 109 % 4 = 1, so three zero
		// bytes go to offsets 109-111 of the 112-byte buffer.
		if ((dataLength % 4) != 0)
		{
			byte[] bu = new byte[4-(dataLength % 4)];
			System.arraycopy(bu, 0, arg, dataLength, 4-(dataLength % 4));
		}
		return arg;
	}

	@Override
	public int size() {
		// Rounds up to the next multiple of four, so 109 becomes 112, while a length already
		// divisible by four is left as it is.
		int sumLength = 1 + numStr.length + nameStr.length + curDate.length;
			if ((sumLength % 4) != 0) {
				sumLength += (4 - (sumLength % 4));
			}
		return sumLength;
	}
}
