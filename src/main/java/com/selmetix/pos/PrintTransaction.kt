/*
 * Forwards a transaction printout to print, filling the merchant from Statics and leaving an empty
 * slot before the error.
 */
package com.selmetix.pos

import com.selmetix.pos.utils.Statics

suspend fun MainActivity.printTransaction(
    printType: Int,
    date: String,
    time: String,
    terminal: String,
    reference: String,
    cardNumber: String,
    bank: String,
    tracking: String,
    error: String
) {
    // Unlike printErrorBill, the caller chooses the print type, and the error text is passed on
    // without a label.
    print(
        printType,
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
        error
    )
}
