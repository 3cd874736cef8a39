package com.selmetix.pos

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Marks the transaction as printed off the main thread, then resets the screen.
@Suppress("LogNotTimber")
internal class MerchantTrackingCoroutine(private val activity: MainActivity, private val tracking: String) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The database write runs off the caller's thread.
        withContext(Dispatchers.IO) {
            activity.setTransactionPrintedDb(tracking)
        }

        // Reset waits until the write completes.
        activity.reset()
    }
}
