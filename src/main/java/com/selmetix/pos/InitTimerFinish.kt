/*
 * Calls reset on the activity when the init timer finishes.
 */
package com.selmetix.pos

fun MainActivity.resetAfterInitTimerFinish() {
    reset()
}
