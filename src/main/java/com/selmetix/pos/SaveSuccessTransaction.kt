/*
 * Saves a transaction as finished, passing true first, an empty error field and the caller's
 * acceptor ID.
 */
package com.selmetix.pos

import com.selmetix.pos.data.Transaction

suspend fun saveSuccessTransaction(activity: MainActivity,posDate: String, posTime: String, traceNumber: String, RRN: String,acceptorIDPOS:String) {
    activity.updateTransactionDb(true,
            posDate,
            posTime,
            traceNumber,
            RRN,
            "",
            acceptorIDPOS,
            Transaction.STATUS_FINISHED)

}
