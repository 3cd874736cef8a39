/*
 * Holds four one-byte CDMA or GPRS settings and converts them to and from a 4-byte block, with
 * connectMode, commAuto, showIp and sunny at offsets 0 to 3 in both toBean and toBytes. The fields
 * are public as well as reachable through getters and setters, so they can be changed directly
 * between conversions.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;

/**
 * CDMA 或GPRS 设置
 * 
 */
public class NetCdmaGprsSet implements StructInterface {
	public byte connectMode;
	public byte commAuto;
	public byte showIp;
	public byte sunny;

	public byte getCommAuto() {
		return commAuto;
	}

	public byte getConnectMode() {
		return connectMode;
	}

	public byte getShowIp() {
		return showIp;
	}

	public byte getSunny() {
		return sunny;
	}

	public void setCommAuto(byte commAuto) {
		this.commAuto = commAuto;
	}

	public void setConnectMode(byte connectMode) {
		this.connectMode = connectMode;
	}

	public void setShowIp(byte showIp) {
		this.showIp = showIp;
	}

	public void setSunny(byte sunny) {
		this.sunny = sunny;
	}

	@Override
	public void toBean(byte[] data) {
		// data needs at least four bytes; anything past offset 3 is ignored.
		byte arg1[] = new byte[1];
		System.arraycopy(data, 0, arg1, 0, 1);
		connectMode = arg1[0];
		byte arg2[] = new byte[1];
		System.arraycopy(data, 1, arg2, 0, 1);
		commAuto = arg2[0];
		byte arg3[] = new byte[1];
		System.arraycopy(data, 2, arg3, 0, 1);
		showIp = arg3[0];
		byte arg4[] = new byte[1];
		System.arraycopy(data, 3, arg4, 0, 1);
		sunny = arg4[0];
	}

	@Override
	public byte[] toBytes() {
		int sumLength = size();
		// Four single bytes fill the block exactly, so unlike the length-based structures no
		// padding step is needed.
		byte[] arg = new byte[sumLength];
		byte[] arg1 = new byte[1];
		arg1[0] = connectMode;
		System.arraycopy(arg1, 0, arg, 0, 1);
		byte[] arg2 = new byte[1];
		arg2[0] = commAuto;
		System.arraycopy(arg2, 0, arg, 1, 1);
		byte[] arg3 = new byte[1];
		arg3[0] = showIp;
		System.arraycopy(arg3, 0, arg, 2, 1);
		byte[] arg4 = new byte[1];
		arg4[0] = sunny;
		System.arraycopy(arg4, 0, arg, 3, 1);
		return arg;
	}

	@Override
	public int size() {
		return 4;
	}
}
