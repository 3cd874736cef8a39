package com.selmetix.pos

import com.selmetix.pos.utils.Statics

 fun MainActivity.printChargeError(
    date: String,
    time: String,
    terminal: String,
    reference: String,
    CardNumber: String,
    bank: String,
    traceCode: String,
    errorMsg: String
) {
    // Same charge print as printChargeFailure, except errorMsg gets the error label prefixed before
    // printing.
    print(
        printerHelper.PRINT_TYPE_CHARGE,
        false,
        date,
        time,
        Statics.merchant,
        terminal,
        reference,
        CardNumber,
        bank,
        traceCode,
        "",
        "خطا: $errorMsg"
    )
}
