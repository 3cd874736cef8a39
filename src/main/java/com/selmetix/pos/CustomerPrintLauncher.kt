/*
 * A no-argument function returning Job, so it fits anywhere `() -> Job` is expected. Each call
 * starts a new coroutine that passes the captured receipt fields, the formatted activity amount
 * and extras to `activity.print` as a bill.
 */
package com.selmetix.pos

import androidx.lifecycle.lifecycleScope
import com.selmetix.pos.helper.ConvertHelper
import com.selmetix.pos.utils.Statics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Prints the customer bill in the background, then resets the screen on the main thread.
@Suppress("LogNotTimber")
internal class CustomerPrintLauncher(
    private val activity: MainActivity,
    private val date: String,
    private val time: String,
    private val terminal: String,
    private val reference: String,
    private val cardNumber: String,
    private val bank: String,
    private val tracking: String,
    private val extras: ArrayList<String>,
) : () -> Job {
    /**
     * The returned Job lets callers cancel or join. Because it is tied to `lifecycleScope`, it is
     * cancelled when the activity is destroyed.
     */
    override fun invoke(): Job = activity.lifecycleScope.launch(Dispatchers.IO) {
        activity.print(
            activity.printerHelper.PRINT_TYPE_BILL, true,
            date,
            time,
            Statics.merchant,
            terminal,
            reference,
            cardNumber,
            bank,
            tracking,
            ConvertHelper.priceFormat(activity.amount.toLong()),
            "",
            extras,
        )
        // Reached only after print returns.
        withContext(Dispatchers.Main) {
            activity.reset()
        }
    }
}
