/*
 * Shows the customer-copy prompt with a countdown, and prints that copy by default when time runs
 * out. Yes and No each cancel the timer and hide the panel. Yes prints the copy, while No marks
 * the transaction printed by rrn and then resets the activity.
 */
package com.selmetix.pos

import android.os.CountDownTimer
import android.view.View

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun promptCustomerPrint(activity: MainActivity, customerPrintFun: () -> Job, rrn: String) {
    // Prints the customer copy automatically once the countdown runs out
    val timer = object : CountDownTimer(activity.resetTimerTimeout * 1000, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            activity.binding.tvTimer.text = "زمان باقی مانده: ${millisUntilFinished / 1000} ثانیه"
        }

        override fun onFinish() {
            activity.binding.llPrintCustomer.visibility = View.GONE
            customerPrintFun()
        }
    }.start()
    activity.binding.llPrintCustomer.visibility = View.VISIBLE
    activity.binding.btnPrintCustomerYes.setOnClickListener { view ->
        view.isEnabled = false
        timer.cancel()
        activity.binding.llPrintCustomer.visibility = View.GONE
        customerPrintFun()
    }
    activity.binding.btnPrintCustomerNo.setOnClickListener { view ->
        view.isEnabled = false
        timer.cancel()
        activity.binding.llPrintCustomer.visibility = View.GONE
        // The database write runs on IO, and reset runs on Main only after that write has
        // finished.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                activity.setTransactionPrintedDb(rrn)
            }
            activity.reset()
        }


    }

}
