/*
 * Kotlin activity for the merchant menu: its buttons open other screens, print the terminal specs
 * or the last stored transaction, and change the merchant password through a two-step DialogPass
 * entry. A 60-second CountDownTimer closes the screen on its own, and resetCount restarts it when
 * a password step begins. Pressing back returns the dataChanged and passChanged flags to the
 * caller through setResult. Print work runs on Dispatchers.IO and always passes through
 * isPrinterAvailable, which posts its toasts back to the UI thread.
 */
package com.selmetix.pos

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.widget.Toast
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.selmetix.pos.data.DataStoreManager
import com.selmetix.pos.data.Transaction
import com.selmetix.pos.data.TransactionDao
import com.selmetix.pos.databinding.ActivityMerchantMenuBinding
import com.selmetix.pos.helper.ConvertHelper
import com.selmetix.pos.helper.PrinterHelper
import com.selmetix.pos.utils.Statics
import com.selmetix.pos.view.DialogConfirm
import com.selmetix.pos.view.DialogPass
import com.melmerio.trans.api.SystemApi
import dagger.hilt.android.AndroidEntryPoint
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint(AppCompatActivity::class)
class MerchantMenuActivity : Hilt_MerchantMenuActivity() {
    lateinit var binding: ActivityMerchantMenuBinding
    lateinit var dialogPass: DialogPass
    lateinit var countDownTimer: CountDownTimer

    /**
     * Holds the first password entry. While it is empty, onSubmit treats the next entry as a new
     * password instead of a confirmation.
     */
    var newPassword = ""

    @Inject
    lateinit var dataSore: DataStoreManager

    @Inject
    lateinit var printerHelper: PrinterHelper

    @Inject
    lateinit var transactionDao: TransactionDao

    /**
     * Set to true as soon as terminal settings is opened, even if nothing is changed there.
     */
    private var dataChanged = false // برای تشخیص تغییرات

    /**
     * Included in the back-press result only when true, so the caller sees the extra only after a
     * confirmed save.
     */
    private var passChanged = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMerchantMenuBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Goes through the dispatcher so the callback below builds the result, rather than the
        // activity just closing.
        binding.llBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // This callback replaces the default back handling, so leaving by back always reports
        // RESULT_OK with the current flags.
        onBackPressedDispatcher.addCallback {
            val resultIntent=Intent().apply {
                putExtra("dataChanged", dataChanged)
                if (passChanged) putExtra("passChanged", true)
            }

            setResult(RESULT_OK,resultIntent)
            finish()
        }

        DialogConfirm(this)


