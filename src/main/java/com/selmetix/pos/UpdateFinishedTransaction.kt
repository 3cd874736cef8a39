/*
 * Saves the transaction through updateTransactionDb as unsuccessful, with status finished, for the
 * given date, time, reference and tracking. The extraSecure and adviceMsg arguments are left out,
 * so the method's defaults apply to them.
 */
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
        // Records the outcome with no extra text, storing the error text.
        activity.updateTransactionDb(
            isSuccess = false,
            date = date,
            time = time,
            reference = reference,
            tracking = tracking,
            error = error,
            extra = "",
            status = Transaction.STATUS_FINISHED
        )
    }
}
