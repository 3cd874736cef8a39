/*
 * Saves a transaction with advice status, storing the advice message with the MAC appended, and
 * passes true first. The two variants differ in how they fill the acceptor and tracking slots.
 */
package com.selmetix.pos

import com.selmetix.pos.data.Transaction
import com.selmetix.pos.helper.LazyLog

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

suspend fun MainActivity.saveAdviceTransaction(
    date: String,
    time: String,
    reference: String,
    tracking: String,
    adviceMsg: String,
    mac: String
) {
    LazyLog.d("pos_dev", "change status to advice")

    // Passes an empty acceptor ID and an empty ninth argument, and puts the advice text joined to
    // the MAC in the tenth.
    updateTransactionDb(true, date, time, reference, tracking, "", "", Transaction.STATUS_ADVICE, "", adviceMsg + mac)
}
