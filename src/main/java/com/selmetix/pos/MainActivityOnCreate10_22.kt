package com.selmetix.pos

import com.selmetix.pos.data.Transaction

 suspend fun MainActivity.onCreate10_22(
    date: String,
    time: String,
    reference: String,
    traceCode: String,
    errorMsg: String,
    errorBackMsg:String
) {
                   // Unlike onCreate10_20, this stores errorBackMsg and marks the transaction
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
