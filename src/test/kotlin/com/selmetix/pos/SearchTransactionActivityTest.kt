/*
 * Inserts a failed payment with tracking 300777, then a successful one with 300778, and searches
 * for "0077", which both trackings contain. The result shown is 300778 with its amount, and
 * reprinting it adds one page. A search with no match shows the not-found message and hides the
 * print button again.
 */
package com.selmetix.pos

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.selmetix.pos.SettingsScreens.openMerchantMenu
import com.selmetix.pos.SettingsScreens.press
import com.selmetix.pos.data.Transaction
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchTransactionActivityTest {

    @After
    fun endCardReads() = SettingsScreens.endCardReads()

    @Test
    fun searchFindsNewestMatchAndReprintsItOrSaysNothingFound() {
        val menu = openMerchantMenu()
        runBlocking {
            menu.transactionDao.insertTransaction(merchantRow(Transaction.TYPE_PAYMENT, false, "4000", "300777"))
            menu.transactionDao.insertTransaction(merchantRow(Transaction.TYPE_PAYMENT, true, "45000", "300778"))
        }
        val activity = press(menu, menu.binding.btnMerchantSearch, SearchTransactionActivity::class.java)
        val query = activity.findViewById<EditText>(R.id.et_searchTransaction)
        val print = activity.findViewById<View>(R.id.btn_searchTransactionPrint)

        query.setText("0077")
        activity.findViewById<View>(R.id.btn_searchTransaction).performClick()
        // The search runs asynchronously, and the print button shows only once a match is on
        // screen.
        idleUntil { print.visibility == View.VISIBLE }
        assertEquals("300778", activity.findViewById<TextView>(R.id.tv_search_transaction_tracking).text.toString())
        assertEquals("45,000 ریال", activity.findViewById<TextView>(R.id.tv_search_transaction_amount).text.toString())

        val printedBefore = printedReceipts()
        print.performClick()
        // Also waits for the button to be enabled again, which is when the reprint has completed.
        idleUntil { printedReceipts() == printedBefore + 1 && print.isEnabled }
        assertEquals(printedBefore + 1, printedReceipts())

        query.setText("999999")
        activity.findViewById<View>(R.id.btn_searchTransaction).performClick()
        val message = activity.findViewById<TextView>(R.id.tv_searchTransaction)
        idleUntil { message.visibility == View.VISIBLE }
        assertEquals("تراکنشی یافت نشد", message.text.toString())
        // The button shown for the earlier match is hidden again when nothing is found.
        assertEquals(View.GONE, print.visibility)
    }
}
