/*
 * Prints a failed top-up receipt through MainActivity.print with the top-up print type. The
 * arguments follow the same order as the bill failure print, with the caller's extras list added
 * at the end.
 */
package com.selmetix.pos

import com.selmetix.pos.utils.Statics

import java.util.ArrayList

fun printTopupFailure(
    activity: MainActivity,
    date: String,
    time: String,
    terminal: String,
    reference: String,
    cardNumber: String,
    bank: String,
    tracking: String,
    error: String,
    extras: ArrayList<String>
) {
    activity.print(
        activity.printerHelper.PRINT_TYPE_TOPUP,
        false,
        date,
        time,
        Statics.merchant,
        terminal,
        reference,
        cardNumber,
        bank,
        tracking,
        "",
        "خطا: $error",
        extras
    )
}
