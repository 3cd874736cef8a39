package com.selmetix.pos

import android.content.Intent
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.selmetix.pos.data.Transaction
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TransactionActivityTest {

    @Test
    fun dailyListShowsTodayWithTotalAndReprints() {
        val intent = Intent(RuntimeEnvironment.getApplication(), TransactionActivity::class.java)
            .putExtra("isDailyReport", true)
        val activity = Robolectric.buildActivity(TransactionActivity::class.java, intent).setup().get()
        runBlocking {
            activity.transactionDao.insertTransaction(merchantRow(Transaction.TYPE_PAYMENT, true, "120000", "100001"))
            activity.transactionDao.insertTransaction(merchantRow(Transaction.TYPE_PAYMENT, false, "5000", "100002"))
            activity.transactionDao.insertTransaction(merchantRow(Transaction.TYPE_BILL, true, "30000", "100003"))
            activity.transactionDao.insertTransaction(
                merchantRow(Transaction.TYPE_PAYMENT, true, "7000", "100004", System.currentTimeMillis() - 86_400_000L * 2)
            )
        }
        activity.filter()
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
