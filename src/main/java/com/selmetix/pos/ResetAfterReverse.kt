/*
 * Resets MainActivity state after a reverse by delegating to reset.
 */
package com.selmetix.pos

suspend fun MainActivity.resetAfterReverse() {
    reset()
}
