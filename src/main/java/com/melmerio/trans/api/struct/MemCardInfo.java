/*
 * Encodes a memory card's number and type as a 4-byte block: CardNo at offset 0, CardType at
 * offset 1 and two zero bytes after them. toBean reads back only the first two bytes, so data
 * needs at least two bytes.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;

/**
 * 记忆卡相关信息结构 
 *
 */
public class MemCardInfo implements StructInterface 
{
	public MemCardInfo() 
	{
	}
	public byte CardNo;
	/**
	 * 卡片类型
	 */
	public byte CardType;
	
	public byte getCardNo() 
	{
		return CardNo;
	}
	public byte getCardType() 
	{
		return CardType;
	}
	public void setCardNo(byte cardNo) 
	{
		CardNo = cardNo;
	}
	public void setCardType(byte cardType) 
	{
		CardType = cardType;
	}
	

	
	@Override
	public int size() 
	{
		return 4;
	}
	@Override
	public void toBean(byte[] instance) 
	{
		/**
		 * 第一个
		 */
		byte[] value = new byte[1];
		System.arraycopy(instance, 0, value, 0, 1);
		CardNo= value[0];
		
		/**
		 * 第二个
		 */
		value = new byte[1];
		System.arraycopy(instance, 1, value, 0, 1);
		CardType = value[0];
	}
	@Override
	public byte[] toBytes() 
	{
		// byaddress is never filled, so it provides the two zero bytes placed at offsets 2 and 3
		// to reach size() = 4.
		byte[] byaddress = new byte[2];
		/**
		 * 第一个
		 */
		byte[] byvalue = new byte[1];
		byvalue[0] = (byte) CardNo;
		byte[] arg = new byte[size()];
		System.arraycopy(byvalue, 0, arg, 0, 1);
		/**
		 * 第二个
		 */
		byvalue = new byte[1];
		byvalue[0] = (byte) CardType;
		System.arraycopy(byvalue, 0, arg, 1, 1);
		System.arraycopy(byaddress, 0, arg, 1+1, byaddress.length);
		return arg;
	}

}
