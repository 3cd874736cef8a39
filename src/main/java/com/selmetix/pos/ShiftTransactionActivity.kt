/*
 * Shows the transactions of one shift, chosen by an id from the intent extras. They are loaded
 * from the DAO on the IO dispatcher, then handed to the adapter's differ on the main thread with a
 * formatted total. Tapping a row opens a details dialog whose reprint button maps the transaction
 * type to a printer type, checks printer status and calls printerHelper.print. A one-minute
 * countdown closes the screen, and a lifecycle observer cancels that countdown when the activity
 * is destroyed.
 */
package com.selmetix.pos

import android.os.Bundle
import android.os.CountDownTimer
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.selmetix.pos.adapter.TransactionAdapter
import com.selmetix.pos.data.Transaction
import com.selmetix.pos.data.TransactionDao
import com.selmetix.pos.databinding.ActivityShiftTransactionsBinding
import com.selmetix.pos.helper.JalaliCalc
import com.selmetix.pos.helper.PrinterHelper
import com.selmetix.pos.utils.Statics
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint(AppCompatActivity::class)
class ShiftTransactionActivity : Hilt_ShiftTransactionActivity() {
    private lateinit var rv: RecyclerView
    /**
     * GregorianToPersian keeps its result in jalaliCalc.date rather than returning it, so the
     * conversion call must come before that property is read.
     */
    private val jalaliCalc = JalaliCalc()

    private lateinit var binding: ActivityShiftTransactionsBinding

    @Inject
    lateinit var transactionDao: TransactionDao

    @Inject
    lateinit var printerHelper: PrinterHelper

