package com.selmetix.pos

import com.selmetix.pos.data.Transaction

 suspend fun MainActivity.markTransactionReverse(
    date: String,
    time: String,
    reference: String,
    traceCode: String,
    errorMsg: String
) {
    // Stores the reverse status with an empty back message, and passes is91 as true.
    updateTransactionDb(
        false,
            date,
            time,
            reference,
            traceCode,
            errorMsg,
            "",
            Transaction.STATUS_REVERSE,
        is91 = true
        )
}
