/*
 * Packs seven fixed-length byte fields into one flat buffer and unpacks them again, in the order
 * the fields are declared and with no separators between them. size sums the lengths of the arrays
 * currently held and rounds up to a multiple of 4. toBytes copies each array at a running offset
 * into a buffer of that size, and toBean reads the same offsets from an incoming buffer into fresh
 * arrays. All three methods take field widths from the arrays held at call time, so they must all
 * see the same lengths for a buffer to round-trip.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;

public class NetSet implements StructInterface{
	/**
	 * The initial lengths fix the layout: 16+6+16+6+16+16+16 = 92 bytes, already a multiple of 4,
	 * so by default no padding is added.
	 */
	public byte[] NetServerIp = new byte[16];
	public byte[] NetServerPort = new byte[6];
	public byte[] NetServer2Ip = new byte[16];
	public byte[] NetServer2Port = new byte[6];
	public byte[] NetClientIp = new byte[16];
	public byte[] NetGate = new byte[16];
	public byte[] NetMask = new byte[16];

	/*
	 * 转换成字节数组
	 */
	public byte[] toBytes() {
		// The buffer is sized by size(), so its trailing pad bytes start at zero; each array is
		// then copied at the offset where the previous one ended.
		byte[] result = new byte[size()];
		int start = 0;
		
		byte[] NetServerIp_temp = new byte[NetServerIp.length];
		System.arraycopy(NetServerIp,0,result,start,NetServerIp.length);
		start+=NetServerIp.length;
		byte[] NetServerPort_temp = new byte[NetServerPort.length];
		System.arraycopy(NetServerPort,0,result,start,NetServerPort.length);
		start+=NetServerPort.length;
		byte[] NetServer2Ip_temp = new byte[NetServer2Ip.length];
		System.arraycopy(NetServer2Ip,0,result,start,NetServer2Ip.length);
		start+=NetServer2Ip.length;
		byte[] NetServer2Port_temp = new byte[NetServer2Port.length];
		System.arraycopy(NetServer2Port,0,result,start,NetServer2Port.length);
		start+=NetServer2Port.length;
		byte[] NetClientIp_temp = new byte[NetClientIp.length];
		System.arraycopy(NetClientIp,0,result,start,NetClientIp.length);
		start+=NetClientIp.length;
		byte[] NetGate_temp = new byte[NetGate.length];
		System.arraycopy(NetGate,0,result,start,NetGate.length);
		start+=NetGate.length;
		byte[] NetMask_temp = new byte[NetMask.length];
		System.arraycopy(NetMask,0,result,start,NetMask.length);
		start+=NetMask.length;
	    // If start is not a multiple of 4, the gap up to the next multiple is filled with zero
	    // bytes; with the default widths start is 92 and this branch is skipped.
	    if (start%4!=0)
    	{
    		int appendLen = 4-(start%4);
    		byte[] temp_byte = new byte[appendLen];
    		System.arraycopy(temp_byte,0,result,start,temp_byte.length);
    	}
		return result;
	}
	/**
	 * 获取到字节的大小
	 */ 
	public int size() {
		int length = 0;
		length += NetServerIp.length;
		length += NetServerPort.length;
		length += NetServer2Ip.length;
		length += NetServer2Port.length;
		length += NetClientIp.length;
		length += NetGate.length;
		length += NetMask.length;
	    if (length%4!=0)
	    	length+=4-(length%4);
		return length;
	}
	/**
	 * 转换成实体
	 */ 
	public void toBean(byte[] data) {
		// data must hold at least the summed field lengths (92 by default) or System.arraycopy
		// throws IndexOutOfBoundsException; extra bytes such as padding are ignored, and each
		// field gets a new array, so later changes to data do not reach this object.
		int start = 0;
		
		byte[] NetServerIp_temp = new byte[NetServerIp.length];
		System.arraycopy(data,start,NetServerIp_temp,0,NetServerIp.length);
		NetServerIp = NetServerIp_temp;
		start+=NetServerIp.length;
		byte[] NetServerPort_temp = new byte[NetServerPort.length];
		System.arraycopy(data,start,NetServerPort_temp,0,NetServerPort.length);
		NetServerPort = NetServerPort_temp;
		start+=NetServerPort.length;
		byte[] NetServer2Ip_temp = new byte[NetServer2Ip.length];
		System.arraycopy(data,start,NetServer2Ip_temp,0,NetServer2Ip.length);
		NetServer2Ip = NetServer2Ip_temp;
		start+=NetServer2Ip.length;
		byte[] NetServer2Port_temp = new byte[NetServer2Port.length];
		System.arraycopy(data,start,NetServer2Port_temp,0,NetServer2Port.length);
		NetServer2Port = NetServer2Port_temp;
		start+=NetServer2Port.length;
		byte[] NetClientIp_temp = new byte[NetClientIp.length];
		System.arraycopy(data,start,NetClientIp_temp,0,NetClientIp.length);
		NetClientIp = NetClientIp_temp;
		start+=NetClientIp.length;
		byte[] NetGate_temp = new byte[NetGate.length];
		System.arraycopy(data,start,NetGate_temp,0,NetGate.length);
		NetGate = NetGate_temp;
		start+=NetGate.length;
		byte[] NetMask_temp = new byte[NetMask.length];
		System.arraycopy(data,start,NetMask_temp,0,NetMask.length);
		NetMask = NetMask_temp;
	}
			/**
			 * Returns the held array itself, so writes to it change what toBytes emits next.
			 */
			public byte[] getNetClientIp() {
				return NetClientIp;
			}

			public byte[] getNetGate() {
				return NetGate;
			}

			public byte[] getNetMask() {
				return NetMask;
			}

			public byte[] getNetServer2Ip() {
				return NetServer2Ip;
			}

			public byte[] getNetServer2Port() {
				return NetServer2Port;
			}

			public byte[] getNetServerIp() {
				return NetServerIp;
			}

			public byte[] getNetServerPort() {
				return NetServerPort;
			}
			/**
			 * Stores the given reference; an array of another length shifts every later offset in
			 * toBytes and toBean, and null makes size, toBytes and toBean throw
			 * NullPointerException.
			 */
			public void setNetClientIp(byte[] NetClientIp) {
				this.NetClientIp = NetClientIp;
			}

			public void setNetGate(byte[] NetGate) {
				this.NetGate = NetGate;
			}

			public void setNetMask(byte[] NetMask) {
				this.NetMask = NetMask;
			}

			public void setNetServer2Ip(byte[] NetServer2Ip) {
				this.NetServer2Ip = NetServer2Ip;
			}

			public void setNetServer2Port(byte[] NetServer2Port) {
				this.NetServer2Port = NetServer2Port;
			}

			public void setNetServerIp(byte[] NetServerIp) {
				this.NetServerIp = NetServerIp;
			}

			public void setNetServerPort(byte[] NetServerPort) {
				this.NetServerPort = NetServerPort;
			}

}
