/*
 * Prints a failed bill-payment receipt by passing the transaction fields to MainActivity.print
 * with the bill print type and the merchant from Statics.
 */
package com.selmetix.pos

import com.selmetix.pos.utils.Statics

fun printBillFailure(
    activity: MainActivity,
    date: String,
    time: String,
    terminal: String,
    reference: String,
    cardNumber: String,
    bank: String,
    tracking: String,
    error: String
) {
    // The error text gets a label prefix and goes in the last argument.
    activity.print(
        activity.printerHelper.PRINT_TYPE_BILL,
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
        "خطا: $error"
    )
}
