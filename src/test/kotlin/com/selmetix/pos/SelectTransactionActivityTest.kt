/*
 * Checks the merchant screen's delete action. Two payment rows are stored, then the delete button
 * and its confirm dialog are pressed twice: once with the printer out of paper and once with
 * paper. After each round the row count and the printed receipt count are compared. The confirm
 * lambda is reused so both rounds take the same path through the screen.
 */
package com.selmetix.pos

import android.view.View
import com.melmerio.trans.api.PrinterApi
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SelectTransactionActivityTest {

    @After
    fun endCardReads() = SettingsScreens.endCardReads()

    @Test
    fun deleteConfirmedPrintsReportThenDeletes() {
        val menu = openMerchantMenu()
        val dao = menu.transactionDao
        runBlocking {
            dao.insertTransaction(merchantRow(Transaction.TYPE_PAYMENT, true, "10000", "400001"))
            dao.insertTransaction(merchantRow(Transaction.TYPE_PAYMENT, true, "9000", "400002", status = Transaction.STATUS_ADVICE))
        }
        val activity = press(menu, menu.binding.btnMerchantSelectTransaction, SelectTransactionActivity::class.java)
        // Taken before any delete, so the final check counts exactly one new printout, the report,
        // whatever earlier screens printed.
        val printedBefore = printedReceipts()
        val confirmDelete = {
            activity.binding.btnMerchantDeleteTransactions.performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_dialog_confirm_submit).performClick()
        }

        // Without paper the report can't be printed, so nothing is deleted.
        PrinterApi.setPaperOut(true)
        confirmDelete()
        // The counter caps the first wait: with no paper the row count never drops, so the
        // condition ends once it has been checked about 50 times.
        var rounds = 0
        idleUntil { runBlocking { dao.getTransactions() }.size < 2 || rounds++ > 50 }
        PrinterApi.setPaperOut(false)
        assertEquals("خطا: پرینتر کاغذ ندارد", ShadowToast.getTextOfLatestToast())
        assertEquals(2, runBlocking { dao.getTransactions() }.size)

        confirmDelete()
        idleUntil { runBlocking { dao.getTransactions() }.size < 2 }

        assertEquals(printedBefore + 1, printedReceipts())
        // The reported row is gone; the pending advice stays to be sent.
        assertEquals(listOf("400002"), runBlocking { dao.getTransactions() }.map { it.tracking })
    }
}
