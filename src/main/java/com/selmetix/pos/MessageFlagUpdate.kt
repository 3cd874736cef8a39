/*
 * Sets the shared flag to true while the last transaction is unfinished, and to false otherwise.
 */
package com.selmetix.pos

import kotlin.jvm.internal.Ref

suspend fun updateMessageFlag(hasMessageToSend: Ref.BooleanRef, activity: MainActivity) {
    hasMessageToSend.element = !activity.isLastTransactionFinished()
}
