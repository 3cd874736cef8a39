/*
 * Records one transaction's id, type, amount and result, all mutable.
 */
package com.selmetix.pos.model

data class TransactionModel(
    var id: Int,
    var type: String,
    var amount: String,
    var result: String
)
