/*
 * Defines the Room row stored in the transactions table for one terminal transaction, plus the
 * numeric codes held in its type and status columns.
 */
package com.selmetix.pos.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "transactions",)
data class Transaction(
    @PrimaryKey(autoGenerate = true) val id: Int? = null, val type: Int, val isSuccess: Boolean, val dateInsert: Long,
    val date: String, val time: String, val terminal: String, val reference: String, val cardNumber: String,
    val bank: String, val tracking: String, val amount: String, val error: String, val extra: String,
    val shift: Int = -1, val status: Int = STATUS_GENERATED,
    val printed: Boolean = false, val extraSecure: String = "",
    val adviceMsg: String = "", val reverseMsg: String = "", val is91: Boolean = false
) {
    companion object {
        val TYPE_PAYMENT = 1
        val TYPE_BILL = 2
        val TYPE_VOUCHER = 3
        val TYPE_TOPUP = 4

        /**
         * TransactionDao queries compare status against the literal values 2, 3 and 5, so
         * renumbering these codes changes which rows those deletes and date lookups affect.
         */
        val STATUS_GENERATED = 1
        val STATUS_SENT = 2
        val STATUS_ADVICE = 3
        val STATUS_REVERSE = 4
        val STATUS_FINISHED = 5
    }
}
