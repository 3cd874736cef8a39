package com.selmetix.pos

import android.os.CountDownTimer
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.selmetix.pos.data.DataStoreManager
import com.selmetix.pos.data.Transaction
import com.selmetix.pos.data.TransactionDao
import com.selmetix.pos.databinding.ActivityMainBinding
import com.selmetix.pos.helper.BatteryReceiver
import com.selmetix.pos.helper.ConvertHelper
import com.selmetix.pos.helper.JalaliCalc
import com.selmetix.pos.helper.LazyLog
import com.selmetix.pos.helper.PrinterHelper
import com.selmetix.pos.helper.SocketHelper
import com.selmetix.pos.helper.SoundPlayer
import com.selmetix.pos.iso.IsoParser
import com.selmetix.pos.model.ApiModel
import com.selmetix.pos.plugin.DirectPlugin
import com.selmetix.pos.posHelper.PosLib
import com.selmetix.pos.utils.Statics
import com.selmetix.pos.view.DialogPrinter
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {
    @Inject()
    lateinit var dataSore: DataStoreManager
    private lateinit var binding: ActivityMainBinding
    lateinit var socketHelper: SocketHelper
    @Inject()
    lateinit var transactionDao: TransactionDao
    @Inject()
    lateinit var posLib: PosLib
    @Inject()
    lateinit var printerHelper: PrinterHelper
    lateinit var isoParser: IsoParser
    lateinit var soundPlayer: SoundPlayer
    lateinit var timer: CountDownTimer
    lateinit var socketTimer: CountDownTimer
    private var job: Job? = null
    var send200 = false
    private val STEP_MAIN = 2000
    private val STEP_SWIPE = 2001
    private val STEP_PIN = 2002
    private val STEP_AMOUNT = 2003
    private val ACTION_SWIPE = 999
    private val ACTION_REMAINING = 1000
    internal val ACTION_PAYMENT = 1001
    /**
     * Each action code must stay distinct, since the PIN callback branches on exact equality with
     * action.
     */
    internal val ACTION_PAYMENT_ADVICE = 10011
    private val ACTION_BILL = 1002
    private val ACTION_BILL_INQUIRY = 1006
    private val ACTION_TOPUP = 1003
    private val ACTION_VOUCHER = 1004
    private val ACTION_REVERSE = 1005
    private var paymentOg = ""
    private var paymentResultMsg = ""
    /**
     * STEP_MAIN is the starting step.
     */
    private var step: Int = STEP_MAIN
    /**
     * -1 matches no action code, so a PIN success with no action set takes the final else branch.
     */
    private var action: Int = -1
    private var voucherType = -1
    private var topupOperatorType = -1
    private var topupChargeType = -1
    private var topupMobile = ""
    private var billType = ""
    private var billAmount = ""
    private var billId = ""
    private var paymentId = ""
    internal val POS_MODE_NORMAL = 1
    private val POS_MODE_API = 2
    /**
     * The terminal starts in normal mode rather than API mode.
     */
    private var posMode: Int = POS_MODE_NORMAL
    private val apiModel: ApiModel = ApiModel()
    private var track2 = ""
    private val jalaliCalc: JalaliCalc = JalaliCalc()
    private var amount = ""
    private var resetTimerTimeout = 6L
    var resetTimer: CountDownTimer? = null
    lateinit var batteryReceiver: BatteryReceiver
    private var batteryPlugged: Int = -1
    private val PERMISSIONS_REQUEST_CODE = 1230
    lateinit var dialogPrinter: DialogPrinter
    /**
     * Runs once the POS library is ready: it stores the serial and the version string in Statics,
     * then calls reset().
     */
    private val initCallback: () -> Unit = {
        Statics.terminalSerial = posLib.getSerial()
        Statics.terminalVersion = "2.41.00"
        reset()
        LazyLog.d("devlog","serial: ${posLib.getSerial()} version: ${Statics.terminalVersion}")
    }
    private val isCardReaderCallbackRunning = AtomicBoolean(false)

    private val cardReaderCallback = object : PosLib.CardReaderCallback {
        override fun onCardReadSuccess(card: String, printStatus: Int) {
            // Only the first success call proceeds; later calls are ignored until the flag is set
            // back to false.
            if (isCardReaderCallbackRunning.compareAndSet(false, true)) {
                LazyLog.d("devlog", "AtomicBoolean")
            // Any running job is cancelled before card handling starts on the IO dispatcher.
            cancelJob()

            lifecycleScope.launch(Dispatchers.IO) {
                handleCardRead(card, printStatus)
            }
        }
        }

        override fun onCardReadError() {
            // Error handling runs on the main dispatcher, while a successful read is handled on
            // IO.
            lifecycleScope.launch(Dispatchers.Main) {
                handleCardReadError()
            }
        }
    }

    private val pinPadCallback = object : PosLib.PinPadCallback {
        override fun onPinSuccess(pinBlock: String) {
            // The main timer is stopped once a PIN block arrives.
            timer.cancel()
            // The socket countdown is cancelled and started again, so it always runs from its full
            // length for each PIN-approved send.
            socketTimer.cancel()
            socketTimer.start()
            if (action == ACTION_REMAINING) {
                var msg = isoParser.generateBalance(track2, pinBlock)
                // The MAC is computed over the hex string from index 14 onward, so the first 14
                // characters stay outside it; the converted MAC is then appended to the message.
                msg += isoParser.convertMac(posLib.calcMac(msg.substring(14)))
                LazyLog.d("devlog", "final msg 100")
                LazyLog.d("devlog", "-----------------SEND REMAINING--------------------")
                paymentOg = msg
                // The message is kept as a hex string and converted to bytes only at send time.
                socketHelper.sendData(ConvertHelper.hexStringToByteArray(msg))
            } else if (action == ACTION_PAYMENT) {
                var msg = isoParser.generatePurchase(amount, track2, pinBlock)
                msg += isoParser.convertMac(posLib.calcMac(msg.substring(14)))
                paymentOg = msg
                send200 = true
                // The reversal is built from paymentOg after its MAC was appended, and it gets a
                // MAC of its own over the same index-14 range.
                var reverseMSg = isoParser.generateReverseFromMsg(paymentOg)
                reverseMSg += isoParser.convertMac(posLib.calcMac(reverseMSg.substring(14)))
                LazyLog.d("devlog", "final msg 200")
                val isoSend = isoParser.parseIsoSendMsg(msg)
                // The transaction and its ready reversal are written to the database before the
                // request goes out on the socket.
                genTransactionToDb(isoSend, Transaction.TYPE_PAYMENT, amount, reverseMSg)
                LazyLog.d("devlog", "-----------------SEND PURCHASE--------------------")
                socketHelper.sendData(ConvertHelper.hexStringToByteArray(msg))
            } else if (action == ACTION_TOPUP) {
                var msg = isoParser.generateTopUp(
                    amount,
                    track2,
                    pinBlock,
                    topupOperatorType,
                    topupChargeType,
                    topupMobile
                )
                msg += isoParser.convertMac(posLib.calcMac(msg.substring(14)))
                paymentOg = msg
                send200 = true
                var reverseMSg = isoParser.generateReverseFromMsg(paymentOg)
                reverseMSg += isoParser.convertMac(posLib.calcMac(reverseMSg.substring(14)))

                LazyLog.d("devlog", "final msg 200 topup")
                val isoSend = isoParser.parseIsoSendMsg(msg)
                genTransactionToDb(isoSend, Transaction.TYPE_TOPUP, amount, reverseMSg)
                LazyLog.d("devlog", "-----------------SEND TOPUP--------------------")
                socketHelper.sendData(ConvertHelper.hexStringToByteArray(msg))
            } else if (action == ACTION_VOUCHER) {
                var msg =
                    isoParser.generateVoucher(amount, track2, pinBlock, voucherType)
                msg += isoParser.convertMac(posLib.calcMac(msg.substring(14)))
                paymentOg = msg
                var reverseMSg = isoParser.generateReverseFromMsg(paymentOg)
                reverseMSg += isoParser.convertMac(posLib.calcMac(reverseMSg.substring(14)))
                send200 = true
                LazyLog.d("devlog", "final msg 200 voucher")
                val isoSend = isoParser.parseIsoSendMsg(msg)
                genTransactionToDb(isoSend, Transaction.TYPE_VOUCHER, amount, reverseMSg)
                LazyLog.d("devlog", "-----------------SEND VOUCHER--------------------")
                socketHelper.sendData(ConvertHelper.hexStringToByteArray(msg))
            } else if (action == ACTION_BILL) {
                var msg = isoParser.generateBill(billId, paymentId, amount, track2, pinBlock)
                msg += isoParser.convertMac(posLib.calcMac(msg.substring(14)))
                paymentOg = msg
                LazyLog.d("devlog", "final msg 200 bill")
                var reverseMSg = isoParser.generateReverseFromMsg(paymentOg)
                reverseMSg += isoParser.convertMac(posLib.calcMac(reverseMSg.substring(14)))
                send200 = true
                val isoSend = isoParser.parseIsoSendMsg(msg)
                genTransactionToDb(isoSend, Transaction.TYPE_BILL, amount, reverseMSg)
                LazyLog.d("devlog", "-----------------SEND BILL--------------------")
                socketHelper.sendData(ConvertHelper.hexStringToByteArray(msg))
            } else if (action == ACTION_BILL_INQUIRY) {
                var msg =
                    isoParser.generateBillInquiry(billId, paymentId, amount, track2, pinBlock)
                msg += isoParser.convertMac(posLib.calcMac(msg.substring(14)))
                paymentOg = msg
                LazyLog.d("devlog", "final msg 100 bill inquiry")
                // A bill inquiry sets send200 to false, unlike payment, top-up, voucher and bill,
                // which set it to true.
                send200 = false
                LazyLog.d("devlog", "-----------------SEND BILL INQUIRY--------------------")
                socketHelper.sendData(ConvertHelper.hexStringToByteArray(msg))
            } else {
                LazyLog.d("devlog", "-----------------Somthing went wrong--------------------")
            }

        }

        override fun onErrorOrCancel() {
            lifecycleScope.launch(Dispatchers.Main) {
                handlePinErrorOrCancel()
            }
        }
    }

    private val directUpdate =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result ->
            if (result.resultCode == RESULT_OK) {
                // A missing "result" extra reads as -1, so only an explicit 0 with RESULT_OK
                // resets DirectPlugin.
                val value = result.data?.getIntExtra("result", -1)
                if (value != null && value == 0) {
                    LazyLog.d("devlog direct", "result:${value}")
                    DirectPlugin.reset()
                }
            }
        }

    private var needUpdate: Boolean = false
    private val mutex = Mutex()
    private var forceHideBack = false
    private var isCoroutineRunning = false

}
