/*
 * Calls activity.reset() and does nothing else. It keeps no state of its own.
 */
package com.selmetix.pos

class ResetAfterAdvice(
    private val activity: MainActivity
) {
    fun run(){
        activity.reset()
    }
}
