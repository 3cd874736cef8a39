/*
 * Robolectric test of the merchant's daily transaction list. It writes four rows through the
 * merchant menu's transaction DAO and opens the list from its button. It then checks how many rows
 * show, that the start button is hidden and the total line. Last, it checks that tapping a row and
 * confirming its dialog prints one more receipt.
 */
package com.selmetix.pos

import android.view.View
import com.selmetix.pos.SettingsScreens.openMerchantMenu
import com.selmetix.pos.SettingsScreens.press
import com.selmetix.pos.data.Transaction
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TransactionActivityTest {

    @After
    fun endCardReads() = SettingsScreens.endCardReads()

    @Test
    fun dailyListShowsTodayWithTotalAndReprints() {
        val menu = openMerchantMenu()
        runBlocking {
            // Only this row, a payment with the flag true and dated now, counts toward the
            // expected 120,000 total; the false-flag payment, the bill and the two-day-old row add
            // nothing.
            menu.transactionDao.insertTransaction(merchantRow(Transaction.TYPE_PAYMENT, true, "120000", "100001"))
            menu.transactionDao.insertTransaction(merchantRow(Transaction.TYPE_PAYMENT, false, "5000", "100002"))
            menu.transactionDao.insertTransaction(merchantRow(Transaction.TYPE_BILL, true, "30000", "100003"))
            // 86,400,000 ms is one day, so this row is two days old and stays out of today's list,
            // leaving three rows.
            menu.transactionDao.insertTransaction(
                merchantRow(Transaction.TYPE_PAYMENT, true, "7000", "100004", System.currentTimeMillis() - 86_400_000L * 2)
            )
        }
        val activity = press(menu, menu.binding.btnMerchantDailyTransactions, TransactionActivity::class.java)
        idleUntil { activity.transactionAdapter.itemCount == 3 }

        assertEquals(3, activity.transactionAdapter.itemCount)
        assertEquals(View.GONE, activity.binding.btnTransactionStart.visibility)
        assertEquals("جمع خرید موفق: 120,000 ریال", activity.binding.tvTransactionTotal.text.toString())

        val printedBefore = printedReceipts()
        activity.binding.rvTransactions.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_dialog_transaction_submit).performClick()
        assertEquals(printedBefore + 1, printedReceipts())
    }
}
