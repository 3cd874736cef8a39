/*
 * Shows totals of successful transactions between a start and an end moment, grouped as payments,
 * bills and vouchers with counts and rial sums, and can print them. onCreate sets the range to
 * today from 00:00:00.000 to 23:59:59.999, builds two Persian date picker dialogs that each lead
 * into a 24-hour time picker, and calls filter() once. Each later time pick rewrites startOfDay or
 * endOfDay and calls filter() again. filter() queries the DAO on the IO dispatcher, tallies the
 * results by type, then fills the views and rebinds the print button on the main thread. A
 * 60-second countdown closes the screen, and each tap on start, end or print restarts it through
 * resetCount().
 */
package com.selmetix.pos

import android.app.TimePickerDialog
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.selmetix.pos.data.Transaction
import com.selmetix.pos.data.TransactionDao
import com.selmetix.pos.databinding.ActivityReportBinding
import com.selmetix.pos.helper.JalaliCalc
import com.selmetix.pos.helper.LazyLog
import com.selmetix.pos.helper.PrinterHelper
import com.selmetix.pos.utils.Statics
import dagger.hilt.android.AndroidEntryPoint
import ir.hamsaa.persiandatepicker.PersianDatePickerDialog
import ir.hamsaa.persiandatepicker.api.PersianPickerDate
import ir.hamsaa.persiandatepicker.api.PersianPickerListener
import java.text.DecimalFormat
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint(AppCompatActivity::class)
class ReportActivity : Hilt_ReportActivity() {

    @Inject
    lateinit var transactionDao: TransactionDao

    @Inject
    lateinit var printerHelper: PrinterHelper

