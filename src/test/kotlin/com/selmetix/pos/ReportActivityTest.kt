/*
 * Fills the transaction table, opens ReportActivity from the merchant menu and picks a start date
 * three days back in the Persian date picker. The test then checks the per-type counts and sums
 * and that printing adds one page. Rows older than the start, or failed, must stay out of the
 * totals. Payments come to 10,000 + 20,000 = 30,000 over 2 rows. The 999 failure and the 50,000
 * row from ten days back are left out. The voucher line counts both the voucher and the top-up
 * row: 3,000 + 2,000 over 2 rows.
 */
package com.selmetix.pos

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.ViewGroup
import android.widget.NumberPicker
import com.selmetix.pos.SettingsScreens.openMerchantMenu
import com.selmetix.pos.SettingsScreens.press
import com.selmetix.pos.data.Transaction
import ir.hamsaa.persiandatepicker.api.PersianPickerDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ReportActivityTest {

    @After
    fun endCardReads() = SettingsScreens.endCardReads()

    @Test
    fun rangePickedInPersianDatesGivesPrintedTotals() {
        val menu = openMerchantMenu()
        // Milliseconds in a day, used to place rows and the start date relative to now.
        val day = 86_400_000L
        val now = System.currentTimeMillis()
        runBlocking {
            val dao = menu.transactionDao
            // Two days old, so it falls after the chosen start and counts.
            dao.insertTransaction(merchantRow(Transaction.TYPE_PAYMENT, true, "10000", "200001", now - 2 * day))
            dao.insertTransaction(merchantRow(Transaction.TYPE_PAYMENT, true, "20000", "200002"))
            dao.insertTransaction(merchantRow(Transaction.TYPE_PAYMENT, false, "999", "200003"))
            dao.insertTransaction(merchantRow(Transaction.TYPE_BILL, true, "5000", "200004"))
            dao.insertTransaction(merchantRow(Transaction.TYPE_VOUCHER, true, "3000", "200005"))
            dao.insertTransaction(merchantRow(Transaction.TYPE_TOPUP, true, "2000", "200006"))
            // Ten days old, before the start, so it must not count.
            dao.insertTransaction(merchantRow(Transaction.TYPE_PAYMENT, true, "50000", "200007", now - 10 * day))
        }
        val activity = press(menu, menu.binding.btnMerchantReport, ReportActivity::class.java)

        // start: three days ago in the Persian picker, then 00:00 in the time picker
        activity.binding.btnReportStart.performClick()
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        val start = PersianPickerDate.fromTimestamp(now - 3 * day)
        // The date wheels are set by child index as the picker lays them out: 2 for the year, 1
        // for the month, 0 for the day.
        val wheels = (shadowOf(picker).view as ViewGroup)
        (wheels.getChildAt(2) as NumberPicker).value = start.persianYear
        (wheels.getChildAt(1) as NumberPicker).value = start.persianMonth
        (wheels.getChildAt(0) as NumberPicker).value = start.persianDay
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs pending main-thread work so the next dialog has been shown before it is fetched.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The totals are computed asynchronously, so the test waits for the payment count to show.
        idleUntil { activity.binding.tvReportPaymentQty.text.toString() == "2" }

        assertEquals("2", activity.binding.tvReportPaymentQty.text.toString())
        assertEquals("30,000 ریال ", activity.binding.tvReportPaymentSum.text.toString())
        assertEquals("1", activity.binding.tvReportBillQty.text.toString())
        assertEquals("5,000 ریال ", activity.binding.tvReportBillSum.text.toString())
        assertEquals("2", activity.binding.tvReportVoucherQty.text.toString())
        assertEquals("5,000 ریال ", activity.binding.tvReportVoucherSum.text.toString())

        val printedBefore = printedReceipts()
        activity.binding.btnReportPrint.performClick()
        // Checked with no wait, because the page is already written when the click returns.
        assertEquals(printedBefore + 1, printedReceipts())
    }
}
