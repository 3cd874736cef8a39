package com.selmetix.pos

import com.selmetix.pos.data.Transaction

/**
 * Records the transaction as reversed and unsuccessful, with an empty extra field.
 */
internal suspend fun MainActivity.updateReverse(
    date: String,
    time: String,
    reference: String,
    tracking: String,
    error: String,
) = updateTransactionDb(
    isSuccess = false,
    date = date,
    time = time,
    reference = reference,
    tracking = tracking,
    error = error,
    extra = "",
    status = Transaction.STATUS_REVERSE,
    is91 = true
)
