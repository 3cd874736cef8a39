/*
 * Packs a returned message into a fixed 20-byte block: Priority and Status as single bytes at
 * offsets 0 and 1, then WParam, LParam, cbWParam and cbLParam as four-byte ints at offsets 2, 6,
 * 10 and 14, and two zero bytes at 18 and 19. toBytes and toBean use the same offsets, so any
 * change to the layout has to be made in both and in size().
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.CommonConvert;

/**
 * 返回消息结构 
 * 
 */
public class MSG_USER implements StructInterface 
{
	public MSG_USER() 
	{

	}
	private byte Priority;
	private byte Status;
	private int WParam;
	private int LParam;
	private int cbWParam;
	private int cbLParam;

	public int getCbLParam() 
	{
		return cbLParam;
	}

	public int getCbWParam() 
	{
		return cbWParam;
	}

	public int getLParam() 
	{
		return LParam;
	}

	public byte getPriority() 
	{
		return Priority;
	}

	public byte getStatus() 
	{
		return Status;
	}

	public int getWParam() 
	{
		return WParam;
	}

	public void setCbLParam(int cbLParam) 
	{
		this.cbLParam = cbLParam;
	}

	public void setCbWParam(int cbWParam) 
	{
		this.cbWParam = cbWParam;
	}

	public void setLParam(int lParam) 
	{
		LParam = lParam;
	}

	public void setPriority(byte priority) 
	{
		Priority = priority;
	}

	public void setStatus(byte status) 
	{
		Status = status;
	}

	public void setWParam(int wParam) 
	{
		WParam = wParam;
	}

	@Override
	public int size() 
	{
		// 1 + 1 + 4 * 4 = 18 bytes of data plus two trailing padding bytes.
		return 20;
	}

	@Override
	public void toBean(byte[] instance) 
	{
		// Only the first 18 bytes are read and the two padding bytes are ignored, but data shorter
		// than 18 bytes makes System.arraycopy throw.
		byte[] tmpByte = new byte[1];
		System.arraycopy(instance, 0, tmpByte, 0, 1);
		Priority = tmpByte[0];
		tmpByte = new byte[1];
		System.arraycopy(instance, 1, tmpByte, 0, 1);
		Status = tmpByte[0];
		byte[] value = new byte[4];
		// The ints here are not four-byte aligned; each starts two bytes past a multiple of four.
		System.arraycopy(instance, 2, value, 0, 4);
		WParam = CommonConvert.bytesToInt(value);
		value = new byte[4];
		System.arraycopy(instance, 6, value, 0, 4);
		LParam = CommonConvert.bytesToInt(value);
		value = new byte[4];
		System.arraycopy(instance, 10, value, 0, 4);
		cbWParam = CommonConvert.bytesToInt(value);
		value = new byte[4];
		System.arraycopy(instance, 14, value, 0, 4);
		cbLParam = CommonConvert.bytesToInt(value);
	}

	@Override
	public byte[] toBytes() 
	{
		// byadd is never filled, so it supplies the two zero bytes copied to offsets 18-19 at the
		// end.
		byte[] byadd = new byte[2];
		byte[] tmp1 = new byte[1];
		tmp1[0] = Priority;
		byte[] arg = new byte[20];
		System.arraycopy(tmp1, 0, arg, 0, 1);
		byte[] tmp2 = new byte[1];
		tmp2[0] = Status;
		System.arraycopy(tmp2, 0, arg, 1, 1);
		byte[] tmp3 = CommonConvert.intToBytes(WParam);
		System.arraycopy(tmp3, 0, arg, 1+1, tmp3.length);
		byte[] tmp4 = CommonConvert.intToBytes(LParam);
		System.arraycopy(tmp4, 0, arg, 1+1+4, tmp4.length);
		byte[] tmp5 = CommonConvert.intToBytes(cbWParam);
		System.arraycopy(tmp5, 0, arg, 1+1+4+4, tmp5.length);
		byte[] tmp6 = CommonConvert.intToBytes(cbLParam);
		System.arraycopy(tmp6, 0, arg, 1+1+4+4+4, tmp6.length);
		System.arraycopy(byadd, 0, arg, 1+1+4+4+4+4, 2);
		return arg;
	}

}
