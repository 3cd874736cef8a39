/*
 * Maps a modem receive buffer to bytes: DataType at offset 0, ReceiveLen as a four-byte int at
 * offsets 1-4, then all of ReceiveBuf from offset 5. This wire order differs from the order the
 * fields are declared in, and size() pads 5 + 1024 = 1029 up to 1032.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.CommonConvert;

/**
 * Modem接收数据缓冲
 * 
 */
public class ModemRxdFormat implements StructInterface
{

	private int ReceiveLen;
	private byte[] ReceiveBuf = new byte[1024];
	private byte DataType;


	public byte getDataType() {
		return DataType;
	}

	public byte[] getReceiveBuf() {
		return ReceiveBuf;
	}

	public int getReceiveLen() {
		return ReceiveLen;
	}

	public void setDataType(byte dataType) {
		DataType = dataType;
	}

	public void setReceiveBuf(byte[] receiveBuf) {
		ReceiveBuf = receiveBuf;
	}

	public void setReceiveLen(int receiveLen) {
		ReceiveLen = receiveLen;
	}

	@Override
	public void toBean(byte[] data) {
		byte arg1[] = new byte[1];
		System.arraycopy(data, 0, arg1, 0, 1);
		DataType = arg1[0];

		byte[] arg2 = new byte[4];
		System.arraycopy(data, 1, arg2, 0, 4);
		ReceiveLen = CommonConvert.bytesToInt(arg2);

		// The full buffer length is copied whatever ReceiveLen says, so data must hold at least 5
		// + ReceiveBuf.length bytes, 1029 by default.
		byte arg3[] = new byte[ReceiveBuf.length];
		System.arraycopy(data, 5, arg3, 0, ReceiveBuf.length);
		ReceiveBuf = arg3;
	}

	@Override
	public byte[] toBytes() {
		int sumLength = size();
		byte[] arg = new byte[sumLength];

		byte[] arg1 = new byte[1];
		arg1[0] = DataType;
		System.arraycopy(arg1, 0, arg, 0, 1);

		byte[] arg2 = new byte[4];
		arg2 = CommonConvert.intToBytes(ReceiveLen);
		System.arraycopy(arg2, 0, arg, 1, arg2.length);

		byte[] arg3 = new byte[ReceiveBuf.length];
		arg3 = ReceiveBuf;
		System.arraycopy(arg3, 0, arg, 5, arg3.length);

		// 1029 % 4 = 1, so three zero bytes go to offsets 1029-1031 of the 1032-byte result.
		int dataLength = 5 + arg3.length;
		if ((dataLength % 4) != 0) {
			byte[] bu = new byte[4 - (dataLength % 4)];
			System.arraycopy(bu, 0, arg, dataLength, 4 - (dataLength % 4));
		}

		return arg;
	}

	@Override
	public int size() {
		int sumLength = 5 + ReceiveBuf.length;
		if ((sumLength % 4) != 0) {
			sumLength += (4 - (sumLength % 4));
		}

		return sumLength;
	}

}
