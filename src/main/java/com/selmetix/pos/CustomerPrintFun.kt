/*
 * Prints a customer payment receipt from a coroutine on the IO dispatcher, tied to the activity's
 * lifecycle scope, once invoked. It then starts the activity's reset timer and, on the main
 * thread, makes llPrintMerchant visible if merchant receipts are enabled. The merchant name and
 * that flag are read from Statics at print time.
 */
package com.selmetix.pos

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.selmetix.pos.helper.ConvertHelper
import com.selmetix.pos.utils.Statics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class CustomerPrintFun(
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
                activity.printerHelper.PRINT_TYPE_PAYMENT_CUSTOMER,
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

            activity.resetTimer.start()
            activity.lifecycleScope.launch(Dispatchers.Main) {
                if (Statics.printMerchantReceipt)
                    activity.binding.llPrintMerchant.visibility = View.VISIBLE
            }
        }
    }
}
