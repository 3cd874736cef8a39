/*
 * Holds thirteen one-byte modem settings and maps them to a fixed 16-byte block. toBytes writes
 * the fields at offsets 0 through 12 in the order they are declared below, from SetPT to
 * TransLevel, then three zero bytes at 13-15, and toBean reads the same thirteen offsets back.
 * Getters and setters pass the byte values through with no range checks.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;

/**
 *  Modem参数结构体
 *
 */
public class ModemPara implements StructInterface
{
	public byte getDialWaitTime() {
		return DialWaitTime;
	}
	public byte getDTMFHoldTime() {
		return DTMFHoldTime;
	}
	public byte getDTMFSpaceTime() {
		return DTMFSpaceTime;
	}
	public byte getDialTimes() {
		return DialTimes;
	}
	public byte getIdleTime() {
		return IdleTime;
	}
	public byte getOutLineTime() {
		return OutLineTime;
	}
	public byte getSetCallee() {
		return SetCallee;
	}
	public byte getSetLine() {
		return SetLine;
	}
	public void setDialWaitTime(byte dialWaitTime) {
		DialWaitTime = dialWaitTime;
	}
	public void setDTMFHoldTime(byte holdTime) {
		DTMFHoldTime = holdTime;
	}
	public void setDTMFSpaceTime(byte spaceTime) {
		DTMFSpaceTime = spaceTime;
	}
	public void setDialTimes(byte dialTimes) {
		DialTimes = dialTimes;
	}
	public void setIdleTime(byte idleTime) {
		IdleTime = idleTime;
	}
	public void setOutLineTime(byte outLineTime) {
		OutLineTime = outLineTime;
	}
	public void setSetCallee(byte setCallee) {
		SetCallee = setCallee;
	}
	public void setSetLine(byte setLine) {
		SetLine = setLine;
	}
	public void setSetTone(byte setTone) {
		SetTone = setTone;
	}
	public byte getSetTone() {
		return SetTone;
	}

