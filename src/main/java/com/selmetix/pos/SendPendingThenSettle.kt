/*
 * Sends at most one message per call, chosen from the last stored transaction: its pending
 * reversal, else its pending advice, else a new settlement request. Stored messages are hex
 * strings, converted to bytes before sending.
 */
package com.selmetix.pos

import com.selmetix.pos.data.Transaction
import com.selmetix.pos.helper.ConvertHelper

internal suspend fun SettingsActivity.sendPendingThenSettle() {
        val transaction: Transaction? = transactionDao.getLastTransaction()

        // Records that a reversal was sent, so the settlement branch below is skipped.
        var isReverse = false
        if (transaction != null) {
            if ((
                    transaction.status == Transaction.STATUS_REVERSE ||
                        transaction.status == Transaction.STATUS_GENERATED
                    ) &&
                transaction.reverseMsg != ""
            ) {
                isReverse = true
                socketHelper.sendData(
                    ConvertHelper.hexStringToByteArray(transaction.reverseMsg),
                )
            }
        }

        // A reversal and an advice need different statuses, so only one of them can be sent. A
        // null transaction falls through to the settlement branch.
        if (transaction != null &&
            transaction.status == Transaction.STATUS_ADVICE &&
            transaction.adviceMsg != ""
        ) {
            socketHelper.sendData(
                ConvertHelper.hexStringToByteArray(transaction.adviceMsg),
            )
        } else if (!isReverse) {
            showMsg("داده ای برای تسویه وجود ندارد")
            // Nothing pending to send first: the settlement request goes out at once.
            socketHelper.sendData(ConvertHelper.hexStringToByteArray(isoParser.generateSettlement()))
        }
    }
