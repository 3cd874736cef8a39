/*
 * Shows the remaining time on tvTimer in whole seconds. Integer division turns 9999 ms into 9.
 */
package com.selmetix.pos

class TickText(
    private val activity:MainActivity,
    private val millisUntilFinished:Long
) {
    fun run(){
        activity.binding.tvTimer.text = "زمان باقی مانده: ${millisUntilFinished / 1000} ثانیه"
    }
}
