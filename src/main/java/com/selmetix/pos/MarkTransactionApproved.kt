package com.selmetix.pos

import com.selmetix.pos.data.Transaction

suspend fun MainActivity.markTransactionApproved( date: String , time: String, reference: String , tracking: String , extra: String) {
    // Saved with STATUS_FINISHED, and the fixed arguments are empty.
    updateTransactionDb(true, date, time, reference, tracking, "", extra, Transaction.STATUS_FINISHED, "","")

}
