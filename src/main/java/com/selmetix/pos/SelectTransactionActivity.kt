/*
 * Merchant tools screen: each button opens another screen, reprints the newest stored transaction,
 * or prints a totals report and then deletes the stored transactions. A 60-second CountDownTimer
 * closes the screen when it runs out. resetCount restarts that timer and onDestroy cancels it.
 * Database work runs in lifecycleScope coroutines. Every print path calls isPrinterAvailable
 * first, and it posts a toast on the UI thread when the printer status is not the ready value.
 */
package com.selmetix.pos

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.selmetix.pos.data.DataStoreManager
import com.selmetix.pos.data.Transaction
import com.selmetix.pos.data.TransactionDao
import com.selmetix.pos.databinding.ActivitySelectTransactionBinding
import com.selmetix.pos.helper.ConvertHelper
import com.selmetix.pos.helper.PrinterHelper
import com.selmetix.pos.utils.Statics
import com.selmetix.pos.view.DialogConfirm
import com.melmerio.trans.api.SystemApi
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint(AppCompatActivity::class)
class SelectTransactionActivity : Hilt_SelectTransactionActivity() {
    lateinit var binding: ActivitySelectTransactionBinding
    /**
     * Assigned in onCreate; resetCount and onDestroy both call it, so neither may run before
     * onCreate has created it.
     */
    lateinit var countDownTimer: CountDownTimer
    private var dataChanged = false

    @Inject
    lateinit var dataSore: DataStoreManager

    var newPassword = ""

    @Inject
    lateinit var printerHelper: PrinterHelper

    @Inject
    lateinit var transactionDao: TransactionDao

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectTransactionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.llBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        val manager = DialogConfirm(this)
        // Sixty seconds with one-second ticks; onTick is empty, so the only effect is finish()
        // once a full minute passes without a restart.
        countDownTimer = object : CountDownTimer(60000L, 1000L) {
            override fun onFinish() {
                finish()
            }

            override fun onTick(millisUntilFinished: Long) {
            }
        }.start()

        binding.btnMerchantTransactions.setOnClickListener {
            startActivity(Intent(this, TransactionActivity::class.java))
        }

        binding.btnMerchantReport.setOnClickListener {
            startActivity(Intent(this, ReportActivity::class.java))
        }
        binding.btnMerchantSearch.setOnClickListener {
            startActivity(Intent(this, SearchTransactionActivity::class.java))
        }

        binding.btnMerchantPrintLastTransaction.setOnClickListener {
            SystemApi.PlaySound_Api(1, 6)
            // The lookup runs on Dispatchers.IO, so printLastTransaction and its printer check
            // also run off the main thread; when the DAO returns null, nothing is printed and no
            // message is shown.
            lifecycleScope.launch(Dispatchers.IO) {
                val last = transactionDao.getLastTransaction()
                if (last != null) {
                    printLastTransaction(last)
                }
            }
        }

        binding.btnMerchantDailyTransactions.setOnClickListener {
            val intent = Intent(this, TransactionActivity::class.java)
            // Opens the same screen as btnMerchantTransactions, but with the boolean extra
            // "isDailyReport" set to true.
            intent.putExtra("isDailyReport", true)
            startActivity(intent)
        }

