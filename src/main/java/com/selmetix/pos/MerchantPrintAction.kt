/*
 * Sets up the merchant receipt step at the end of a transaction. When Statics.printMerchantReceipt
 * is set, it only installs Yes/No listeners. Yes runs MerchantPrintCoroutine with the receipt
 * fields, and No runs MerchantTrackingCoroutine with the tracking value. Otherwise it runs
 * MerchantOkCoroutine at once. On OK, it runs TrackingPrintedCoroutine and then resets the
 * activity.
 */
package com.selmetix.pos

import androidx.lifecycle.lifecycleScope
import com.selmetix.pos.utils.Statics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MerchantPrintAction(
    private val activity: MainActivity,
    private val date: String,
    private val time: String,
    private val terminal: String,
    private val reference: String,
    private val cardNumber: String,
    private val bank: String,
    private val tracking: String,
    private val amount: String
) : () -> Unit {
    override fun invoke() {
        if (Statics.printMerchantReceipt) {
            activity.binding.btnPrintMerchantYes.setOnClickListener {
                // Disabling the button first stops a second tap from launching a duplicate
                // coroutine.
                it.isEnabled = false
                // Only the Yes path cancels resetTimer; the No path leaves it running.
                activity.resetTimer.cancel()
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    MerchantPrintCoroutine(
                        activity,
                        date,
                        time,
                        terminal,
                        reference,
                        cardNumber,
                        bank,
                        tracking,
                        amount
                    ).invoke(this)
                }
            }

            activity.binding.btnPrintMerchantNo.setOnClickListener {
                it.isEnabled = false
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    MerchantTrackingCoroutine(activity, tracking).invoke(this)
                }
            }
        }
        else {
            activity.lifecycleScope.launch(Dispatchers.Main) {
                MerchantOkCoroutine(activity).invoke(this)
            }

            activity.binding.btnMsgOk.setOnClickListener {
                it.isEnabled = false
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    // withContext suspends until the IO work ends, so reset() runs only after the
                    // tracking step is finished.
                    withContext(Dispatchers.IO){
                        TrackingPrintedCoroutine(activity, tracking).invoke(this)
                    }
                    activity.reset()
                }
            }
        }
    }
}
