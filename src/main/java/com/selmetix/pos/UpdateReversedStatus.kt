/*
 * Marks the transaction matching the reverse response's tracking as STATUS_FINISHED in the
 * database.
 */
package com.selmetix.pos

import com.selmetix.pos.data.Transaction
import com.selmetix.pos.iso.IsoResponse

suspend fun MainActivity.updateReversedStatus(iSoResponse: IsoResponse) =
    updateTransactionStatusDb(
        (iSoResponse as IsoResponse.ReverseResponse).tracking,
        Transaction.STATUS_FINISHED
    )
