/*
 * Holds four int flags for an incoming-call record and converts them to and from a fixed 16-byte
 * block through the StructInterface methods. toBytes writes haveCid, haveNum, haveDate and
 * haveName at offsets 0, 4, 8 and 12, and toBean reads them back from the same offsets, so the two
 * methods must keep the same order.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.CommonConvert;

/**
 * 来电记录信息结构
 * 
 */
public class IncomeFlag implements StructInterface
{
	/**
	 * All four flags start at 1, so a new object serialises as four ints of value 1 until a setter
	 * or toBean changes them.
	 */
	private int haveCid = 1;
	private int haveNum = 1;
	private int haveDate =1;
	private int haveName = 1;

	public int getHaveCid() {
		return haveCid;
	}

	public int getHaveDate() {
		return haveDate;
	}


	public int getHaveName() {
		return haveName;
	}

	public int getHaveNum() {
		return haveNum;
	}

	public void setHaveCid(int haveCid) {
		this.haveCid = haveCid;
	}

	public void setHaveDate(int haveDate) {
		this.haveDate = haveDate;
	}

	public void setHaveName(int haveName) {
		this.haveName = haveName;
	}

	public void setHaveNum(int haveNum) {
		this.haveNum = haveNum;
	}

	@Override
	public void toBean(byte[] data) {
		// data must hold at least 16 bytes; a shorter array makes System.arraycopy throw after the
		// earlier fields have already been overwritten.
		byte[] tmpHaveCid = new byte[4];
		System.arraycopy(data, 0, tmpHaveCid, 0, 4);
		haveCid = CommonConvert.bytesToInt(tmpHaveCid);

		byte[] tmpHaveNum = new byte[4];
		System.arraycopy(data, 4, tmpHaveNum, 0, 4);
		haveNum = CommonConvert.bytesToInt(tmpHaveNum);

		byte[] tmpHaveDate = new byte[4];
		System.arraycopy(data, 8, tmpHaveDate, 0, 4);
		haveDate = CommonConvert.bytesToInt(tmpHaveDate);

		byte[] tmpHaveName = new byte[4];
		System.arraycopy(data, 12, tmpHaveName, 0, 4);
		haveName = CommonConvert.bytesToInt(tmpHaveName);
	}

	@Override
	public byte[] toBytes() {
		// The fixed offsets 0, 4, 8 and 12 step by four bytes per int, matching the 16 returned by
		// size().
		int sumLength = size();
		byte[] tmpByte = new byte[sumLength];

		byte[] tmpHaveCid = CommonConvert.intToBytes(haveCid);
		System.arraycopy(tmpHaveCid, 0, tmpByte, 0, tmpHaveCid.length);

		byte[] tmpHaveNum = CommonConvert.intToBytes(haveNum);
		System.arraycopy(tmpHaveNum, 0, tmpByte, 4, tmpHaveNum.length);

		byte[] tmpHaveDate = CommonConvert.intToBytes(haveDate);
		System.arraycopy(tmpHaveDate, 0, tmpByte, 8, tmpHaveDate.length);

		byte[] tmpHaveName = CommonConvert.intToBytes(haveName);
		System.arraycopy(tmpHaveName, 0, tmpByte, 12, tmpHaveName.length);
		return tmpByte;
	}

	@Override
	public int size() {
		return 16;
	}
}
