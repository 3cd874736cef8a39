/*
 * Calls `activity.setTransactionPrintedDb` on whichever dispatcher invokes it, with no reset
 * afterwards.
 */
package com.selmetix.pos

import kotlinx.coroutines.CoroutineScope

@Suppress("LogNotTimber")
internal class TrackingPrintedCoroutine(private val activity: MainActivity, private val tracking: String) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.setTransactionPrintedDb(tracking)
    }
}