        binding.btnMerchantDeleteTransactions.setOnClickListener {
            // Restarts the idle minute before the dialog appears, so the user gets the full 60
            // seconds to answer it.
            resetCount()
            manager.show("حذف تراکنش ها", "از حذف تمام تراکنش ها اطمینان دارید؟") {
                // Summing, printing and deleting happen only inside the lambda handed to
                // manager.show, never directly on the click.
                lifecycleScope.launch {
                    // Passes 0 and the current time in milliseconds as the bounds.
                    val trs = transactionDao.getTransactionsByDate(0, System.currentTimeMillis())

                    var paymentCount = 0
                    var paymentValue = 0L
                    var billCount = 0
                    var billValue = 0L
                    var chargeCount = 0
                    var chargeValue = 0L
                    // Both ends stay "-" when the query returns no rows.
                    var from = "-"
                    var to = "-"

                    if (trs.isNotEmpty())
                        // The start and end dates come from the first and last rows in the order
                        // the DAO returns them.
                        from = trs.first().date
                    if (trs.isNotEmpty())
                        to = trs.last().date

                    // Only successful rows are counted, and voucher and top-up rows share the
                    // charge counters. Example: successful payments of 1000 and 2500 plus a failed
                    // bill give paymentCount 2, paymentValue 3500, printed as "3,500", and
                    // billCount 0.
                    for (t in trs) {
                        if (t.isSuccess) {
                            if (t.type == Transaction.TYPE_PAYMENT) {
                                paymentCount += 1
                                paymentValue += t.amount.toLong()
                            } else if (t.type == Transaction.TYPE_BILL) {
                                billCount += 1
                                billValue += t.amount.toLong()
                            } else if(t.type == Transaction.TYPE_VOUCHER) {
                                chargeCount += 1
                                chargeValue += t.amount.toLong()
                            }
                            // topup
                            else if(t.type == Transaction.TYPE_TOPUP) {
                                chargeCount += 1
                                chargeValue += t.amount.toLong()
                            }
                        }
                    }
                    // Restarts the timer again after the summing, so the screen is not closed
                    // while the report prints.
                    resetCount()
                    // Returning here skips both the report and the delete call below.
                    if (!isPrinterAvailable())
                        return@launch
                    printerHelper.printReport(
                        "شروع: $from",
                        "پایان: $to",
                        Statics.merchant,
                        Statics.terminal,
                        paymentCount.toString(),
                        priceFromat(paymentValue),
                        chargeCount.toString(),
                        priceFromat(chargeValue),
                        billCount.toString(),
                        priceFromat(billValue)
                    )
                    // The report is printed before the rows are deleted, and nothing is deleted
                    // when the printer is unavailable.
                    transactionDao.deleteAll()
                    Snackbar.make(binding.root, "عملیات موفق", Snackbar.LENGTH_LONG).show()
                }

            }
        }
    }


    /**
     * Copies the row's fields into printer arguments. The type code goes through printType and the
     * amount through priceFromat.
     */
    internal fun printLastTransaction(data: Transaction) {
        val printType = printType(data.type)

        val printSuccess = data.isSuccess
        val printDate = data.date
        val printTime = data.time
        val printTerminal = data.terminal
        val printRef = data.reference
        val printCardNumber = data.cardNumber
        val printBank = data.bank
        val printTraceNumber = data.tracking

        val printAmount = priceFromat(data.amount.toLong())
        val printMessage = data.error

        // Each line of the extra text becomes one list entry: "a\nb" gives ["a", "b"], and an
        // empty string gives a single empty entry.
        val extra: ArrayList<String> = ArrayList(data.extra.split("\n"))


        if (isPrinterAvailable())
            printerHelper.print(
                printType,
                printSuccess,
                printDate,
                printTime,
                Statics.merchant,
                printTerminal,
                printRef,
                printCardNumber,
                printBank,
                printTraceNumber,
                printAmount,
                printMessage,
                extra,
                printAgain = true
            )
    }

    /**
     * Gathers shop, terminal and device details for printSpecsMerchant. Dashes are stripped from
     * the shop phone, so "12-34-56" becomes "123456".
     */
    private fun printSpecs() {
        val printName = Statics.shopName

        val printPhoneNumber = Statics.shopPhone.replace("-", "")

        val dateTime = ConvertHelper.persianDateTimeNow()
        val deviceSerial = SystemApi.ReadPosSn_Api()
        val printMerchant = Statics.merchant
        val printTerminal = Statics.terminal
        val printAppVersion = Statics.terminalVersion
        val printNetwork = getConnectionType(this)
        val printIMEI = SystemApi.getImei_Api(this)
        val printTerminalType = Statics.terminalModel

        if (isPrinterAvailable())
            printerHelper.printSpecsMerchant(
                printName,
                printPhoneNumber,
                dateTime,
                deviceSerial,
                printTerminal,
                printMerchant,
                printAppVersion,
                printNetwork,
                printIMEI,
                printTerminalType
            )

    }

    /**
     * Maps a stored transaction type to the matching PrinterHelper print type; any other type
     * gives -1, which is passed to print unchanged.
     */
    private fun printType(transactionType: Int): Int {
        return if (transactionType == Transaction.TYPE_PAYMENT) printerHelper.PRINT_TYPE_PAYMENT_CUSTOMER
        else if (transactionType == Transaction.TYPE_BILL) printerHelper.PRINT_TYPE_BILL
        else if (transactionType == Transaction.TYPE_VOUCHER) printerHelper.PRINT_TYPE_CHARGE
        else if(transactionType == Transaction.TYPE_TOPUP) printerHelper.PRINT_TYPE_TOPUP
        else -1
    }

    /**
     * A new formatter is built on every call. The grouping separator is forced to ',' whatever the
     * locale's symbols are, so 1234567 becomes "1,234,567".
     */
    internal fun priceFromat(amount: Long): String {
        val df = DecimalFormat("#,###")
        val dfs: DecimalFormatSymbols = df.decimalFormatSymbols
        dfs.groupingSeparator = ','
        df.decimalFormatSymbols = dfs
        return df.format(amount)
    }

    /**
     * Only status 0x88 counts as available. Status 0x02 has its own toast, and every other status
     * gets the generic printer toast. The toasts go through runOnUiThread because callers such as
     * the print-last path run on an IO thread.
     */
    internal fun isPrinterAvailable(): Boolean {
        val status = printerHelper.isPrinterAvailable()
        return when (status) {
            0x88 -> true

            0x02 -> {
                runOnUiThread {
                    Toast.makeText(
                        this,
                        "خطا: پرینتر کاغذ ندارد",
                        Toast.LENGTH_LONG
                    ).show()
                }
                false
            }

            else -> {
                runOnUiThread {
                    Toast.makeText(this, "خطای پرینتر", Toast.LENGTH_LONG).show()
                }
                false
            }
        }
    }

    internal fun resetCount() {
        // Cancelling and then starting makes the timer count the full 60 seconds again from now.
        countDownTimer.cancel()
        countDownTimer.start()
    }

    override fun onDestroy() {
        // Cancelling here stops a pending onFinish from calling finish() on an activity that is
        // already being destroyed.
        countDownTimer.cancel()
        super.onDestroy()
    }

    @SuppressLint("MissingPermission")
    fun getConnectionType(context: Context): String {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)

        return when {
            capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true -> "وای فای"
            capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true -> "سیم کارت"
            else -> "نامشخص"
        }
    }
}
