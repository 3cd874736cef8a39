/*
 * Saves the transaction through activity.updateTransactionDb. It is marked as successful, with
 * advice status, an empty error and the given extra and extraSecure values. Because run suspends,
 * it must be called from a coroutine.
 */
package com.selmetix.pos

import com.selmetix.pos.data.Transaction

class UpdateAdviceTransaction(
    private val activity:MainActivity,
    private val date:String,
    private val time:String,
    private val reference:String,
    private val tracking: String,
    private val extra:String,
    private val extraSecure:String,
    private val adviceMSg:String,
    private val mac:String,
) {
    /**
     * The two strings are joined with no separator. For example, message "AB" and mac "CD" are
     * stored as "ABCD".
     */
    suspend fun run(){
        // The advice message is stored joined with the MAC.
        activity.updateTransactionDb(
            isSuccess = true,
            date = date,
            time = time,
            reference = reference,
            tracking = tracking,
            error = "",
            extra = extra,
            status = Transaction.STATUS_ADVICE,
            extraSecure = extraSecure,
            adviceMsg = adviceMSg + mac
        )
    }
}
