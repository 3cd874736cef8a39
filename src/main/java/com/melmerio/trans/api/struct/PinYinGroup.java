/*
 * Packs a group record into a fixed 4-byte buffer and reads it back. Only Num and Index pass
 * through the buffer; the String and FstIndex arrays stay in memory and are reached only through
 * their getters and setters.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;

public class PinYinGroup implements StructInterface{
	private byte Num ;		/*分组号*/
	private byte Index ;	/*分组拼音显示索引*/
	private byte[][] String = new byte[10][10];		/*分组拼音字符串*/
	private Addr[] FstIndex = new Addr[10];	/*分组预测显示地址*/

	/*
	 * 转换成字节数组
	 */
	public byte[] toBytes() {
		byte[] result = new byte[size()];
		byte[] Num_temp = new byte[]{Num};
		System.arraycopy(Num_temp,0,result,0,Num_temp.length);
		byte[] Index_temp = new byte[]{Index};
		System.arraycopy(Index_temp,0,result,1,Index_temp.length);
		// Bytes 2 and 3 are written as zeros, whatever FstIndex holds.
		byte[] FstIndex_temp = new byte[2];
		System.arraycopy(FstIndex_temp,0,result,2,FstIndex_temp.length);
		return result;
	}
	/**
	 * 获取到字节的大小
	 */ 
	public int size() {
		// Fixed at 4, whatever the array fields contain.
		int length = 0;
		length += 4;
		return length;
	}
	/**
	 * 转换成实体
	 */ 
	public void toBean(byte[] data) {
		// Reads only bytes 0 and 1, so String and FstIndex keep their current values.
		byte[] Num_temp = new byte[1];
		System.arraycopy(data,0,Num_temp,0,1);
		Num = Num_temp[0];
		byte[] Index_temp = new byte[1];
		System.arraycopy(data,1,Index_temp,0,1);
		Index = Index_temp[0];
	}
			public Addr[] getFstIndex() {
				return FstIndex;
			}

			public byte getIndex() {
				return Index;
			}

			public byte getNum() {
				return Num;
			}

			public byte[][] getString() {
				return String;
			}
			public void setFstIndex(Addr[] FstIndex) {
				this.FstIndex = FstIndex;
			}

			public void setIndex(byte Index) {
				this.Index = Index;
			}

			public void setNum(byte Num) {
				this.Num = Num;
			}

			public void setString(byte[][] String) {
				this.String = String;
			}

}
