/*
 * Serializes a Format3 as the padded file name followed by the padded sector, each hex-encoded.
 */
@file:JvmName("Format3Kt")

package com.selmetix.pos.tms

import com.selmetix.pos.helper.ConvertHelper

fun Format3.generate(): String {
    return ConvertHelper.stringToHex(ConvertHelper.spacePadToEnd(fileName, 16)) +
            ConvertHelper.stringToHex(ConvertHelper.spacePadToEnd(currentSector, 4))
}
