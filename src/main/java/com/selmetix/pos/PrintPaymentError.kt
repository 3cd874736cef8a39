/*
 * Prints a merchant payment receipt for a failed payment through activity.print. It uses the
 * merchant name held in Statics and passes an empty field just before the last argument. The last
 * argument is the error text after a fixed label.
 */
package com.selmetix.pos

import com.selmetix.pos.utils.Statics

class PrintPaymentError(
    private val activity:MainActivity,
    private val date:String,
    private val time:String,
    private val terminal: String,
    private val reference:String,
    private val cardNumber:String,
    private val bank:String,
    private val tracking: String,
    private val error:String
) {
    fun run() {
        activity.print(
            activity.printerHelper.PRINT_TYPE_PAYMENT_merchant,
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
}
