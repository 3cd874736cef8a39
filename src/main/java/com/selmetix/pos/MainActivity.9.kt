package com.selmetix.pos

import android.content.pm.PackageManager
import android.os.CountDownTimer
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.selmetix.pos.data.DataStoreManager
import com.selmetix.pos.data.TransactionDao
import com.selmetix.pos.helper.BatteryReceiver
import com.selmetix.pos.helper.ConvertHelper
import com.selmetix.pos.helper.LazyLog
import com.selmetix.pos.helper.PrinterHelper
import com.selmetix.pos.helper.SocketHelper
import com.selmetix.pos.helper.SoundPlayer
import com.selmetix.pos.iso.IsoParser
import com.selmetix.pos.model.ApiModel
import com.selmetix.pos.posHelper.PosLib
import com.selmetix.pos.utils.PspUtil
import com.selmetix.pos.view.DialogPrinter
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlin.system.exitProcess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class MainActivity : AppCompatActivity() {

    var needUpdate = false
    lateinit var dialogPrinter: DialogPrinter
    lateinit var socketHelper: SocketHelper
    lateinit var soundPlayer: SoundPlayer
    lateinit var socketTimer: CountDownTimer
    lateinit var isoParser: IsoParser
    lateinit var batteryReceiver: BatteryReceiver
    var forceHideBack: Boolean = false
    var step = 0
    var action = 0
    var voucherType = 0
    var topupOperatorType = 0
    var topupChargeType = 0
    var topupMobile: String = ""
    var billType: String = ""
    var billAmount: String = ""
    var billId: String = ""
    var paymentId: String = ""
    var posMode = 1
    val apiModel = ApiModel()
    lateinit var timer: CountDownTimer

    @Inject
    lateinit var posLib: PosLib

    @Inject
    lateinit var printerHelper: PrinterHelper

    @Inject
    lateinit var dataSore: DataStoreManager

    @Inject
    lateinit var transactionDao: TransactionDao
    var track2: String = ""
    var amount: String = ""

    private val PERMISSIONS_REQUEST_CODE = 100

    var resetTimerTimeout: Long = 0
    var batteryPlugged: Int = -1
    val isCardReaderCallbackRunning = AtomicBoolean(false)

    val initCallback = fun() {
        lifecycleScope.launch(Dispatchers.IO) {
            // Comparing with true treats a null setting as disabled.
            if (Preferences.isOfflineEnabled == true)
                MyApp.database.messageDao.deleteAll()

            // The transaction code is only set in posMode 1: 0 without multi-TC and 1 with it.
            // Other modes leave it as it is.
            if (!PspUtil.hasMultiTc && posMode == 1) {
                posLib.setTransactionCode(0)
            } else if (posMode == 1) {
                posLib.setTransactionCode(1)
            }
            // The echo is posted only after the offline message table is cleared, so it runs on
            // the same IO coroutine in that order.
            EventBus.getDefault().post(isoParser.sendEchoRequest().dump())
        }
    }

    private fun print(
        printType: Int,
        isSuccess: Boolean,
        date: String,
        time: String,
        merchant: String,
        terminal: String,
        reference: String,
        cardNumber: String,
        bank: String,
        tracking: String,
        amount: String,
        error: String,
        extra: ArrayList<String> = arrayListOf(),
        remaining: List<String> = listOf(),
        printAgain: Boolean = false
    ) {
        // 136 is the printer's ready status
        if (printerHelper.isPrinterAvailable() != 136) {
            // Swipes stay blocked while the printer dialog is up, until the wait loop below ends.
            posLib.disableSwipe()
            lifecycleScope.launch(Dispatchers.Main) {
                dialogPrinter.show()
            }
        }

        lifecycleScope.launch(Dispatchers.IO) {

            // Wait until the printer is ready and the device is plugged in
            while (printerHelper.isPrinterAvailable() != 136 || batteryPlugged != 1) {
                delay(500)
            }

            // This runs even when swipe was never disabled, because the printer was already ready.
            posLib.enableSwipe()
            withContext(Dispatchers.Main) {
                tv_msg.text = getString(R.string.msg_printing)
                showLoading()
            }
            printerHelper.print(
                printType, isSuccess, date, time, ConvertHelper.fullTrim(merchant), terminal,
                reference, cardNumber, bank, tracking, amount, error, extra, remaining, printAgain
            )
            // The record is marked printed only after print returns, using tracking as the key.
            setTransactionPrintedDb(tracking)
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            for (result in grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    break
                }
            }
        }
    }

    private fun validateSwitchMac(dump: String): Boolean {
        // When the PSP uses no MAC, every response counts as valid.
        if (!PspUtil.hasMac) return true
        // The MAC is the last 16 characters, and the MACed span starts at index 14 and ends just
        // before it. For a 100-character dump, the MAC is 84..99 and the span is 14..83. A dump
        // shorter than 30 characters makes substring throw.
        val switchMac = dump.substring(dump.length - 16)
        val messageToMac = dump.substring(14, dump.lastIndex - 15)
        val convertedMac = isoParser.convertMac(posLib.calcMac(messageToMac))
        LazyLog.d("posdev", ">>>>>>>>>>>>>>>>>>>>>> validate switch mac <<<<<<<<<<<<<<<<<")
        LazyLog.d("posdev", "switchMac: $switchMac")
        LazyLog.d("posdev", "calculatedMac: $convertedMac")
        LazyLog.d("posdev", ">>>>>>>>>>>>>>>>>>>>>><<<<<<<<<<<<<<<<<")
        return convertedMac == switchMac
    }

    @Throws(InterruptedException::class)
    fun killApp() {
        runBlocking {
            exitProcess(0)
        }
    }

    private fun showError(rootView: View, message: String) {
        val snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_LONG)
        snackbar.view.setBackgroundColor(
            ContextCompat.getColor(
                snackbar.view.context,
                R.color.red
            )
        )
        snackbar.show()
    }

    private fun getBillType(type: Int): String {
        var billType = ""
        // Only codes 1 to 6 have their own label. Any other value, including 0 or a negative
        // number, gets the fallback label.
        when (type) {
            1 -> billType = "آب"
            2 -> billType = "برق"
            3 -> billType = "گاز"
            4 -> billType = "تلفن"
            5 -> billType = "تلفن همراه"
            6 -> billType = "شهرداری"
            else -> billType = "متفرقه"
        }

        return billType
    }

    /**
     * The empty body means the back key never leaves this screen.
     */
    override fun onBackPressed() {
    }
}
