/*
 * Runs a transaction menu of six entries: five menu items plus the report section, reached by
 * touch, digit keys or manual highlight navigation on TV or tablet. A SocketHelper created in
 * onCreate hands matching replies to TransactionDao.updateRecord and shows the rest of the reply
 * in a dialog. Receipt printing is driven by the companion extensions: printTransaction starts
 * posLib, cancels the session timer and registers printReceipt as posLib's first listener.
 * printReceipt formats the amount, checks printer status through isPrinterReady, and only then
 * calls printerHelper.print with a type code from getPrinterCode. posLib is stopped on pause and
 * marked destroyed on destroy.
 */
package com.selmetix.pos

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import androidx.appcompat.app.AlertDialog
import com.selmetix.pos.data.Transaction
import com.selmetix.pos.data.Transaction.Companion.TYPE_BILL
import com.selmetix.pos.data.Transaction.Companion.TYPE_PAYMENT
import com.selmetix.pos.data.Transaction.Companion.TYPE_TOPUP
import com.selmetix.pos.data.Transaction.Companion.TYPE_VOUCHER
import com.selmetix.pos.data.TransactionDao
import com.selmetix.pos.databinding.ActivityTransactionMenuBinding
import com.selmetix.pos.iso.IsoParser
import com.selmetix.pos.posHelper.PosLibrary
import config.AppConfig
import dagger.hilt.android.AndroidEntryPoint
import helper.PrinterHelper
import helper.SocketHelper
import java.text.DecimalFormat
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class TransactionMenuActivity : BaseTransactionActivity() {

    private lateinit var binding: ActivityTransactionMenuBinding
    @Inject
    lateinit var transactionDao: TransactionDao
    @Inject
    lateinit var printerHelper: PrinterHelper
    private lateinit var isoParser: IsoParser
    @Inject
    lateinit var posLib: PosLibrary
    private lateinit var countDownTimer: CountDownTimer
    /**
     * Six entries, so digit keys 0 to 4 reach the first five and section2 at index 5 is reached
     * only by navigation plus Enter.
     */
    private val menuItems by lazy {
        listOf(
            binding.menuItem1, binding.menuItem2, binding.menuItem3, binding.menuItem4, binding.menuItem5, binding.section2,
        )
    }

    private var selectedIndex = INITIAL_INDEX // Start from the first item


    companion object {
        private const val INITIAL_INDEX = 0 // Start from the first item

        /**
         * Suspends only to cancel the timer on the main thread; it runs posLib.start before the
         * listeners are set, and the receipt is printed only when posLib invokes the first
         * listener.
         */
        internal suspend fun TransactionMenuActivity.printTransaction(transaction: Transaction) {
            posLib.start()
            posLib.isDestroyed = false
            withContext(Dispatchers.Main.immediate) {
                countDownTimer.cancel()
            }
            posLib.setListeners({
                printReceipt(transaction)
            }, {
            })
        }

        /**
         * Maps the four known types to their labels; any other type gives an empty string.
         */
        internal fun TransactionMenuActivity.getTypeLabel (transactionType: Int) : String {
            return when (transactionType) {
                TYPE_PAYMENT -> "خرید"
                TYPE_BILL -> "قبض"
                TYPE_VOUCHER -> "شارژ اعتباری"
                TYPE_TOPUP -> "شارژ مستقیم"
                else -> ""
            }

        }

        internal fun TransactionMenuActivity.printReceipt(transaction: Transaction) {
            // Groups thousands with commas, so an amount of 1234567 becomes "1,234,567"; the
            // symbols are read, changed and assigned back because DecimalFormat hands out a copy
            // of them.
            val amount = DecimalFormat("#,###").apply {
                decimalFormatSymbols = decimalFormatSymbols.apply {
                    groupingSeparator = ','
                }
            }.format(transaction.amount.toLong())
            // When the printer is not ready, nothing is printed and isPrinterReady has already
            // queued an error dialog.
            if (isPrinterReady()) {
                printerHelper.print(
                    getPrinterCode(transaction.type),
                    transaction.isSuccess,
                    transaction.date,
                    transaction.time,
                    AppConfig.merchantName,
                    transaction.terminal,
                    transaction.switchReference,
                    transaction.cardNumber,
                    transaction.bank,
                    transaction.switchTracking,
                    amount,
                    transaction.error,
                    ArrayList(transaction.extra.split("\n")),
                    true,
                    AppConfig.printOption
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTransactionMenuBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Applied right after the layout is set, before the socket, timer and listeners are
        // created.
        DeviceUtils.applySettings(this)

        isoParser = IsoParser(this)
        // The first four characters of a reply select its handling. For "5111", the first 53
        // characters go to updateRecord and the rest is shown with every 'T' turned into a space.
        // A reply shorter than 53 characters is ignored. The helper is not kept in a field.
        SocketHelper(AppConfig.serverHost, AppConfig.serverPort) { dataReceived ->
            when (dataReceived.second.take(4)) {
                "5111" -> if (dataReceived.second.length >= 53) {
                    transactionDao.updateRecord(dataReceived.second.substring(0 until 53))
                    showMessage("نتیجه", dataReceived.second.substring(53 until  dataReceived.second.length).replace('T',' '))
                }
            }
        }


        binding.menuItem5.setOnClickListener {
            // This item only shows a dialog; no request is sent from this listener.
            showMessage("دریافت اطلاعات", "در حال دریافت اطلاعات...")
        }
        // Cancelled in onDestroy and when printTransaction starts a print.
        countDownTimer = SessionTimer(this,12,0).start()

        if (DeviceUtils.isTvOrTablet(this)) {
            // If it's a TV or Tablet, highlight the first menu item
            selectItem(INITIAL_INDEX)
            menuItems.forEach {
                it.isFocusable = false
            } // Selection is handled manually through the key handler
        }

        binding.menuItem2.setOnClickListener {
        }

        binding.menuItem3.setOnClickListener {
        }
        binding.menuItem4.setOnClickListener {
        }

        binding.menuItem1.setOnClickListener {
        }

        binding.section2.setOnClickListener {
            // Handle "Report" click
            startActivity(Intent(this@TransactionMenuActivity, ReportActivity::class.java))
        }

        binding.actionButton.setOnClickListener {
        }
    }

    override fun onDestroy() {
        // Cancelled before teardown so the countdown cannot fire after the activity is gone.
        countDownTimer.cancel()
        posLib.isDestroyed = true
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Stopped on every pause; this screen has no onResume that starts it again.
        posLib.stop()
    }

    private fun getPrinterCode(transactionType: Int): Int {
        return when (transactionType) {
            TYPE_PAYMENT -> 1
            TYPE_BILL -> 5
            TYPE_VOUCHER -> 4
            TYPE_TOPUP -> 6
            else -> -1
        }
    }

    /**
     * Status 2 and every other non-ready status each queue a different dialog before returning
     * false, so callers only need to check the result.
     */
    private fun isPrinterReady(): Boolean {
        // Only status 136 lets the receipt be printed
        return when (printerHelper.getStatus()) {
            2 -> {
                runOnUiThread { showMessage("چاپگر", "چاپگر آماده نیست") }
                false
            }
            136 -> true
            else -> {
                runOnUiThread { showMessage("چاپگر", "خطا در چاپگر") }
                false
            }
        }
    }

    /**
     * Unlike the support screen, no reply is needed before these shortcuts work, and Back is
     * handled inside the same when.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when {
            // Checked before plain 3 because both share KEYCODE_3; from index 5 it wraps to index
            // 0.
            keyCode == KeyEvent.KEYCODE_3 && event?.isShiftPressed == true -> {
                // Shift + 3: Navigate down
                selectItem(if (selectedIndex < menuItems.size - 1) selectedIndex + 1 else INITIAL_INDEX)
                return true
            }

            // From index 0 this wraps to index 5, the report section.
            keyCode == KeyEvent.KEYCODE_NUMPAD_MULTIPLY -> {
                // Numpad *: Navigate up
                selectItem(if (selectedIndex > 0) selectedIndex - 1 else menuItems.size - 1)
                return true
            }

            // Digit branches require a non-null event with Shift released; a null event leaves
            // them unmatched and the method returns false.
            keyCode == KeyEvent.KEYCODE_0 && event?.isShiftPressed == false -> {
                // 0: Select the first item
                selectItem(0)
                menuItems[0].callOnClick() // Simulate click
                return true
            }

            keyCode == KeyEvent.KEYCODE_1 && event?.isShiftPressed == false -> {
                // 1: Select the second item
                selectItem(1)
                menuItems[1].callOnClick() // Simulate click
                return true
            }

            keyCode == KeyEvent.KEYCODE_2 && event?.isShiftPressed == false -> {
                // 2: Select the third item
                selectItem(2)
                menuItems[2].callOnClick() // Simulate click
                return true
            }

            keyCode == KeyEvent.KEYCODE_3 && event?.isShiftPressed == false -> {
                // 3: Select the fourth item
                selectItem(3)
                menuItems[3].callOnClick() // Simulate click
                return true
            }

            // Clicks menuItem5, which only opens the information dialog.
            keyCode == KeyEvent.KEYCODE_4 && event?.isShiftPressed == false -> {
                // 4: Select the fifth item
                selectItem(4)
                menuItems[4].callOnClick() // Simulate click
                return true
            }

            // At index 5 this opens ReportActivity through section2's listener.
            keyCode == KeyEvent.KEYCODE_ENTER -> {
                // Enter key: Perform click on the currently selected menu item
                menuItems[selectedIndex].callOnClick()
                return true
            }

            keyCode == KeyEvent.KEYCODE_BACK -> {
                // Back key: Finish the activity and go back to the previous screen
                finish()
                return true
            }
        }
        return false
    }

    /**
     * Unscales and resets the old entry, scales the new one to 1.03 over 150 ms, then scrolls so
     * its top sits at the top of the scroll view.
     */
    private fun selectItem(index: Int) {
        // Remove the highlight from the previously selected item
        if (selectedIndex >= 0) {
            menuItems[selectedIndex].animate().scaleX(1.0f).scaleY(1.0f).setDuration(150).start()
            menuItems[selectedIndex].setBackgroundResource(R.drawable.rounded_background_default)
        }

        // Set new selected index and highlight it
        selectedIndex = index
        menuItems[selectedIndex].animate().scaleX(1.03f).scaleY(1.03f).setDuration(150).start()
        menuItems[selectedIndex].setBackgroundResource(R.drawable.rounded_background_selected_tv)
        binding.scrollView.smoothScrollTo(0, menuItems[selectedIndex].top)
        binding.scrollView.isFocusable = false
    }

    /**
     * Builds the dialog on the UI thread so socket replies and printer checks can call this from
     * any thread; its single button only dismisses it.
     */
    private fun showMessage(title: String, result: String) {
        runOnUiThread {
            AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(result)
                .setPositiveButton("بستن") { dialog, _ -> dialog.dismiss() }
                .create()
                .show()
        }
    }
}
