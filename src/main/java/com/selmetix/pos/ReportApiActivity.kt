/*
 * Exports transaction data as JSON for a calling app. The "type" extra picks the report. "daily"
 * writes every transaction from one date to transactions.json. "summary" totals successful
 * transactions by type over an inclusive date range and writes them to summary.json. Any other
 * value returns result 1 at once. Dates are checked on the main thread. A coroutine on the IO
 * dispatcher then turns them into local-time millisecond bounds, queries transactionDao, builds
 * the JSON and saves it to the external storage root. The reply carries only "result", and the
 * caller reads the file.
 */
package com.selmetix.pos

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.selmetix.pos.data.Transaction
import com.selmetix.pos.data.TransactionDao
import com.selmetix.pos.databinding.ActivityApiBinding
import com.selmetix.pos.helper.PrinterHelper
import com.selmetix.pos.utils.Statics
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

@AndroidEntryPoint(AppCompatActivity::class)
class ReportApiActivity : Hilt_ReportApiActivity() {

    private lateinit var binding: ActivityApiBinding

    @Inject
    lateinit var printerHelper: PrinterHelper

    @Inject
    lateinit var transactionDao: TransactionDao

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityApiBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivIcon.setImageResource(R.drawable.cloud_down)
        binding.tvMsg.text = "در حال دریافت .."
        // A missing Intent and a missing extra both become "none" and end in the final else
        // branch.
        val reportType: String = intent?.getStringExtra("type") ?: "none"
        if (reportType == "daily") {
            val date = intent?.getStringExtra("date").orEmpty()
            // A missing date extra fails this check too, so the parsing helpers below only get
            // strings that passed strict parsing.
            if (!isValidDate(date)) {
                val intent = Intent()
                intent.putExtra("result", 1)
                intent.putExtra("msg", "the date is invalid")
                setResult(RESULT_OK, intent)
                finish()
                return
            }
            lifecycleScope.launch(Dispatchers.IO) {
                val (from, to) = getStartAndEndOfDayInMillis(date)
                // Both bounds are inclusive, so the query covers one whole local day from
                // 00:00:00.000 to 23:59:59.999.
                val transactions = transactionDao.getTransactionsByDate(from, to)
                val json = convertTransaction(transactions)
                saveJson("transactions.json", json)
                val intent = Intent()
                intent.putExtra("result", 0)
                setResult(RESULT_OK, intent)
                finish()
            }

        } else if (reportType == "summary") {
            val startDate = intent?.getStringExtra("start_date").orEmpty()
            val endDate = intent?.getStringExtra("end_date").orEmpty()
            if (!isValidDate(startDate) || !isValidDate(endDate)) {
                val intent = Intent()
                intent.putExtra("result", 1)
                intent.putExtra("msg", "the date is invalid")
                setResult(RESULT_OK, intent)
                finish()
                return
            }
            lifecycleScope.launch(Dispatchers.IO) {
                // The range runs from the start of startDate to the end of endDate. When both
                // extras hold the same date, the bounds match those of the daily report.
                val from = getStartOfDayInMillis(startDate)
                val to = getEndOfDayInMillis(endDate)
                val transactions = transactionDao.getTransactionsByDate(from, to)
                // Unlike the daily report, this branch writes only aggregate counts and sums, with
                // no per-transaction data.
                val json = convertSummery(transactions)
                saveJson("summary.json", json)
                val intent = Intent()
                intent.putExtra("result", 0)
                setResult(RESULT_OK, intent)
                finish()
            }
        } else {
            val intent = Intent()
            intent.putExtra("result", 1)
            setResult(RESULT_OK, intent)
            finish()
            return
        }
    }

    /**
     * Parses with the device's default locale and time zone, so the bounds are local midnight and
     * the last millisecond of that local day. On a day with no DST shift, the end is 86,399,999 ms
     * after the start.
     */
    fun getStartAndEndOfDayInMillis(dateString: String): Pair<Long, Long> {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        sdf.timeZone = TimeZone.getDefault()
        val date = sdf.parse(dateString)

        val calendar = Calendar.getInstance()
        calendar.time = date

        // Get start of the day (00:00:00)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val startOfDay = calendar.timeInMillis

        // Get end of the day (23:59:59.999)
        calendar.time = date
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        calendar.set(Calendar.MILLISECOND, 999)
        val endOfDay = calendar.timeInMillis

        return Pair(startOfDay, endOfDay)
    }

    /**
     * Performs the same calculation as the first value of getStartAndEndOfDayInMillis and gives
     * the summary range its opening bound.
     */
    fun getStartOfDayInMillis(dateString: String): Long {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        sdf.timeZone = TimeZone.getDefault()
        val date = sdf.parse(dateString)

        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        return calendar.timeInMillis
    }

    /**
     * Counterpart of getStartOfDayInMillis for the closing bound. sdf.parse throws ParseException
     * on input it cannot parse, and onCreate avoids that by validating first.
     */
    @Throws(ParseException::class)
    fun getEndOfDayInMillis(dateString: String): Long {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        sdf.timeZone = TimeZone.getDefault()
        val date = sdf.parse(dateString)

        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        calendar.set(Calendar.MILLISECOND, 999)

        return calendar.timeInMillis
    }

    /**
     * Non-lenient parsing rejects out-of-range fields such as month 13 or day 32 instead of
     * rolling them into the next month. Any exception, including one from a bad pattern in format,
     * returns false.
     */
    fun isValidDate(dateString: String, format: String = "yyyy-MM-dd"): Boolean {
        return try {
            val sdf = SimpleDateFormat(format, Locale.getDefault())
            sdf.isLenient = false
            val date = sdf.parse(dateString)
            date != null
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Builds one JSON object per transaction, in the order the query returns them. Every entry
     * takes its merchant from Statics.merchant rather than from the transaction.
     */
    private fun convertTransaction(transactions: List<Transaction>): String {
        val arr = JSONArray()
        transactions.forEach {
            val json = JSONObject()
            json.put("amount", it.amount)
            json.put("date", it.date)
            json.put("time", it.time)
            json.put("terminal", it.terminal)
            json.put("merchant", Statics.merchant)
            json.put("card", it.cardNumber)
            json.put("bank", it.bank)
            json.put("bank", it.bank)
            json.put("rrn", it.reference)
            json.put("tracking", it.tracking)
            arr.put(json)
        }
        return arr.toString()
    }


    /**
     * Counts only successful transactions, and the sums are Long. For example, successful payments
     * of 1000 and 2500 plus a failed bill give payment_qty 2, payment_sum 3500, bill_qty 0 and
     * bill_sum 0.
     */
    private fun convertSummery(transactions: List<Transaction>): String {
        var paySum: Long = 0
        var payQty = 0
        var billSum: Long = 0
        var billQty = 0
        var voucherSum: Long = 0
        var voucherQty = 0

        // Top-ups are counted together with vouchers
        transactions.forEach {
            // Failed transactions are skipped entirely, and types outside the four checked here
            // are not counted in any total.
            if (it.isSuccess) {
                if (it.type == Transaction.TYPE_PAYMENT) {
                    payQty++
                    paySum += it.amount.toLong()
                } else if (it.type == Transaction.TYPE_BILL) {
                    billQty++
                    billSum += it.amount.toLong()
                } else if (it.type == Transaction.TYPE_VOUCHER) {
                    voucherQty++
                    voucherSum += it.amount.toLong()
                } else if (it.type == Transaction.TYPE_TOPUP) {
                    voucherQty++
                    voucherSum += it.amount.toLong()
                }
            }
        }
        val json = JSONObject()
        json.put("payment_qty", payQty)
        json.put("payment_sum", paySum)
        json.put("bill_qty", billQty)
        json.put("bill_sum", billSum)
        json.put("voucher_qty", voucherQty)
        json.put("voucher_sum", voucherSum)
        return json.toString()

    }

    /**
     * Builds a file Uri in the external storage root and writes through contentResolver. use
     * closes the stream after the write. If openOutputStream returns null, nothing is written and
     * no error reaches the caller.
     */
    private fun saveJson(file: String, text: String) {
        val uri = Uri.fromFile(File(Environment.getExternalStorageDirectory(), "/$file"))
        val jsonOutputStream = contentResolver.openOutputStream(uri)
        jsonOutputStream?.use { out ->
            out.write(text.toByteArray())
        }
    }
}
