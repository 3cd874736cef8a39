/*
 * Prints a top-up receipt from a coroutine on the IO dispatcher in the activity's lifecycle scope.
 * Once print returns, it shows the OK button on the main thread and gives it a click handler. A
 * tap marks the transaction printed in the database by its tracking value, then resets the
 * activity.
 */
package com.selmetix.pos

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.selmetix.pos.helper.ConvertHelper
import com.selmetix.pos.helper.LazyLog
import com.selmetix.pos.utils.Statics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class TopUpPrintFun(
    private val activity: MainActivity,
    private val date: String,
    private val time: String,
    private val terminal: String,
    private val reference: String,
    private val cardNumber: String,
    private val bank: String,
    private val tracking: String,
    private val amount: String,
    private val extras: ArrayList<String>,
) : () -> Job {
    override fun invoke(): Job {
        return activity.lifecycleScope.launch(Dispatchers.IO) {

            activity.print(
                activity.printerHelper.PRINT_TYPE_TOPUP,
                true,
                date,
                time,
                Statics.merchant,
                terminal,
                reference,
                cardNumber,
                bank,
                tracking,
                ConvertHelper.priceFormat(amount.toLong()),
                "",
                extras
            )


            activity.lifecycleScope.launch(Dispatchers.Main) {
                activity.forceHideBack = false
                activity.binding.btnMsgOk.visibility = View.VISIBLE

                LazyLog.d("samad", "set ok visible")
            }
            activity.binding.btnMsgOk.setOnClickListener {
                // The button is disabled first, so repeated taps do not start a second database
                // update and reset.
                it.isEnabled = false
                activity.lifecycleScope.launch(Dispatchers.Main) {

                    // withContext suspends until the database write on IO finishes, so reset on
                    // Main runs only after it.
                    withContext(Dispatchers.IO) {
                        activity.setTransactionPrintedDb(tracking)
                    }
                    activity.reset()
                }
            }
        }
    }
}
