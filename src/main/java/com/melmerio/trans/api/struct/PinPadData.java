/*
 * Maps four single-byte fields to a fixed 4-byte buffer and back, one byte per field at offsets 0
 * to 3 in declaration order. No padding is needed, because the layout is exactly 4 bytes long.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;

public class PinPadData implements StructInterface{
	private byte InputStep ;	/*PIN输入步骤*/
	private byte RamDomData;	/*随机数*/
	private byte read_cnt ;		/*过程命令计数*/
	private byte ifPadOK ;		/*是否OK*/

	/*
	 * 转换成字节数组
	 */
	public byte[] toBytes() {
		// Each byte is wrapped in a one-element array and copied to its fixed offset: InputStep at
		// 0, RamDomData at 1, read_cnt at 2 and ifPadOK at 3.
		byte[] result = new byte[size()];
		byte[] InputStep_temp = new byte[]{InputStep};
		System.arraycopy(InputStep_temp,0,result,0,InputStep_temp.length);
		byte[] RamDomData_temp = new byte[]{RamDomData};
		System.arraycopy(RamDomData_temp,0,result,1,RamDomData_temp.length);
		byte[] read_cnt_temp = new byte[]{read_cnt};
		System.arraycopy(read_cnt_temp,0,result,2,read_cnt_temp.length);
		byte[] ifPadOK_temp = new byte[]{ifPadOK};
		System.arraycopy(ifPadOK_temp,0,result,3,ifPadOK_temp.length);
		return result;
	}
	/**
	 * 获取到字节的大小
	 */ 
	public int size() {
		int length = 0;
		length += 4;
		return length;
	}
	/**
	 * 转换成实体
	 */ 
	public void toBean(byte[] data) {
		// Reads bytes 0 to 3 of data into the fields at the same offsets toBytes writes; data
		// shorter than 4 bytes throws IndexOutOfBoundsException, and anything past index 3 is
		// ignored.
		byte[] InputStep_temp = new byte[1];
		System.arraycopy(data,0,InputStep_temp,0,1);
		InputStep = InputStep_temp[0];
		byte[] RamDomData_temp = new byte[1];
		System.arraycopy(data,1,RamDomData_temp,0,1);
		RamDomData = RamDomData_temp[0];
		byte[] read_cnt_temp = new byte[1];
		System.arraycopy(data,2,read_cnt_temp,0,1);
		read_cnt = read_cnt_temp[0];
		byte[] ifPadOK_temp = new byte[1];
		System.arraycopy(data,3,ifPadOK_temp,0,1);
		ifPadOK = ifPadOK_temp[0];
	}
			public byte getIfPadOK() {
				return ifPadOK;
			}

			public byte getInputStep() {
				return InputStep;
			}

			public byte getRamDomData() {
				return RamDomData;
			}

			public byte getRead_cnt() {
				return read_cnt;
			}
			public void setIfPadOK(byte ifPadOK) {
				this.ifPadOK = ifPadOK;
			}

			public void setInputStep(byte InputStep) {
				this.InputStep = InputStep;
			}

			public void setRamDomData(byte RamDomData) {
				this.RamDomData = RamDomData;
			}

			public void setRead_cnt(byte read_cnt) {
				this.read_cnt = read_cnt;
			}

}
