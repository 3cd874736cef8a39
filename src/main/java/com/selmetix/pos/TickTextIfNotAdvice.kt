/*
 * Updates tvTimer with the remaining whole seconds. When the activity's action is payment advice,
 * the text is left as it was.
 */
package com.selmetix.pos

class TickTextIfNotAdvice(
    private val activity: MainActivity,
    private val millisUntilFinished: Long
) {
    fun run() {
        if (activity.action != activity.ACTION_PAYMENT_ADVICE)
            activity.binding.tvTimer.text = "زمان باقی مانده: ${millisUntilFinished / 1000} ثانیه"
    }
}
