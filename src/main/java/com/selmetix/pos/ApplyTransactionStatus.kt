/*
 * Finds a stored transaction by its tracking value and saves a copy with the new status, or logs
 * when none is found.
 */
package com.selmetix.pos

import com.selmetix.pos.data.Transaction
import com.selmetix.pos.helper.LazyLog

suspend fun updateTransactionStatusDb(
    activity: MainActivity,
    tracking: String,
    status: Int,
) {
    with(activity) {

        // Through copy, every other field keeps its stored value; only status and, when finished,
        // both timeouts change.
        transactionDao.searchTransaction(tracking)?.let{
            // A finished transaction no longer needs its reverse/advice timeouts
            transactionDao.updateTransaction(
                it.copy(
                    status = status,
                    reverseTranTimeOut = if (status == Transaction.STATUS_FINISHED) "" else it.reverseTranTimeOut,
                    adviceTranTimeOut = if (status == Transaction.STATUS_FINISHED) "" else it.adviceTranTimeOut
                )
            )
        }?:
        LazyLog.d("DebugTag3", "transaction not found")
    }
}
