package com.selmetix.pos

import com.selmetix.pos.utils.Statics

 fun MainActivity.printChargeFailure(
    date: String,
    time: String,
    terminal: String,
    reference: String,
    CardNumber: String,
    bank: String,
    traceCode: String,
    errorMsg: String
) {
  // Passes false with an empty amount, and prints errorMsg as given, while printChargeError prefixes
  // it.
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
        errorMsg
    )
}
