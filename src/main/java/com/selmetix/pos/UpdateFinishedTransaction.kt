package com.selmetix.pos

import com.selmetix.pos.data.Transaction

class UpdateFinishedTransaction(
    private val activity:MainActivity,
    private val date:String,
    private val time:String,
    private val reference:String,
    private val tracking: String,
    private val error: String
) {
    suspend fun run(){
        // Records the outcome with no amount, storing the error text as the response code.
        activity.updateTransactionDb(
            isAdvice = false,
            date = date,
            time = time,
            reference = reference,
            tracking = tracking,
            responseCode = error,
            amount = "",
            status = Transaction.STATUS_FINISHED
        )
    }
}
