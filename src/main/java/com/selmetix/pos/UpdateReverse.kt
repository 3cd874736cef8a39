package com.selmetix.pos

import com.selmetix.pos.data.Transaction

/**
 * Records the transaction as reversed without printing, with an empty card number.
 */
internal suspend fun MainActivity.updateReverse(
    date: String,
    time: String,
    reference: String,
    tracking: String,
    error: String,
) = updateTransactionDb(
    shouldDoPrint = false,
    date = date,
    time = time,
    reference = reference,
    tracking = tracking,
    amount = error,
    cardNumber = "",
    status = Transaction.STATUS_REVERSE,
    isReversed = true
)
