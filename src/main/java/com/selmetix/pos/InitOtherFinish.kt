/*
 * Calls reset on the activity when the init-other step finishes.
 */
package com.selmetix.pos

fun MainActivity.resetAfterInitOtherFinish() {
    reset()
}
