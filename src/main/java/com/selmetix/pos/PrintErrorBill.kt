/*
 * Prints a bill for a failed transaction. It fills the merchant from Statics, leaves one slot
 * empty and prefixes the error text with a Persian error label.
 */
package com.selmetix.pos

import com.selmetix.pos.utils.Statics

suspend fun MainActivity.printErrorBill(
    date: String,
    time: String,
    terminal: String,
    reference: String,
    cardNumber: String,
    bank: String,
    tracking: String,
    error: String
) =
    print(
        printerHelper.PRINT_TYPE_BILL,
        false,
        date, time, Statics.merchant, terminal, reference, cardNumber, bank, tracking, "", "خطا: $error"
    )
