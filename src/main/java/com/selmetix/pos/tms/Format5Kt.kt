/*
 * Parses a hex message response into Format5 and logs the decoded text.
 */
@file:JvmName("Format5Kt")

package com.selmetix.pos.tms

import com.selmetix.pos.helper.ConvertHelper
import com.selmetix.pos.helper.LazyLog

fun Format5parse(raw: String): Format5 {
    // The length is kept as text and does not bound msg. The remaining hex is decoded as UTF-8 and
    // trimmed.
    val len = ConvertHelper.hexStringToAscii(raw.substring(0, 4))
    val msg = ConvertHelper.decodeUtf8(raw.substring(4)).trim()

    LazyLog.d("msg", msg)

    return Format5(len, msg)
}
