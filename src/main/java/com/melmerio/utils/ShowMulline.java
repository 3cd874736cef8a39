/*
 * Packs a row, column, attribute and a 64-byte zero-padded text buffer into the 67-byte record
 * that getDatas returns.
 */
package com.melmerio.utils;

import java.util.Arrays;

public class ShowMulline {
	public byte[] str = new byte[64];

    public int row,col,atr;

    public byte[] strs = new byte[64];

    /**
     * Only input shorter than 64 bytes is copied. str then shares the strs array, so longer input
     * leaves str holding the old contents of strs.
     */
    public void setStr(byte[] src){
        if(src.length<64){
            Arrays.fill(strs,(byte)0);
            ByteUtils.memcpy(strs,0,src,0,src.length);
        }
        str=strs;

    }

    public byte[] getDatas(){
    	// Layout is row at 0, col at 1, text at 2..65 and atr at 66. Each int keeps only its low 8
    	// bits, e.g. 300 becomes 44.
    	byte[] datas  = new byte[3 + 64];
    	datas[0] = (byte)row;
    	datas[1]=(byte)col;
    	System.arraycopy(str, 0, datas, 2, 64);
    	datas[66]=(byte)atr;

    	return datas;
    }
	public int getAtr() {
		return atr;
	}

	public int getCol() {
		return col;
	}

	public int getRow() {
		return row;
	}

	public int getSize() {
        return 2+64+1;
    }

	public byte[] getStr() {
		return str;
	}

	public void setAtr(int atr) {
		this.atr = atr;
	}
	public void setCol(int col) {
		this.col = col;
	}
	public void setRow(int row) {
		this.row = row;
	}
}
