package com.selmetix.pos

import com.selmetix.pos.data.Transaction

class UpdateFinishedTransactionPlain(
    private val activity:MainActivity,
    private val date:String,
    private val time:String,
    private val reference:String,
    private val tracking: String,
    private val error:String
){
    suspend fun run(){
        // Same record as UpdateFinishedTransaction: empty amount, status finished, error stored as
        // the response code.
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
