/*
 * Shows a prompt asking whether to print a customer copy, with a countdown that prints it anyway
 * when time runs out. Yes prints at once. No records the transaction as printed, then resets the
 * screen.
 */
package com.selmetix.pos

import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun MainActivity.askForCustomerCopy(customerPrintFun:()->Job ,tracking:String) {


    // resetTimerTimeout is taken as seconds. onTick shows the whole seconds left by integer
    // division, and onFinish hides the prompt and prints without waiting for a choice.
    val timer = object : CountDownTimer(resetTimerTimeout * 1000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            binding.tvTimer.text = "زمان باقی مانده: ${millisUntilFinished / 1000} ثانیه"
        }

        override fun onFinish() {
            binding.llPrintCustomer.visibility = View.GONE
            customerPrintFun()
        }
    }.start()

    binding.llPrintCustomer.visibility = View.VISIBLE
    binding.btnPrintCustomerYes.setOnClickListener {
        // Disabling the button and cancelling the timer keep a double tap or a late onFinish from
        // printing a second copy.
        it.isEnabled = false
        timer.cancel()
        binding.llPrintCustomer.visibility = View.GONE
        customerPrintFun()
    }


    binding.btnPrintCustomerNo.setOnClickListener {
        it.isEnabled = false
        timer.cancel()
        binding.llPrintCustomer.visibility = View.GONE

        // The database write runs on IO, and reset() runs back on the main thread only after it
        // returns.
        lifecycleScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                setTransactionPrintedDb(tracking)
            }
            reset()
        }
    }
}
