/*
 * Parses a hex sector response into Format4 at fixed offsets.
 */
@file:JvmName("Format4Kt")

package com.selmetix.pos.tms

import com.selmetix.pos.helper.ConvertHelper

fun format4parse(raw: String): Format4 {
    val sectorNumber = ConvertHelper.hexStringToAscii(raw.substring(0, 8))
    // Digits 8–15 decode to ASCII decimal text. toInt throws NumberFormatException if that text is
    // not numeric.
    val dataLen = ConvertHelper.hexStringToAscii(raw.substring(8, 16)).toInt()
    // The remaining hex becomes raw bytes, and dataLen is never checked against data.size.
    val data = ConvertHelper.hexStringToByteArray(raw.substring(16))

    return Format4(sectorNumber, dataLen, data)
}