	/**
	 * Declaration order matches the byte order used by toBean and toBytes, SetPT at offset 0
	 * through TransLevel at 12; the layout itself is fixed by the explicit offsets in those
	 * methods, so reordering these declarations does not change it.
	 */
	private byte SetPT;         
	private byte SetTone;               
	private byte SetLine ;             
	private byte SetCallee ;           
	private byte DialWaitTime ;
	private byte OutLineTime ;         
	private byte DTMFHoldTime ;        
	private byte DTMFSpaceTime ;
	private byte DialTimes ;           
	private byte IdleTime ;            
	private byte SetModemMode ;        
	private byte SetModemSpeed ;       
	private byte TransLevel ;          
	public byte getSetPT() {
		return SetPT;
	}
	public void setSetPT(byte setPT) {
		SetPT = setPT;
	}
	public byte getTransLevel() {
		return TransLevel;
	}
	public void setTransLevel(byte transLevel) {
		TransLevel = transLevel;
	}
	public byte getSetModemSpeed() {
		return SetModemSpeed;
	}
	public void setSetModemSpeed(byte setModemSpeed) {
		SetModemSpeed = setModemSpeed;
	}
	public byte getSetModemMode() {
		return SetModemMode;
	}
	public void setSetModemMode(byte setModemMode) {
		SetModemMode = setModemMode;
	}
	@Override
	public int size() {
		// Thirteen setting bytes plus three padding bytes give a 16-byte block, a multiple of
		// four.
		return 16;
	}
	@Override
	public void toBean(byte[] data) {
		// Offsets 0-3 hold SetPT, SetTone, SetLine and SetCallee; data must contain at least 13
		// bytes, and the padding at 13-15 is never read.
		byte[] value = new byte[1];
		System.arraycopy(data, 0, value, 0, 1);
		SetPT = value[0];
		value = new byte[1];
		System.arraycopy(data, 1, value, 0, 1);
		SetTone = value[0];
		value = new byte[1];
		System.arraycopy(data, 2, value, 0, 1);
		SetLine = value[0];
		value = new byte[1];
		System.arraycopy(data, 3, value, 0, 1);
		SetCallee = value[0];
		
		// Offsets 4-7: DialWaitTime, OutLineTime, DTMFHoldTime and DTMFSpaceTime.
		value = new byte[1];
		System.arraycopy(data, 4, value, 0, 1);
		DialWaitTime = value[0];
		value = new byte[1];
		System.arraycopy(data, 5, value, 0, 1);
		OutLineTime = value[0];
		value = new byte[1];
		System.arraycopy(data, 6, value, 0, 1);
		DTMFHoldTime = value[0];
		value = new byte[1];
		System.arraycopy(data, 7, value, 0, 1);
		DTMFSpaceTime = value[0];
		
		// Offsets 8-11: DialTimes, IdleTime, SetModemMode and SetModemSpeed.
		value = new byte[1];
		System.arraycopy(data, 8, value, 0, 1);
		DialTimes = value[0];
		value = new byte[1];
		System.arraycopy(data, 9, value, 0, 1);
		IdleTime = value[0];
		value = new byte[1];
		System.arraycopy(data, 10, value, 0, 1);
		SetModemMode = value[0];
		value = new byte[1];
		System.arraycopy(data, 11, value, 0, 1);
		SetModemSpeed = value[0];
		
		// Offset 12 is the last field read; anything after it in data is ignored.
		value = new byte[1];
		System.arraycopy(data, 12, value, 0, 1);
		TransLevel = value[0];
	}
	@Override
	public byte[] toBytes() {
		int sum = size();
		byte[] arg = new byte[sum];
		byte arg1[] = new byte[1];
		// The (byte) casts leave each value unchanged because every field is already a byte; each
		// value goes to the same offset toBean reads it from.
		arg1[0] = (byte) SetPT;	
		System.arraycopy(arg1, 0, arg, 0, 1);
		arg1 = new byte[1];
		arg1[0] = (byte) SetTone;
		System.arraycopy(arg1, 0, arg, 1, 1);
		arg1 = new byte[1];
		arg1[0] = (byte) SetLine;
		System.arraycopy(arg1, 0, arg, 2, 1);
		arg1 = new byte[1];
		arg1[0] = (byte) SetCallee;
		System.arraycopy(arg1, 0, arg, 3, 1);
		
		arg1 = new byte[1];
		arg1[0] = (byte) DialWaitTime;
		System.arraycopy(arg1, 0, arg, 4, 1);
		arg1 = new byte[1];
		arg1[0] = (byte) OutLineTime;
		System.arraycopy(arg1, 0, arg, 5, 1);
		arg1 = new byte[1];
		arg1[0] = (byte) DTMFHoldTime;
		System.arraycopy(arg1, 0, arg, 6, 1);
		arg1 = new byte[1];
		arg1[0] = (byte) DTMFSpaceTime;
		System.arraycopy(arg1, 0, arg, 7, 1);
		
		arg1 = new byte[1];
		arg1[0] = (byte) DialTimes;
		System.arraycopy(arg1, 0, arg, 8, 1);
		arg1 = new byte[1];
		arg1[0] = (byte) IdleTime;
		System.arraycopy(arg1, 0, arg, 9, 1);
		arg1 = new byte[1];
		arg1[0] = (byte) SetModemMode;
		System.arraycopy(arg1, 0, arg, 10, 1);
		arg1 = new byte[1];
		arg1[0] = (byte) SetModemSpeed;
		System.arraycopy(arg1, 0, arg, 11, 1);
		
		arg1 = new byte[1];
		arg1[0] = (byte) TransLevel;
		System.arraycopy(arg1, 0, arg, 12, 1);
		// Three zero bytes at offsets 13-15 pad the 13 data bytes up to size() = 16.
		byte[] bu = new byte[3];
		System.arraycopy(bu, 0, arg, 13, 3);
		return arg;
	}

}
