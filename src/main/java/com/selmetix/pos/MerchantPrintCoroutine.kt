/*
 * Used as a suspend coroutine body, with its scope argument unused. The receipt fields are
 * captured when it is built and passed to `activity.print` as a merchant payment.
 */
package com.selmetix.pos

import android.view.View
import com.selmetix.pos.helper.ConvertHelper
import com.selmetix.pos.utils.Statics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Hides the merchant print button, prints the merchant copy on the IO dispatcher, then resets.
@Suppress("LogNotTimber")
internal class MerchantPrintCoroutine(
    private val activity: MainActivity,
    private val date: String,
    private val time: String,
    private val terminal: String,
    private val reference: String,
    private val cardNumber: String,
    private val bank: String,
    private val tracking: String,
    private val amount: String,
) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Runs on the caller's dispatcher before switching to IO, so the button is hidden while
        // printing.
        activity.binding.llPrintMerchant.visibility = View.GONE
        withContext(Dispatchers.IO) {
            // `amount.toLong()` throws `NumberFormatException` for a non-integer string such as
            // "12,000", and reset is then skipped.
            activity.print(
                activity.printerHelper.PRINT_TYPE_PAYMENT_merchant, true,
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
            )
        }
        // `withContext` suspends until print returns, so reset always follows it, back on the
        // caller's dispatcher.
        activity.reset()
    }
}
