package com.selmetix.pos

import com.selmetix.pos.data.Transaction
import com.selmetix.pos.helper.LazyLog

suspend fun MainActivity.saveAdviceTransaction(
    date: String,
    time: String,
    reference: String,
    tracking: String,
    adviceMsg: String,
    mac: String
) {
    LazyLog.d("pos_dev", "change status to advice")

    // Unlike the other saves, passes true first; adviceMsg "AB" and mac "CD" are stored as "ABCD".
    updateTransactionDb(true, date, time, reference, tracking, "", "", Transaction.STATUS_ADVICE, "", adviceMsg + mac)
}
