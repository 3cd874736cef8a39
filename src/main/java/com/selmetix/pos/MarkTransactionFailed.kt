package com.selmetix.pos

import com.selmetix.pos.data.Transaction

 suspend fun MainActivity.markTransactionFailed(
    date: String,
    time: String,
    reference: String,
    traceCode: String,
    errorMsg: String,
    errorBackMsg:String
) {
                   // Unlike markTransactionReverse, this stores errorBackMsg and marks the transaction
                   // finished, leaving is91 at its default.
                   updateTransactionDb(
                        false,
                        date,
                        time,
                        reference,
                        traceCode,
                        errorMsg,
                        errorBackMsg,
                        Transaction.STATUS_FINISHED
                    )
}
