/*
 * Calls ReportApiActivity with string extras and reads its result and the JSON files it writes to
 * external storage. call() waits until the screen finishes and returns it with its result intent.
 * An unknown type gives result 1. A daily export for today lists that day's rows, failed ones
 * included, in insertion order. A five-day summary counts only successful payments and sums bills
 * and vouchers. An impossible date gives an error message.
 */
package com.selmetix.pos

import android.app.Activity
import android.content.Intent
import android.os.Environment
import org.robolectric.RuntimeEnvironment
import com.selmetix.pos.data.Transaction
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReportApiActivityTest {

    /**
     * The activity is returned as well, so its transactionDao can be used to insert rows.
     */
    private fun call(vararg extras: Pair<String, String>): Pair<Activity, Intent?> {
        val intent = Intent(RuntimeEnvironment.getApplication(), ReportApiActivity::class.java)
        extras.forEach { intent.putExtra(it.first, it.second) }
        val activity = Robolectric.buildActivity(ReportApiActivity::class.java, intent).setup().get()
        idleUntil { activity.isFinishing }
        return activity to shadowOf(activity).resultIntent
    }

    @Test
    fun dailyAndSummaryExportsAreWrittenAsJson() {
        // an unknown type takes the error branch
        val (first, unknown) = call("type" to "weekly")
        assertEquals(1, unknown!!.getIntExtra("result", -1))

        val day = 86_400_000L
        val now = System.currentTimeMillis()
        runBlocking {
            val dao = (first as ReportApiActivity).transactionDao
            dao.insertTransaction(merchantRow(Transaction.TYPE_PAYMENT, true, "25000", "600001"))
            dao.insertTransaction(merchantRow(Transaction.TYPE_BILL, true, "4000", "600002"))
            dao.insertTransaction(merchantRow(Transaction.TYPE_PAYMENT, false, "1000", "600003"))
            // Three days old: left out of today's daily export but inside the five-day summary,
            // where its 5000 is reported under voucher_sum.
            dao.insertTransaction(merchantRow(Transaction.TYPE_TOPUP, true, "5000", "600004", now - 3 * day))
        }
        // Dates are sent as yyyy-MM-dd, so the daily call for today sends that day's date in this
        // form.
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        val (_, daily) = call("type" to "daily", "date" to format.format(now))
        assertEquals(0, daily!!.getIntExtra("result", -1))
        val rows = JSONArray(File(Environment.getExternalStorageDirectory(), "transactions.json").readText())
        // 600003 is a failed payment yet still appears in the daily list. 600004 is missing
        // because it is from another day.
        assertEquals(listOf("600001", "600002", "600003"), (0 until rows.length()).map { rows.getJSONObject(it).getString("tracking") })

        val (_, summary) = call("type" to "summary", "start_date" to format.format(now - 5 * day), "end_date" to format.format(now))
        assertEquals(0, summary!!.getIntExtra("result", -1))
        val totals = JSONObject(File(Environment.getExternalStorageDirectory(), "summary.json").readText())
        // Only one payment counts, because the failed 1000 row is left out of the summary.
        assertEquals(1, totals.getInt("payment_qty"))
        assertEquals(25000L, totals.getLong("payment_sum"))
        assertEquals(4000L, totals.getLong("bill_sum"))
        assertEquals(5000L, totals.getLong("voucher_sum"))

        // Month 13 and day 40 cannot be parsed as a date.
        val (_, badDate) = call("type" to "daily", "date" to "1405-13-40")
        assertEquals("the date is invalid", badDate!!.getStringExtra("msg"))
    }
}