    /**
     * The conversion methods call GregorianToPersian and then read jalaliCalc.date, so those two
     * steps must stay together on this one shared instance.
     */
    private val jalaliCalc = JalaliCalc()
    lateinit var countDownTimer: CountDownTimer
    lateinit var binding: ActivityReportBinding
    /**
     * startOfDay and endOfDay are the inclusive query range in epoch milliseconds: the pickers
     * write them and filter() reads them.
     */
    var startOfDay: Long = 0
    var endOfDay: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReportBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.llBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // The timer runs 60000 ms with 1000 ms ticks and does nothing per tick; if no tap restarts
        // it, onFinish closes the screen after one minute.
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                finish()
            }
        }
        countDownTimer.start()

        startOfDay = getStartOfDay(System.currentTimeMillis(), 0, 0)
        endOfDay = getEndOfDay(System.currentTimeMillis(), 23, 59)


        // The picker's initial date is the startOfDay value at the time the dialog is built, so
        // later picks do not move it, and 1401 is the lowest year it offers.
        val startDateDoalog = PersianDatePickerDialog(this)
            .setPositiveButtonString("باشه")
            .setNegativeButton("بیخیال")
            .setTodayButton("امروز")
            .setTodayButtonVisible(true)
            .setMinYear(1401)
            .setInitDate(startOfDay)
            .setActionTextColor(Color.GRAY)
            .setTitleType(2)
            .setShowInBottomSheet(true)
            .setListener(object : PersianPickerListener {
                override fun onDateSelected(persianPickerDate: PersianPickerDate) {
                    LazyLog.d("REPORT DATE", "onDateSelected: ${persianPickerDate.timestamp}")
                    LazyLog.d("REPORT DATE", "start: ${startOfDay}")
                    // The time picker opens at 0:00 in 24-hour mode, and only a confirmed pick
                    // runs the lambda; the label shows hour and minute without zero padding, e.g.
                    // "9:5".
                    val dialog = TimePickerDialog(
                        this@ReportActivity,
                        { _, i, i1 ->

                            binding.btnReportStart.text =
                                " شروع: ${persianPickerDate.persianYear}/${persianPickerDate.persianMonth}/${persianPickerDate.persianDay}  $i:$i1"
                            // The picked day is combined with the chosen time, e.g. 9:30 gives
                            // that day at 09:30:00.000 local time, and the totals are then
                            // recomputed for the new range.
                            startOfDay = getStartOfDay(persianPickerDate.timestamp, i, i1)
                            filter()
                        },
                        0,
                        0,
                        true
                    )
                    dialog.setButton(TimePickerDialog.BUTTON_POSITIVE, "تایید", dialog)
                    dialog.setButton(TimePickerDialog.BUTTON_NEGATIVE, "انصراف", dialog)
                    dialog.show()
                }

                override fun onDismissed() {
                }
            })

        val endDateDoalog = PersianDatePickerDialog(this)
            .setPositiveButtonString("باشه")
            .setNegativeButton("بیخیال")
            .setTodayButton("امروز")
            .setTodayButtonVisible(true)
            .setMinYear(1401)
            .setInitDate(endOfDay)
            .setActionTextColor(Color.GRAY)
            .setTitleType(2)
            .setShowInBottomSheet(true)
            .setListener(object : PersianPickerListener {
                override fun onDateSelected(persianPickerDate: PersianPickerDate) {
                    LazyLog.d("REPORT DATE", "onDateSelected: ${persianPickerDate.timestamp}")
                    LazyLog.d("REPORT DATE", "start: ${endOfDay}")
                    // Mirrors the start dialog but writes endOfDay; nothing here checks that the
                    // end comes after the start.
                    val dialog = TimePickerDialog(
                        this@ReportActivity,
                        { _, i, i1 ->

                            binding.btnReportEnd.text =
                                " پایان: ${persianPickerDate.persianYear}/${persianPickerDate.persianMonth}/${persianPickerDate.persianDay}  $i:$i1"
                            // For example, choosing 23:59 gives that day at 23:59:59.999, so
                            // transactions in that last minute are still counted.
                            endOfDay = getEndOfDay(persianPickerDate.timestamp, i, i1)
                            filter()
                        },
                        0,
                        0,
                        true
                    )
                    dialog.setButton(TimePickerDialog.BUTTON_POSITIVE, "تایید", dialog)
                    dialog.setButton(TimePickerDialog.BUTTON_NEGATIVE, "انصراف", dialog)
                    dialog.show()
                }

                override fun onDismissed() {
                }
            })

        // These initial labels show only today's Persian date without a time, unlike the labels
        // set after a pick.
        binding.btnReportStart.text =
            "شروع: ${gregorianToPersian(System.currentTimeMillis())}"
        binding.btnReportEnd.text =
            "پایان: ${gregorianToPersian(System.currentTimeMillis())}"

        // Restarting the countdown before showing the picker gives the user a fresh 60 seconds to
        // choose.
        binding.btnReportStart.setOnClickListener {
            resetCount()
            startDateDoalog.show()
        }

        binding.btnReportEnd.setOnClickListener {

            resetCount()
            endDateDoalog.show()

        }
        // This first run uses today's full-day range set above.
        filter()

    }

    /**
     * Keeps the calendar day of date in the device's default time zone and replaces its time of
     * day with hour:minute.
     */
    fun getStartOfDay(date: Long, hour: Int, minute: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = date
        // Seconds and milliseconds are forced to 0 so the range starts exactly at the chosen
        // minute, e.g. 09:30 becomes 09:30:00.000.
        calendar[calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH], hour, minute] =
            0
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    /**
     * Same as getStartOfDay, but places the instant at the end of the chosen minute.
     */
    fun getEndOfDay(date: Long, hour: Int, minute: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = date
        // Seconds are forced to 59 and milliseconds to 999 so the chosen end minute is included,
        // e.g. 23:59 becomes 23:59:59.999.
        calendar[calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH], hour, minute] =
            59
        calendar.set(Calendar.MILLISECOND, 999)
        return calendar.timeInMillis
    }

    /**
     * Calendar months are 0-based, so one is added before conversion, e.g. March (2) is passed as
     * 3; the time of day is dropped.
     */
    fun gregorianToPersian(timeInMilis: Long): String {
        val now = Calendar.getInstance()
        now.timeInMillis = timeInMilis
        val year: Int = now.get(Calendar.YEAR)
        val month: Int = now.get(Calendar.MONTH) + 1
        val day: Int = now.get(Calendar.DAY_OF_MONTH)
        jalaliCalc.GregorianToPersian(year, month, day)
        return jalaliCalc.date
    }

    /**
     * Adds the 24-hour time without zero padding, e.g. 14:05:07 appears as "14:5:7".
     */
    fun gregorianToPersianWithTime(timeInMilis: Long): String {
        val now = Calendar.getInstance()
        now.timeInMillis = timeInMilis
        val year: Int = now.get(Calendar.YEAR)
        val month: Int = now.get(Calendar.MONTH) + 1
        val day: Int = now.get(Calendar.DAY_OF_MONTH)
        jalaliCalc.GregorianToPersian(year, month, day)
        return jalaliCalc.date + " - " + now.get(Calendar.HOUR_OF_DAY) + ":" + now.get(Calendar.MINUTE) + ":" + now.get(
            Calendar.SECOND
        )
    }

    /**
     * "#,###" groups thousands, and the separator is forced to a comma whatever the locale, e.g.
     * 1234567 becomes "1,234,567".
     */
    fun priceFromat(amount: Long): String {
        val formatter = DecimalFormat("#,###")
        val symbols = formatter.decimalFormatSymbols
        symbols.groupingSeparator = ','
        formatter.decimalFormatSymbols = symbols
        return formatter.format(amount)
    }

    /**
     * Each call starts its own coroutine in lifecycleScope, so the work is cancelled when the
     * activity is destroyed.
     */
    fun filter() {
        lifecycleScope.launch(Dispatchers.IO) {
            val transactions = transactionDao.getTransactionsByDate(startOfDay, endOfDay)
            var paymentQty = 0
            var paymentSum: Long = 0
            var voucherQty = 0
            var voucherSum: Long = 0
            var billQty = 0
            var billSum: Long = 0

            // Only successful transactions are counted, and types other than the four listed are
            // skipped; each amount is widened with toLong() before it is added.
            transactions.filter { it.isSuccess }.forEach {
                when (it.type) {
                    Transaction.TYPE_PAYMENT -> {
                        paymentQty += 1
                        paymentSum += it.amount.toLong()
                    }

                    Transaction.TYPE_BILL -> {
                        billQty += 1
                        billSum += it.amount.toLong()
                    }

                    Transaction.TYPE_VOUCHER -> {
                        voucherQty += 1
                        voucherSum += it.amount.toLong()
                    }

                    // top-ups are reported together with vouchers
                    Transaction.TYPE_TOPUP -> {
                        voucherQty += 1
                        voucherSum += it.amount.toLong()
                    }
                }
            }

            // Views may only be changed on the main thread, so the totals are handed back here.
            withContext(Dispatchers.Main) {
                binding.tvReportPaymentQty.text = paymentQty.toString()
                binding.tvReportPaymentSum.text = priceFromat(paymentSum) + " ریال "
                binding.tvReportBillQty.text = billQty.toString()
                binding.tvReportBillSum.text = priceFromat(billSum) + " ریال "
                binding.tvReportVoucherQty.text = voucherQty.toString()
                binding.tvReportVoucherSum.text = priceFromat(voucherSum) + " ریال "
                // The listener is replaced on each run, so a print uses the figures of the latest
                // completed run, while the range labels are read at the moment of the tap.
                binding.btnReportPrint.setOnClickListener {
                    resetCount()
                    if (isPrinterAvailable()) {
                        // The sums are passed already formatted, without the rial suffix used on
                        // screen.
                        printerHelper.printReport(
                            binding.btnReportStart.text.toString(),
                            binding.btnReportEnd.text.toString(),
                            Statics.merchant,
                            Statics.terminal,
                            paymentQty.toString(),
                            priceFromat(paymentSum),
                            voucherQty.toString(),
                            priceFromat(voucherSum),
                            billQty.toString(),
                            priceFromat(billSum)
                        )
                    }
                }
            }
        }
    }

    /**
     * Adds up the amounts of payment transactions only, and does not check isSuccess.
     */
    private fun sum(data: List<Transaction>): Long {
        var sum: Long = 0
        data.forEach {
            if (it.type == Transaction.TYPE_PAYMENT) {
                sum += it.amount.toLong()
            }

        }
        return sum
    }

    /**
     * Only status 136 counts as ready: status 2 shows its own message, and any other value shows a
     * general printer error; both return false.
     */
    private fun isPrinterAvailable(): Boolean {

        when (printerHelper.isPrinterAvailable()) {
            2 -> {
                // runOnUiThread lets the toast be shown even when this is called off the main
                // thread.
                runOnUiThread {
                    Toast.makeText(
                        this,
                        "خطا: پرینتر کاغذ ندارد",
                        Toast.LENGTH_LONG
                    ).show()
                }
                return false
            }

            136 -> {
                return true
            }

            else -> {
                runOnUiThread {
                    Toast.makeText(
                        this,
                        "خطای پرینتر",
                        Toast.LENGTH_LONG
                    ).show()
                }
                return false
            }
        }
    }

    /**
     * Cancelling and then starting restarts the full 60 seconds instead of continuing the old
     * countdown.
     */
    private fun resetCount() {
        countDownTimer.cancel()
        countDownTimer.start()
    }

    override fun onDestroy() {
        // Cancelling stops onFinish from calling finish() on an activity that is already being
        // destroyed.
        countDownTimer.cancel()
        super.onDestroy()
    }
}
