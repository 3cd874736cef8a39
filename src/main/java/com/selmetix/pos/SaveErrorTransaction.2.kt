package com.selmetix.pos

import com.selmetix.pos.data.Transaction

suspend fun MainActivity.saveErrorTransaction(
    date: String,
    time: String,
    reference: String,
    tracking: String,
    error: String
) {
    // Still recorded as STATUS_FINISHED, not reverse; the extra field stays empty.
    updateTransactionDb(
        false,
        date, time, reference, tracking, error, "", Transaction.STATUS_FINISHED
    )
}
