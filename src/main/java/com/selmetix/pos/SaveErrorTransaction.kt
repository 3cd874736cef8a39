/*
 * Saves a transaction as finished with false as the first argument and the error text stored. The
 * MainActivity extension leaves the acceptor ID empty, while the standalone function takes it as a
 * parameter.
 */
package com.selmetix.pos

import com.selmetix.pos.data.Transaction

suspend fun saveErrorTransaction(
    activity: MainActivity,
    posDate: String,
    posTime: String,
    traceNumber: String,
    RRN: String,
    error: String,
    acceptorIDPOS: String
) {
    activity.updateTransactionDb(
        false,
        posDate,
        posTime,
        traceNumber,
        RRN,
        error,
        acceptorIDPOS,
        Transaction.STATUS_FINISHED
    )

}

suspend fun MainActivity.saveErrorTransaction(
    date: String,
    time: String,
    reference: String,
    tracking: String,
    error: String
) {
    updateTransactionDb(
        false,
        date, time, reference, tracking, error, "", Transaction.STATUS_FINISHED
    )
}
