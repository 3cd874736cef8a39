/*
 * Prints a merchant payment error slip through print, passing false, an empty amount and the error
 * prefixed with its label.
 */
package com.selmetix.pos

import com.selmetix.pos.utils.Statics
import kotlin.jvm.internal.Ref

 fun MainActivity.printMerchantPaymentError(
    date: String,
    time: Ref.ObjectRef<String>,
    terminal: String,
    reference: String,
    CardNumber: String,
    bank: String,
    traceCode: String,
    error: String
) {
         // time.element is read at call time, so the ObjectRef's current value prints.
         print(
            printerHelper.PRINT_TYPE_PAYMENT_merchant,
            false,
            date,
            time.element,
            Statics.merchant,
            terminal,
            reference,
            CardNumber,
            bank,
            traceCode,
            "",
            "خطا: $error"
        )
}
