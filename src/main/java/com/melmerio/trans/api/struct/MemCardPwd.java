/*
 * Serialises a card-password request: an int CheckOrModify at offset 0, then OldPwd and NewPwd, 32
 * bytes each by default, written back to back. toBytes, toBean and size() all take lengths from
 * the current arrays, so the block is 4 + 32 + 32 = 68 bytes unless a setter installs arrays of
 * other sizes, which moves NewPwd and changes the total.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.CommonConvert;

public class MemCardPwd implements StructInterface{
	
	public int CheckOrModify;
	public byte[] OldPwd = new byte[16*2];
	public byte[] NewPwd = new byte[16*2];
	public int getCheckOrModify() {
		return CheckOrModify;
	}
	public byte[] getNewPwd() {
		return NewPwd;
	}
	public byte[] getOldPwd() {
		return OldPwd;
	}
	public void setCheckOrModify(int checkOrModify) {
		CheckOrModify = checkOrModify;
	}
	public void setNewPwd(byte[] newPwd) {
		NewPwd = newPwd;
	}
	public void setOldPwd(byte[] oldPwd) {
		OldPwd = oldPwd;
	}

	@Override
	public void toBean(byte[] data) {
		byte[] tmpByte = new byte[4];
		System.arraycopy(data, 0, tmpByte, 0, 4);
		CheckOrModify = CommonConvert.bytesToInt(tmpByte);
		
		byte arg1[] = new byte[OldPwd.length];
		System.arraycopy(data, 4, arg1, 0, OldPwd.length);
		OldPwd = arg1;
		
		byte arg2[] = new byte[NewPwd.length];
		// OldPwd has just been replaced by a copy of the same length, so with default sizes NewPwd
		// still starts at 4 + 32 = 36.
		System.arraycopy(data, 4+OldPwd.length, arg2, 0, NewPwd.length);
		NewPwd = arg2;
	}



	@Override
	public byte[] toBytes() {
		int sumLength = size();
		byte[] arg =new byte[sumLength];
		byte[] arg1 = CommonConvert.intToBytes(CheckOrModify);
		System.arraycopy(arg1, 0, arg, 0, arg1.length);
		
		byte[] arg2 = new byte[OldPwd.length];
		arg2 = OldPwd;
		System.arraycopy(arg2, 0, arg, 4, arg2.length);
		
		byte arg3[] = new byte[NewPwd.length];
		arg3 = NewPwd;
		System.arraycopy(arg3, 0, arg, 4+arg2.length, arg3.length);
		int dataLength = 4 + arg2.length + arg3.length;
		// 68 is divisible by four, so padding only happens after the password arrays are resized;
		// two 31-byte arrays give 66 data bytes plus two zero bytes.
		if ((dataLength % 4) != 0)
		{
			byte[] bu = new byte[4-(dataLength % 4)];
			System.arraycopy(bu, 0, arg, dataLength, 4-(dataLength % 4));
		}
		return arg;
	}



	@Override
	public int size() {
		int sumLength = 4+OldPwd.length+NewPwd.length;
		if ((sumLength % 4) != 0)
		{
			sumLength+=(4-(sumLength % 4));
		}
		return sumLength;
	}
}
