/*
 * Prints a charge receipt through print, passing true, the merchant from Statics, a formatted
 * amount and an empty error text.
 */
package com.selmetix.pos

import com.selmetix.pos.helper.ConvertHelper
import com.selmetix.pos.utils.Statics
import java.util.ArrayList

 fun MainActivity.printChargeReceipt(
    date: String,
    time: String,
    terminal: String,
    reference: String,
    CardNumber: String,
    bank: String,
    traceCode: String,
    amount: String,
    header2: ArrayList<String>
) {
    // amount must parse as a Long, or toLong throws before anything prints.
    print(
        printerHelper.PRINT_TYPE_CHARGE,
        true,
        date,
        time,
        Statics.merchant,
        terminal,
        reference,
        CardNumber,
        bank,
        traceCode,
        ConvertHelper.priceFormat(amount.toLong()),
        "",
        header2
    )
}
