/*
 * Prints the customer copy of a payment receipt through print, taking the merchant name from
 * Statics.
 */
package com.selmetix.pos

import com.selmetix.pos.utils.Statics

internal fun MainActivity.printPayment(
    date: String,
    time: String,
    terminal: String,
    reference: String,
    cardNumber: String,
    bank: String,
    tracking: String,
    error: String
) {
    // The false flag and the empty string before error are the same for every payment receipt.
    print(
        printerHelper.PRINT_TYPE_PAYMENT_CUSTOMER,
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
