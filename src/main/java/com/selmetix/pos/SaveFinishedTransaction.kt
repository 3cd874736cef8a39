/*
 * Records a completed transaction through updateTransactionDb with STATUS_FINISHED, passing false
 * first and forwarding the caller's extra data.
 */
package com.selmetix.pos

import com.selmetix.pos.data.Transaction

suspend fun MainActivity.saveFinishedTransaction(
    date: String,
    time: String,
    reference: String,
    tracking: String,
    error: String,
    extra: String
) =
    updateTransactionDb(
        false,
        date, time, reference, tracking, error, extra, Transaction.STATUS_FINISHED
    )
