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
    suspend fun run(){
        // Columns hold other data: extra goes in amount, extraSecure in terminalId, and the advice
        // message joined with the MAC in posReceiveAmount.
        activity.updateTransactionDb(
            isAdvice = true,
            date = date,
            time = time,
            reference = reference,
            tracking = tracking,
            responseCode = "",
            amount = extra,
            status = Transaction.STATUS_ADVICE,
            terminalId = extraSecure,
            posReceiveAmount = adviceMSg + mac
        )
    }
}
