/*
 * Shows the customer-receipt prompt with a countdown and passes the outcome to the print
 * callbacks. A yes tap, or the countdown running out, prints the customer receipt and then the
 * merchant one. A no tap prints only the merchant receipt, starts resetTimer and marks the
 * transaction printed.
 */
package com.selmetix.pos

import android.os.CountDownTimer
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.lifecycle.lifecycleScope
import com.selmetix.pos.utils.Statics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal fun MainActivity.printCustomerPrompt(
    customerPrintFun: () -> Job,
    merchantPrintFun: () -> Unit,
    tracking: String
) {
    // When the countdown runs out, both receipts are printed as if "yes" was pressed
    val timer = object : CountDownTimer(resetTimerTimeout * 1000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division drops the fraction, so 29400 ms left shows 29.
            binding.tvTimer.text = "زمان باقی مانده: ${millisUntilFinished / 1000} ثانیه"
        }

        override fun onFinish() {
            binding.llPrintCustomer.visibility = GONE
            customerPrintFun()
            merchantPrintFun()
        }
    }.start()

    binding.llPrintCustomer.visibility = VISIBLE
    binding.btnPrintCustomerYes.setOnClickListener {
        // Disabling the button and cancelling the timer stop a second tap or the timeout from
        // printing again.
        it.isEnabled = false
        timer.cancel()
        binding.llPrintCustomer.visibility = GONE
        customerPrintFun()
        merchantPrintFun()
    }
    binding.btnPrintCustomerNo.setOnClickListener {
        it.isEnabled = false
        timer.cancel()
        binding.llPrintCustomer.visibility = GONE
        resetTimer.start()
        lifecycleScope.launch(Dispatchers.Main) {
            if (Statics.printMerchantReceipt) binding.llPrintMerchant.visibility = VISIBLE
        }
        lifecycleScope.launch(Dispatchers.IO) {
            setTransactionPrintedDb(tracking)
        }
        merchantPrintFun()
    }
}
