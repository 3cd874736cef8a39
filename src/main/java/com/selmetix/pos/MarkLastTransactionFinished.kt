/*
 * Marks the most recent transaction finished by saving a copy with only its status changed, and
 * does nothing when no transaction exists.
 */
package com.selmetix.pos

import com.selmetix.pos.data.Transaction

internal suspend fun SettingsActivity.markLastTransactionFinished() {
        val transaction: Transaction? = transactionDao.getLastTransaction()
        if (transaction != null) {
            transactionDao.updateTransaction(
                transaction.copy(
                    status = Transaction.STATUS_FINISHED,
                ),
            )
        }
    }
