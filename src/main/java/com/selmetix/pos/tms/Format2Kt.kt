/*
 * Splits a hex response at fixed offsets into Format2 fields.
 */
@file:JvmName("Format2Kt")

package com.selmetix.pos.tms

import com.selmetix.pos.helper.ConvertHelper

fun format2parse(raw: String): Format2 {
    // Digits 0–31 are the name and 32–47 the size. The remaining hex is kept as md5, and input
    // shorter than 48 digits throws.
    val name = ConvertHelper.hexStringToAscii(raw.substring(0, 32))
    val size = ConvertHelper.hexStringToAscii(raw.substring(32, 48))
    val md5 = raw.substring(48)

    return Format2(name, size, md5)
}
