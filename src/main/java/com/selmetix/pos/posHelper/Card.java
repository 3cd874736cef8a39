/*
 * Parses a buffer of up to three card track fields, each a one-byte length followed by that many
 * bytes, in the order track 2, track 3, track 1. GetTrackData walks all three fields and returns
 * only a status. GetTrack2Data decodes just the first field. GetNameFromTrack1 pulls a
 * '~'-delimited name out of a buffer. Each offset is checked with fits before copying; Java bytes
 * are signed, so a length byte of 128 or more reads as negative and is rejected.
 */
package com.selmetix.pos.posHelper;

import android.util.Log;

import com.melmerio.utils.ByteUtils;
import com.melmerio.utils.CommonConvert;

public class Card {

    /**
     * Returns 0 when the first field is present and every present field lies inside Inbuf, else 1.
     * Example: {3,a,b,c, 2,x,y, 4,...} gives len2=3, pos3=4, len3=2, pos1=7, len1=4, so
     * Inbuf.length must be at least 12.
     */
    public static int GetTrackData(byte[] Inbuf){
        byte[] Track1Data = new byte[256];
        byte[] Track2Data = new byte[256];
        byte[] Track3Data = new byte[256];

        if (Inbuf.length > 0 && Inbuf[0] != 0)
        {
            String str ="";
            int len2 = Inbuf[0];
            if (!fits(Inbuf, 1, len2))
                return 1;
            ByteUtils.memcpy(Track2Data,0,Inbuf,1,len2);
            str = CommonConvert.bcdToASCString(Track2Data, 0, len2);
            // track contents are card data, only their length is logged
            Log.e("Track2: ",String.valueOf(str.length()));

            int pos3 = 1 + len2;
            if (pos3 < Inbuf.length && Inbuf[pos3] != 0)
            {
                int len3 = Inbuf[pos3];
                if (!fits(Inbuf, pos3 + 1, len3))
                    return 1;
                ByteUtils.memcpy(Track3Data,0,Inbuf,(pos3 + 1),len3);
                str = CommonConvert.bytesToString(Track3Data, 0, len3);
                Log.e("Track3: ",String.valueOf(str.length()));
            }



            if (pos3 < Inbuf.length)
            {
                // Track 1 is still looked for when the track 3 length byte is zero; pos1 is then
                // pos3 + 1.
                int pos1 = pos3 + 1 + Inbuf[pos3];
                if (pos1 >= 0 && pos1 < Inbuf.length && Inbuf[pos1] != 0)
                {
                    int len1 = Inbuf[pos1];
                    if (!fits(Inbuf, pos1 + 1, len1))
                        return 1;
                    ByteUtils.memcpy(Track1Data,0,Inbuf,pos1 + 1,len1);
                    str = CommonConvert.bytesToString(Track1Data, 0, len1);
                    Log.e("Track1: ",String.valueOf(str.length()));
                }
            }
        }
        else
            return 1;
        return 0;
    }

    private static boolean fits(byte[] buf, int offset, int len) {
        return len >= 0 && offset >= 0 && offset + len <= buf.length;
    }

    public static String GetTrack2Data(byte[] Inbuf){
        byte[] Track2Data = new byte[256];
        String str ="";
        // Returns the empty string when Inbuf is empty, when its first length is zero or negative,
        // or when the field runs past the end.
        if (Inbuf.length > 0 && Inbuf[0] != 0 && fits(Inbuf, 1, Inbuf[0]))
        {
            ByteUtils.memcpy(Track2Data,0,Inbuf,1,Inbuf[0]);
            str = CommonConvert.bcdToASCString(Track2Data, 0, Inbuf[0]);
            return str;
        } else {
            return str;
        }

    }

    public static int GetNameFromTrack1(byte[] Inbuf ,byte[] Name){

        // the name follows the first '~' and ends at the next '~' or after 20 bytes; '@' bytes are dropped

        byte[]  str = new byte[] {};
        boolean find_b = false;
        for (int i = 0; Inbuf.length > i ; i++ ) {
            if (Inbuf[i] == 0b1111110) { // ~
                str = new byte[Inbuf.length - i - 1];
                System.arraycopy(Inbuf,i+1,str,0,Inbuf.length - i - 1);
                find_b = true;
                break;
            }

        }
        // Returns -1 without touching Name when no '~' is present.
        if (!find_b)
            return -1;

        for (int i = 0; str.length > i ; i++ ) {
            if (str[i] == 0b1111110) { // ~
                // Copies bytes up to and including index i, capped at Name.length. If the tail is
                // shorter than 20 bytes and has no second '~', nothing is copied and Name keeps
                // its earlier contents.
                System.arraycopy(str,0,Name,0,Math.min(i+1, Name.length));
                break;
            } else if (i >= 19) {
                System.arraycopy(str,0,Name,0,Math.min(i+1, Name.length));
                break;
            }

        }
        // Compacts the whole of Name in place by dropping '@' bytes and zero-filling the freed
        // tail. j never passes i, so each byte is read before it can be overwritten. Example:
        // 'AB@C' becomes 'ABC' followed by a zero byte.
        int j = 0;
        int i = 0;
        while (j < Name.length && i < Name.length) {
            byte b = Name[i];
            if ( b != '@')
                Name[j++] =  b;
            else
                Name[i] = 0;
            i++;
        }
        while (j < Name.length)
            Name[j++] = 0;

        return 0;
    }
}