        // Ticks are ignored. After 60 s the screen calls finish() directly, which skips the back
        // callback, so the caller gets only a result that was set earlier.
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                finish()
            }
        }.start()

        dialogPass = DialogPass(this, object : DialogPass.ClickListener {
            override fun onTimeout() {
            }

            override fun onDismiss() {
            }

            // Called twice per change. The first call stores the entry and reopens the dialog for
            // confirmation. The second call compares against the stored entry.
            override fun onSubmit(type: Int, pass: String) {

                if (newPassword == "") {
                    newPassword = pass
                    resetCount()
                    dialogPass.show(
                        2, 4,
                        "تایید رمز", "رمز را دوباره وارد کنید"
                    )
                    return
                }

                if (newPassword == pass) {
                    // setResult runs here as well as in the back callback, so a timer-driven
                    // finish still reports passChanged after a successful save.
                    lifecycleScope.launch {
                        dataSore.saveDataStore("merchantPass", pass)
                        Snackbar.make(
                            binding.root,
                            "رمز پذیرنده با موفقیت تغییر یافت",
                            Snackbar.LENGTH_LONG
                        )
                            .show()

                        val intent = Intent()
                        intent.putExtra("passChanged", true)
                        setResult(RESULT_OK, intent)
                        passChanged = true
                    }
                } else {
                    // On a mismatch the first entry is kept. Only the change-password button
                    // clears it.
                    Snackbar.make(binding.root, "رمز وارد شده مطابقت ندارد", Snackbar.LENGTH_LONG)
                        .show()
                }
            }

        })

        binding.btnMerchantTransactions.setOnClickListener {
            startActivity(Intent(this, TransactionActivity::class.java))
        }

        // Clearing newPassword here restarts the flow at the first step, whatever state an earlier
        // attempt left behind.
        binding.btnMerchantChangePass.setOnClickListener {
            resetCount()
            newPassword = ""
            dialogPass.show(
                2, 4,
                "تغییر رمز", "رمز جدید را وارد کنید"
            )
        }

        binding.btnMerchantPrintSpecs.setOnClickListener {

            // Runs off the main thread because it reads the serial and IMEI through SystemApi and
            // talks to the printer.
            lifecycleScope.launch(Dispatchers.IO) {
                printSpecs()
            }
        }

        binding.btnMerchantSystem.setOnClickListener {
            startActivity(Intent(Settings.ACTION_SETTINGS))
        }

        binding.btnMerchantShift.setOnClickListener {
            startActivity(Intent(this, ShiftActivity::class.java))
        }

        binding.btnMerchantReport.setOnClickListener {
            startActivity(Intent(this, ReportActivity::class.java))
        }

        binding.btnMerchantSearch.setOnClickListener {
            startActivity(Intent(this, SearchTransactionActivity::class.java))
        }

        binding.btnMerchantPrintLastTransaction.setOnClickListener {
            // The sound plays before the lookup, even when no transaction is found.
            SystemApi.PlaySound_Api(1, 6)
            lifecycleScope.launch(Dispatchers.IO) {
                val transaction = transactionDao.getLastTransaction()
                // When no transaction is stored, nothing is printed and no message is shown.
                if (transaction == null)
                    return@launch

                printLastTransaction(transaction)
            }
        }

        binding.btnMerchantDailyTransactions.setOnClickListener {

            val intent = Intent(this, TransactionActivity::class.java)
            intent.putExtra("isDailyReport", true)
            startActivity(intent)

        }


        binding.btnMerchantSelectTransaction.setOnClickListener {
            startActivity(Intent(this, SelectTransactionActivity::class.java))
        }

        binding.btnMerchantTerminalSetting.setOnClickListener {
            val intent = Intent(this, TerminalSettingActivity::class.java)
            startActivity(intent)
            dataChanged=true
        }



    }

    /**
     * A null capabilities result, for example with no active network, falls through to the unknown
     * label. Wi-Fi is checked first, so a network reporting both transports is labelled Wi-Fi.
     */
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

    /**
     * Copies the transaction fields into the argument order printerHelper.print expects. Printing
     * happens only if the printer reports ready.
     */
    internal fun printLastTransaction(data: Transaction) {
        val type: Int = printType(data.type)

        val success: Boolean = data.isSuccess
        val date: String = data.date
        val time: String = data.time
        val terminalId: String = data.terminal
        val referenceNumber: String = data.reference
        val cardNumber: String = data.cardNumber
        val bankName: String = data.bank
        val trackingNumber: String = data.tracking
        // The amount is converted to Long and grouped, for example 1250000 becomes "1,250,000".
        val amount: String = priceFromat(data.amount.toLong())
        val error: String = data.error
        // An empty extra still splits into one empty string, so the list passed on is never empty.
        val extraLines: ArrayList<String> = ArrayList(data.extra.split("\n"))
        val merchantName: String = Statics.merchant

        if (isPrinterAvailable()) {
            printerHelper.print(
                type,
                success,
                date,
                time,
                merchantName,
                terminalId,
                referenceNumber,
                cardNumber,
                bankName,
                trackingNumber,
                amount,
                error,
                extraLines,
                listOf(),
                true
            )
        }
    }

    /**
     * Runs on Dispatchers.IO. Values come from Statics and SystemApi at call time.
     */
    internal fun printSpecs() {
        val shopName = Statics.shopName
        // Dashes are removed from the phone number, for example "021-555" becomes "021555".
        val shopPhone = Statics.shopPhone.replace("-", "")
        val date = ConvertHelper.persianDateTimeNow()
        val serial = SystemApi.ReadPosSn_Api()
        val merchant = Statics.merchant
        val terminalId = Statics.terminal
        val appVersion = Statics.terminalVersion
        val networkType = getConnectionType(this)
        val imei = SystemApi.getImei_Api(this)
        val model = Statics.terminalModel
        if (isPrinterAvailable())
            printerHelper.printSpecsMerchant(
                shopName, shopPhone,
                date, serial,
                terminalId,
                merchant,
                appVersion,
                networkType,
                imei,
                model
            )
    }

    /**
     * An unrecognised transaction type maps to -1, and that value is passed on to print unchanged.
     */
    private fun printType(transactionType: Int): Int {
        return if (transactionType == Transaction.TYPE_PAYMENT)
            printerHelper.PRINT_TYPE_PAYMENT_CUSTOMER
        else if (transactionType == Transaction.TYPE_BILL)
            printerHelper.PRINT_TYPE_BILL
        else if (transactionType == Transaction.TYPE_VOUCHER)
            printerHelper.PRINT_TYPE_CHARGE
        else if (transactionType == Transaction.TYPE_TOPUP)
            printerHelper.PRINT_TYPE_TOPUP
        else
            -1
    }

    /**
     * Setting the grouping separator explicitly keeps it a comma whatever grouping symbol the
     * default locale uses.
     */
    private fun priceFromat(price: Long): String {
        val formatter = DecimalFormat("#,###")
        val decimalFormatSymbols = formatter.decimalFormatSymbols
        decimalFormatSymbols.groupingSeparator = ','
        formatter.decimalFormatSymbols = decimalFormatSymbols
        return formatter.format(price)
    }

    /**
     * Only code 136 counts as ready. The code marked out of paper and every other code return
     * false after showing a toast. Toasts are posted with runOnUiThread because both callers run
     * on the IO dispatcher.
     */
    private fun isPrinterAvailable(): Boolean {
        val   error = printerHelper.isPrinterAvailable()
        return when (error) {
            // printer is out of paper
            2 ->
            {
                runOnUiThread {
                    Toast.makeText(this, "خطا: پرینتر کاغذ ندارد", Toast.LENGTH_LONG)
                        .show()
                }
                false
            }
            // printer is ready
            136 ->
                 true
            else ->
            {
                runOnUiThread {
                    Toast.makeText(this, "خطای پرینتر", Toast.LENGTH_LONG)
                        .show()
                }
                false
            }
        }
    }

    /**
     * The password dialog is closed whenever the activity pauses. The user must press the button
     * again to reopen it, and that press resets the stored first entry.
     */
    override fun onPause() {
        super.onPause()

        if (dialogPass.isShowing)
            dialogPass.dismiss()

    }

    /**
     * Cancelled here so the timer cannot call finish() on an activity that is already being
     * destroyed.
     */
    override fun onDestroy() {
        countDownTimer.cancel()
        super.onDestroy()
    }

    /**
     * Cancelling before start makes the timer begin a fresh full 60-second countdown.
     */
    private fun resetCount() {
        countDownTimer.cancel()
        countDownTimer.start()
    }
}
