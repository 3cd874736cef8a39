/*
 * Resets MainActivity state after a send, using the same reset call as resetAfterReverse.
 */
package com.selmetix.pos

suspend fun MainActivity.resetAfterSend() {
    reset()

}
