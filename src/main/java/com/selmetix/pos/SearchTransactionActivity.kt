/*
 * Shows a screen where the user types a value, looks up a stored transaction by it, shows the
 * result, and can print a receipt for it. A search runs the DAO query in the lifecycle scope and
 * fills the result views on the main thread. The last found transaction is kept in data, which the
 * print button reads. Printing runs on the IO dispatcher and checks printer status before sending
 * the fields to the printer helper. A 60-second timer closes the screen and is restarted on each
 * search.
 */
package com.selmetix.pos

import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.selmetix.pos.data.Transaction
import com.selmetix.pos.data.TransactionDao
import com.selmetix.pos.databinding.ActivitySearchTransactionBinding
import com.selmetix.pos.helper.JalaliCalc
import com.selmetix.pos.helper.LazyLog
import com.selmetix.pos.helper.PrinterHelper
import com.selmetix.pos.utils.Statics
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hilt fills the two injected fields during super.onCreate, so they are usable from the rest of
 * onCreate onward.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class SearchTransactionActivity : Hilt_SearchTransactionActivity() {
    @Inject
    lateinit var transactionDao: TransactionDao

    @Inject
    lateinit var printerHelper: PrinterHelper

    private val jalaliCalc = JalaliCalc()
    lateinit var countDownTimer: CountDownTimer
    /**
     * Holds the transaction from the last successful search. print reads it, and only that search
     * path sets it.
     */
    var data: Transaction? = null

    private lateinit var binding: ActivitySearchTransactionBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchTransactionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.llBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Runs for 60000 ms with 1000 ms ticks. Ticks do nothing, so the only effect is finishing
        // the activity when no search restarts the timer in time.
        countDownTimer = object : CountDownTimer(60 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() = finish()
        }.start()

        binding.btnSearchTransaction.setOnClickListener {
            it.hideSoftInput()
            resetCount()
            // Hidden before every search so the print button shows only after a transaction is
            // found. A failed search leaves the old data in place but gives no button to print it.
            binding.btnSearchTransactionPrint.gone()
            val terminal = binding.etSearchTransaction.text.toString()
            // An empty input still hides the keyboard, restarts the timer and hides the print
            // button before stopping.
            if (terminal.isEmpty()) return@setOnClickListener
            lifecycleScope.launch {
                // The entered text is passed to the query as it stands. A null result means no
                // match.
                val transaction = transactionDao.searchTransaction(terminal)
                if (transaction == null) {
                    withContext(Dispatchers.Main) {
                        binding.llSearchTransaction.gone()
                        binding.tvSearchTransaction.text = "تراکنشی یافت نشد"
                        binding.tvSearchTransaction.visible()
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        binding.llSearchTransaction.visible()
                        binding.tvSearchTransaction.gone()
                        val dateSearch = gregorianToPersianWithTime(transaction.dateInsert)
                        val amountSearch = priceFromat(transaction.amount.toLong()) + " ریال"
                        if (transaction.isSuccess) {
                            binding.ivSearchTransactionType.setImageResource(R.drawable.ic_success)
                            binding.tvSearchTransactionTitle.text = "تراکنش موفق"
                            binding.tvSearchTransactionTitle.setTextColor(
                                resources.getColor(
                                    R.color.green2
                                )
                            )
                        } else {
                            binding.ivSearchTransactionType.setImageResource(R.drawable.ic_error)
                            binding.tvSearchTransactionTitle.text = "تراکنش ناموفق"
                            binding.tvSearchTransactionTitle.setTextColor(
                                resources.getColor(
                                    R.color.red
                                )
                            )
                        }
                        binding.tvSearchTransactionDate.text = dateSearch
                        binding.tvSearchTransactionAmount.text = amountSearch
                        binding.tvSearchTransactionCard.text = transaction.cardNumber
                        binding.tvSearchTransactionReference.text = transaction.reference
                        binding.tvSearchTransactionTracking.text = transaction.tracking
                        // The error text is appended directly after extra, with no separator
                        // between them.
                        binding.tvSearchTransactionExtra.text =
                            transaction.extra.plus(transaction.error)
                        binding.btnSearchTransactionPrint.visible()
                        // Set after the views are filled, on the main thread, so print uses the
                        // same transaction that is shown.
                        data = transaction
                    }
                }
            }
        }

        binding.btnSearchTransactionPrint.setOnClickListener {
            // Runs on IO because printing and the status check run on a background thread. print
            // switches back to Main itself for button changes.
            lifecycleScope.launch(Dispatchers.IO) {
                print()
            }
        }

    }

    /**
     * Closes the soft keyboard that belongs to this view's window.
     */
    fun View.hideSoftInput() {
        val inputMethodManager =
            context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
    }

    fun View.gone() {
        visibility = View.GONE
    }

    fun View.visible() {
        visibility = View.VISIBLE
    }

    /**
     * Calendar months run 0 to 11, so one is added before conversion. The result is read from
     * jalaliCalc.date after the call, so the call must come first.
     */
    fun gregorianToPersian(timeInMilis: Long): String {
        var c = Calendar.getInstance()
        c.timeInMillis = timeInMilis
        jalaliCalc.GregorianToPersian(
            c.get(Calendar.YEAR),
            c.get(Calendar.MONTH) + 1,
            c.get(Calendar.DAY_OF_MONTH)
        )
        return jalaliCalc.date
    }

    /**
     * Time parts are not zero-padded. For 09:05:03 the result is the converted date followed by "
     * - 9:5:3". Locale.ENGLISH keeps the digits in ASCII.
     */
    fun gregorianToPersianWithTime(timeInMilis: Long): String {
        var c = Calendar.getInstance()
        c.timeInMillis = timeInMilis
        jalaliCalc.GregorianToPersian(
            c.get(Calendar.YEAR),
            c.get(Calendar.MONTH) + 1,
            c.get(Calendar.DAY_OF_MONTH)
        )
        return jalaliCalc.date
            .plus(" - ")
            .plus(
                String.format(
                    Locale.ENGLISH,
                    "%d:%d:%d",
                    c.get(Calendar.HOUR_OF_DAY),
                    c.get(Calendar.MINUTE),
                    c.get(Calendar.SECOND)
                )
            )
    }

    /**
     * The grouping separator is forced to a comma whatever the device locale is, so 1234567
     * becomes "1,234,567".
     */
    private fun priceFromat(amount: Long): String {
        val formatter = DecimalFormat("#,###")
        val decimalFormatSymbols = formatter.decimalFormatSymbols
        decimalFormatSymbols.groupingSeparator = ','
        formatter.decimalFormatSymbols = decimalFormatSymbols
        return formatter.format(amount)
    }

    suspend fun print() {
        // With no found transaction, it returns without touching the button.
        val transaction = data ?: return
        withContext(Dispatchers.Main) {
            // The button stays disabled until printing finishes, which blocks repeated taps during
            // a print.
            binding.btnSearchTransactionPrint.isEnabled = false
        }
        LazyLog.d("Kian print", "start")
        val type = printType(transaction.type)
        val tranType = transaction.isSuccess
        val date = transaction.date
        val time = transaction.time
        val terminalID = transaction.terminal
        val reference = transaction.reference
        val cardNumber = transaction.cardNumber
        val bankName = transaction.bank
        val traceNumber = transaction.tracking
        val amount = priceFromat(transaction.amount.toLong())
        val responseCode = transaction.error
        // Splits extra into one entry per line.
        val extra = ArrayList(transaction.extra.split("\n"))

        // When the printer is not available, nothing is printed, but the button is still enabled
        // again below.
        if (isPrinterAvailable()) {
            printerHelper.print(
                type,
                tranType,
                date,
                time,
                Statics.merchant,
                terminalID,
                reference,
                cardNumber,
                bankName,
                traceNumber,
                amount,
                responseCode,
                extra,
                listOf(),
                true
            )
        }
        LazyLog.d("Kian print", "end")
        withContext(Dispatchers.Main) {
            binding.btnSearchTransactionPrint.isEnabled = true
        }
    }

    /**
     * Maps each transaction type to the helper's print type. Any other type gives -1.
     */
    private fun printType(type: Int): Int {
        return when (type) {
            Transaction.TYPE_PAYMENT -> printerHelper.PRINT_TYPE_PAYMENT_CUSTOMER
            Transaction.TYPE_BILL -> printerHelper.PRINT_TYPE_BILL
            Transaction.TYPE_VOUCHER -> printerHelper.PRINT_TYPE_CHARGE
            Transaction.TYPE_TOPUP -> printerHelper.PRINT_TYPE_TOPUP
            else -> -1
        }
    }

    // Status 136 means the printer is ready, 2 means it is out of paper
    private fun isPrinterAvailable(): Boolean {
        // Called from print on the IO thread, so the toasts below are posted with runOnUiThread.
        val printerStatus: Int = printerHelper.isPrinterAvailable()
        when (printerStatus) {
            136 -> {
                return true
            }

            2 -> {
                runOnUiThread {
                    Toast.makeText(
                        this@SearchTransactionActivity,
                        "خطا: پرینتر کاغذ ندارد",
                        Toast.LENGTH_LONG
                    ).show()
                }
                return false
            }

            else -> {}
        }

        // Reached for any status other than 136 or 2.
        runOnUiThread {
            Toast.makeText(this@SearchTransactionActivity, "خطای پرینتر", Toast.LENGTH_LONG).show()
        }
        return false
    }

    /**
     * Cancelling before starting gives a full new 60 seconds instead of the time left.
     */
    private fun resetCount() {
        countDownTimer.cancel()
        countDownTimer.start()
    }

    override fun onDestroy() {
        // Cancelled so a pending onFinish cannot call finish after the activity is destroyed.
        countDownTimer.cancel()
        super.onDestroy()
    }
}
