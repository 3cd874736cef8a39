/*
 * Serializes a Format1 into one hex string by space-padding each field to its fixed width and
 * hex-encoding the results in declaration order.
 */
@file:JvmName("Format1Kt")

package com.selmetix.pos.tms

import com.selmetix.pos.helper.ConvertHelper

fun Format1.generate(): String {
    // The widths are 16+30+8+16+16+100, which gives 186 padded characters. Declaration order fixes
    // each field's offset in the output.
    return ConvertHelper.stringToHex(ConvertHelper.spacePadToEnd(modelName, 16)) +
           ConvertHelper.stringToHex(ConvertHelper.spacePadToEnd(serialNumber, 30)) +
           ConvertHelper.stringToHex(ConvertHelper.spacePadToEnd(terminal, 8)) +
           ConvertHelper.stringToHex(ConvertHelper.spacePadToEnd(applicationVersion, 16)) +
           ConvertHelper.stringToHex(ConvertHelper.spacePadToEnd(biosVersion, 16)) +
           ConvertHelper.stringToHex(ConvertHelper.spacePadToEnd(hwInfo, 100))
}
