/*
 * Marks the stored transaction whose tracking matches the advice response as finished. The cast
 * throws ClassCastException for any other IsoResponse type.
 */
package com.selmetix.pos

import com.selmetix.pos.data.Transaction
import com.selmetix.pos.iso.IsoResponse

class UpdateAdviceStatus(
    private val activity: MainActivity,
    private val response: IsoResponse
) {
    suspend fun run() {
        activity.updateTransactionStatusDb(
            tracking = (response as IsoResponse.AdviceResponse).tracking,
            status = Transaction.STATUS_FINISHED
        )
    }
}
