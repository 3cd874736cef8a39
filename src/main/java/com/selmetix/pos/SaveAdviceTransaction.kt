package com.selmetix.pos

import com.selmetix.pos.data.Transaction

suspend fun saveAdviceTransaction(
    activity: MainActivity,
    posDate: String,
    posTime: String,
    traceNumber: String,
    RRN: String,
    acceptorIDPOS: String,
    adviceMsg: String,
    mac : String
) {
    // Stored with advice status rather than finished; the MAC is appended straight onto the
    // message without a separator.
    activity.updateTransactionDb(
        true,
        posDate,
        posTime,
        traceNumber,
        RRN,
        "",
        acceptorIDPOS,
        Transaction.STATUS_ADVICE,
        adviceMsg = adviceMsg+mac
    )

}