    private lateinit var transactionAdapter: TransactionAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Hilt fills the @Inject fields during super.onCreate, so transactionDao and printerHelper
        // may only be used after this call.
        super.onCreate(savedInstanceState)
        binding = ActivityShiftTransactionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.llBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        //this automatically finishes activity after 1 minute
        val timer = object : CountDownTimer(1000L * 60L, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                finish()
            }
        }.start()
        // Cancelling on ON_DESTROY stops onFinish from calling finish on an activity that has
        // already gone, for example when the user leaves with back before the minute is up.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) timer.cancel()
        })

        rv = binding.rvTransactions
        transactionAdapter = TransactionAdapter()
        rv.adapter = transactionAdapter
        transactionAdapter.setOnItemClickListener { data -> showDetails(data) }

        // getInt's default covers a missing key, and the elvis covers an intent with no extras at
        // all, so shiftNum falls back to 0 and shiftId to -1.
        val shiftNum: Int = intent.extras?.getInt("shiftNum", 0) ?: 0
        val shiftId: Int = intent.extras?.getInt("shiftId", -1) ?: -1
        binding.tvShiftTransactionTitle.text = "شیفت شماره $shiftNum"
        if (shiftId == -1) finish()
        // The query runs on IO and the views are updated only after switching to Main. Launching
        // in lifecycleScope cancels the work if the activity is destroyed first.
        lifecycleScope.launch(IO) {
            val list: List<Transaction> = transactionDao.getShiftTransactions(shiftId)
            withContext(Main) {
                transactionAdapter.differ.submitList(list)
                // The total comes from the same list the adapter shows, so the title and the rows
                // always agree.
                binding.tvTransactionTotal.text = "جمع خرید: ${priceFromat(sum(list))} ریال"
            }
        }
    }

    /**
     * The year, month and day come from the transaction. Hours, minutes and seconds are not
     * zero-padded, so 09:05:03 prints as "9:5:3".
     */
    fun gregorianToPersianWithTime(timeInMilis: Long): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeInMilis

        jalaliCalc.GregorianToPersian(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        // Calendar.getInstance uses the device's default time zone, so the printed hour depends on
        // that setting.
        return "${jalaliCalc.date} - ${calendar.get(Calendar.HOUR_OF_DAY)}:${calendar.get(Calendar.MINUTE)}:${
            calendar.get(
                Calendar.SECOND
            )
        }"
    }

    private fun priceFromat(s: Long): String {
        // The pattern groups digits by three with no decimals: 1234567 becomes "1,234,567", 0
        // becomes "0" and -5000 becomes "-5,000".
        val decimalFormat = DecimalFormat("#,###")
        val formatSymbols = decimalFormat.decimalFormatSymbols
        // The separator is set by hand because the default locale's symbols may use a different
        // grouping character.
        formatSymbols.groupingSeparator = ','
        decimalFormat.decimalFormatSymbols = formatSymbols
        return decimalFormat.format(s)
    }

    private fun showDetails(data: Transaction) {
        val success by lazy { if (data.isSuccess) "تراکنش موفق" else "تراکنش ناموفق" }
        val t: String = gregorianToPersianWithTime(data.dateInsert)
        val price: String = priceFromat(data.amount.toLong()) + " ریال "
        val msg: String = "شماره کارت: ${data.cardNumber}\nشماره مرجع: ${data.reference}\nکد رهگیری: ${data.tracking}"
        // trimMargin removes everything up to and including each leading '|', and the empty margin
        // lines stay as blank lines between the fields.
        val text = """$success
            |
            |تاریخ: $t
            |
            |مبلغ: $price
            |
            |$msg
        """.trimMargin()


        MaterialAlertDialogBuilder(this, R.style.MaterialAlert)
            .setMessage(text)
            .setNegativeButton("چاپ مجدد") { dialogInterface, _ ->
                val printType = printType(data.type)
                val amount = priceFromat(data.amount.toLong())
                // Each line of extra becomes one list entry; an empty extra gives a list holding
                // one empty string.
                val extra = ArrayList(data.extra.split("\n"))
                // If the printer check fails, nothing is printed and only the toast appears, but
                // the dialog is still dismissed below.
                if (isPrinterAvailable()) printerHelper.print(
                    printType = printType,
                    isSuccess = data.isSuccess,
                    date = data.date,
                    time = data.time,
                    merchant = Statics.merchant,
                    terminal = data.terminal,
                    reference = data.reference,
                    cardNumber = data.cardNumber,
                    bank = data.bank,
                    tracking = data.tracking,
                    amount = amount,
                    error = data.error,
                    extra = extra,
                )
                dialogInterface.dismiss()
            }
            .setPositiveButton("بستن") { dialogInterface, _ -> dialogInterface.dismiss() }.show()
    }

    /**
     * Only TYPE_PAYMENT rows count toward the shift total; bills, vouchers and top-ups are left
     * out, as are failed payments. An empty list gives 0.
     */
    private fun sum(data: List<Transaction>): Long {
        var total = 0L
        for (item in data) {
            // Each amount is converted to Long before it is added, so the running total is kept in
            // Long.
            if (item.type == Transaction.TYPE_PAYMENT && item.isSuccess) total += item.amount.toLong()
        }
        return total
    }

    private fun printType(transactionType: Int): Int {
        return when (transactionType) {
            Transaction.TYPE_PAYMENT -> printerHelper.PRINT_TYPE_PAYMENT_CUSTOMER
            Transaction.TYPE_BILL -> printerHelper.PRINT_TYPE_BILL
            Transaction.TYPE_VOUCHER -> printerHelper.PRINT_TYPE_CHARGE
            Transaction.TYPE_TOPUP -> printerHelper.PRINT_TYPE_TOPUP
            else -> -1
        }
    }

    // printer status 2 means out of paper, 136 means ready
    private fun isPrinterAvailable(): Boolean {
        when (printerHelper.isPrinterAvailable()) {
            2 -> {
                // The toast is posted through runOnUiThread, so this check can be called from any
                // thread. From the dialog's click handler it runs at once.
                runOnUiThread {
                    Toast.makeText(
                        this,
                        "خطا: پرینتر کاغذ ندارد",
                        Toast.LENGTH_LONG
                    ).show()
                }
                return false
            }

            136 -> return true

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
}
