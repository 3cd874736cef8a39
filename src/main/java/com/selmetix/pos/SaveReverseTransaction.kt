/*
 * Records a reversed transaction through updateTransactionDb with STATUS_REVERSE, passing an empty
 * string where saveFinishedTransaction passes extra.
 */
package com.selmetix.pos

import com.selmetix.pos.data.Transaction

suspend fun MainActivity.saveReverseTransaction(
    date: String,
    time: String,
    reference: String,
    tracking: String,
    error: String
) =
    updateTransactionDb(
        false,
        date, time, reference, tracking, error, "", Transaction.STATUS_REVERSE
    )
