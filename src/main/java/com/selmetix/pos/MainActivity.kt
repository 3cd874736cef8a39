package com.selmetix.pos

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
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
import com.selmetix.pos.iso.IsoError
import com.selmetix.pos.iso.IsoParser
import com.selmetix.pos.iso.IsoResponse
import com.selmetix.pos.iso.IsoSend
import com.selmetix.pos.model.ApiModel
import com.selmetix.pos.plugin.DialogDirect
import com.selmetix.pos.plugin.DirectPlugin
import com.selmetix.pos.posHelper.PosLib
import com.selmetix.pos.utils.PspUtil
import com.selmetix.pos.utils.Statics
import com.selmetix.pos.view.AmountDialog
import com.selmetix.pos.view.BillDialog
import com.selmetix.pos.view.ChargeDialog
import com.selmetix.pos.view.DialogBattery
import com.selmetix.pos.view.DialogConnection
import com.selmetix.pos.view.DialogPass
import com.selmetix.pos.view.DialogPrinter
import com.selmetix.pos.view.TopupDialog
import com.selmetix.pos.view.VoucherDialog
import dagger.hilt.android.AndroidEntryPoint
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlin.system.exitProcess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {
    @Inject()
    lateinit var dataSore: DataStoreManager
    /**
     * Assigned first thing in onCreate. Every show* method and most callbacks go through it, so
     * none of them may run before setContentView.
     */
    internal lateinit var binding: ActivityMainBinding
    /**
     * Built in onCreate from Statics.ip, port and ssl. Its callback is the only place where server
     * replies and socket statuses are handled. getStaticData() repoints it with setIpPort once it
     * exists.
     */
    lateinit var socketHelper: SocketHelper
    @Inject()
    lateinit var transactionDao: TransactionDao
    @Inject()
    lateinit var posLib: PosLib
    @Inject()
    lateinit var printerHelper: PrinterHelper
    /**
     * Built in onCreate from the Statics terminal, merchant, serial and version. getStaticData()
     * calls reInit on it when the stored values finish loading, because that load runs in a
     * coroutine and may finish after construction.
     */
    lateinit var isoParser: IsoParser
    lateinit var soundPlayer: SoundPlayer
    /**
     * Idle timer of 30 seconds with one-second ticks, restarted by the menu buttons and cancelled
     * when the PIN pad opens or a request is sent. Its finish hands control to
     * resetAfterInitTimerFinish.
     */
    lateinit var timer: CountDownTimer
    /**
     * 60-second timer restarted just before each request, reverse or advice is sent. Both socket
     * statuses 1000 and 1001 cancel it, so it only finishes when neither a reply nor an error
     * arrives in time.
     */
    lateinit var socketTimer: CountDownTimer
    /**
     * The delayed checkLastTransaction coroutine that reset() starts. cancelJob() and reset()
     * cancel and join it before any new one is started.
     */
    private var job: Job? = null
    /**
     * Becomes true once a payment, top-up, voucher or bill request has been built and stored with
     * its reverse message. On socket error 1001 it decides whether a reverse is produced. Bill
     * inquiry and sendAdvice set it to false, and reset() clears it.
     */
    var send200 = false
    /**
     * step is set to STEP_SWIPE by reset() and by api mode, and to STEP_PIN by openPinPadReader().
     * onResume resumes the card reader only in STEP_SWIPE.
     */
    private val STEP_MAIN = 2000
    private val STEP_SWIPE = 2001
    private val STEP_PIN = 2002
    private val STEP_AMOUNT = 2003
    /**
     * action chooses which message pinPadCallback builds and how the 1001 branch reacts. It is
     * also passed to parseIsoMsg2. sendAdvice and sendReverse switch it to ACTION_PAYMENT_ADVICE
     * and ACTION_REVERSE.
     */
    private val ACTION_SWIPE = 999
    private val ACTION_REMAINING = 1000
    internal val ACTION_PAYMENT = 1001
    internal val ACTION_PAYMENT_ADVICE = 10011
    private val ACTION_BILL = 1002
    private val ACTION_BILL_INQUIRY = 1006
    private val ACTION_TOPUP = 1003
    private val ACTION_VOUCHER = 1004
    private val ACTION_REVERSE = 1005
    /**
     * Hex of the last request sent, MAC included. parseIsoMsg2 receives it with every reply. After
     * a socket error it is parsed again to rebuild the failure receipt and reverse, and
     * generateReverseFromMsg derives the stored reverse from it.
     */
    private var paymentOg = ""
    /**
     * Date and time of an approved transaction, for example "dd  12:30:45". When it is non-empty,
     * a successful advice reply shows the success screen again instead of resetting. reset()
     * empties it.
     */
    private var paymentResultMsg = ""
    private var step: Int = STEP_MAIN
    internal var action: Int = -1
    private var voucherType = -1
    private var topupOperatorType = -1
    private var topupChargeType = -1
    /**
     * Top-up details copied from TopupDialog on submit. The top-up request is built from them, and
     * the operator number picks the label printed on receipts (1 to 3, anything else gives an
     * empty label).
     */
    private var topupMobile = ""
    /**
     * billType is written as a side effect of billIdCheck and billAmount as a side effect of
     * paymentIdCheck. The bill dialog therefore has to run both checks before it shows the result
     * or pays.
     */
    private var billType = ""
    private var billAmount = ""
    private var billId = ""
    private var paymentId = ""
    /**
     * In POS_MODE_API, reset() finishes the activity with the apiModel fields as the result
     * instead of returning to the home screen.
     */
    internal val POS_MODE_NORMAL = 1
    private val POS_MODE_API = 2
    internal var posMode: Int = POS_MODE_NORMAL
    /**
     * Filled by the result branches only when posMode is POS_MODE_API: result 0 on approval, 2 on
     * failure. reset() copies every field into the returned intent.
     */
    private val apiModel: ApiModel = ApiModel()
    /**
     * Card data from the reader. Its first 16 characters serve as the PAN for masking, bank
     * lookup, hashing and the PIN pad, so shorter data would make substring(0, 16) throw.
     */
    internal var track2 = ""
    private val jalaliCalc: JalaliCalc = JalaliCalc()
    /**
     * Amount kept as a digit string. It goes through toLong() for the PIN-pad title, screen and
     * receipts, so it must never hold a decimal or empty value when those run.
     */
    internal var amount = ""
    /**
     * Seconds before an automatic reset after a result. The default of 6 gives a 6000 ms
     * resetTimer, and getStaticData() replaces it from the stored "resetTimeout".
     */
    internal var resetTimerTimeout = 6L
    lateinit var resetTimer: CountDownTimer
    lateinit var batteryReceiver: BatteryReceiver
    /**
     * print() waits until this equals 1. It starts at -1.
     */
    internal var batteryPlugged: Int = -1
    private val PERMISSIONS_REQUEST_CODE = 1230
    lateinit var dialogPrinter: DialogPrinter
    /**
     * Handed to posLib.setListener. When PosLib calls it, it records the terminal serial and
     * version in Statics and calls reset(), which shows home and starts the first card read.
     */
    private val initCallback: () -> Unit = {
        Statics.terminalSerial = posLib.getSerial()
        Statics.terminalVersion = "2.41.00"
        reset()
        LazyLog.d("devlog","serial: ${posLib.getSerial()} version: ${Statics.terminalVersion}")
    }
    /**
     * Makes sure only one card-read success is handled per transaction. reset() sets it back to
     * false.
     */
    private val isCardReaderCallbackRunning = AtomicBoolean(false)

    private val cardReaderCallback = object : PosLib.CardReaderCallback {
        // compareAndSet lets only the first success after a reset() through, and later successes
        // are ignored until reset() clears the flag. The pending delayed job is cancelled so
        // checkLastTransaction cannot send anything mid-transaction, and the handling runs on IO.
        override fun onCardReadSuccess(card: String, printStatus: Int) {
            if (isCardReaderCallbackRunning.compareAndSet(false, true)) {
                LazyLog.d("devlog", "AtomicBoolean")
            cancelJob()

            lifecycleScope.launch(Dispatchers.IO) {
                handleCardReadSuccess(card, printStatus)
            }
        }
        }

        // A failed read is handled on Main, since resetting after the error touches the views.
        override fun onCardReadError() {
            lifecycleScope.launch(Dispatchers.Main) {
                resetAfterCardReadError()
            }
        }
    }

    private val pinPadCallback = object : PosLib.PinPadCallback {
        // Builds the request for the current action. The MAC is computed over the message from
        // character 14 onward and appended, and the 60-second socket timer is restarted before
        // anything is sent.
        override fun onPinSuccess(pinBlock: String) {
            timer.cancel()
            socketTimer.cancel()
            socketTimer.start()
            // A balance inquiry is neither stored nor marked with send200, so a socket error
            // afterwards shows an error without any reverse.
            if (action == ACTION_REMAINING) {
                var msg = isoParser.generateBalance(track2, pinBlock)
                msg += isoParser.convertMac(posLib.calcMac(msg.substring(14)))
                LazyLog.d("devlog", "final msg 100")
                LazyLog.d("devlog", "-----------------SEND REMAINING--------------------")
                paymentOg = msg
                socketHelper.sendData(ConvertHelper.hexStringToByteArray(msg))
            } else if (action == ACTION_PAYMENT) {
                var msg = isoParser.generatePurchase(amount, track2, pinBlock)
                msg += isoParser.convertMac(posLib.calcMac(msg.substring(14)))
                paymentOg = msg
                send200 = true
                var reverseMSg = isoParser.generateReverseFromMsg(paymentOg)
                reverseMSg += isoParser.convertMac(posLib.calcMac(reverseMSg.substring(14)))
                LazyLog.d("devlog", "final msg 200")
                val isoSend = isoParser.parseIsoSendMsg(msg)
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
                send200 = false
                LazyLog.d("devlog", "-----------------SEND BILL INQUIRY--------------------")
                socketHelper.sendData(ConvertHelper.hexStringToByteArray(msg))
            } else {
                LazyLog.d("devlog", "-----------------Somthing went wrong--------------------")
            }

        }

        // Cancelling or failing PIN entry resets on Main through resetAfterPinError.
        override fun onErrorOrCancel() {
            lifecycleScope.launch(Dispatchers.Main) {
                resetAfterPinError(this@MainActivity)
            }
        }
    }

    /**
     * Receives the plugin's reply to the update intents that reset() launches. A result code of
     * RESULT_OK with "result" equal to 0 clears the plugin state.
     */
    private val directUpdate =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result ->
            if (result.resultCode == RESULT_OK) {
                val value = result.data?.getIntExtra("result", -1)
                if (value != null && value == 0) {
                    LazyLog.d("devlog direct", "result:${value}")
                    DirectPlugin.reset()
                }
            }
        }

    /**
     * Copied from the tmsUpdate flag of each response. reset() opens TMSActivity while it is true.
     */
    private var needUpdate: Boolean = false
    /**
     * Serializes the read-copy-write updates of transaction rows, so two callbacks updating the
     * same tracking number cannot overwrite each other's fields.
     */
    private val mutex = Mutex()
    /**
     * While true, showMsg hides the OK button even when asked to show it. It is set on approved
     * payments, top-ups and bills and cleared by reset().
     */
    internal var forceHideBack = false
    private var isCoroutineRunning = false
    /**
     * Kept so onDestroy can unregister the same callback init() registered.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    /**
     * Registers every activity-result launcher and builds every dialog here, because
     * registerForActivityResult must be called before the activity reaches STARTED. The stored
     * settings are read before init() and before isoParser and socketHelper are built, since those
     * read Statics.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Requests storage access only when either permission is missing. The result handler does
        // not block any flow.
        if (ContextCompat.checkSelfPermission(
                this,
                READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(
                this,
                WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions()
        }

        // Loads address, port, SSL and plugin state synchronously, and starts loading the
        // terminal, merchant and print settings in a coroutine.
        getStaticData()

        binding.tvTest.text = ""


        init()

        // A manual start shows the swipe prompt and asks PosLib to read a card again.
        binding.btnStart.setOnClickListener {
            showMsg("کارت خود را بکشید", R.drawable.credit_card)
            posLib.readCard()
        }

        // A balance inquiry needs no amount, so it goes straight to the PIN pad, and
        // openPinPadReader() shows a fixed title for ACTION_REMAINING.
        binding.btnBalance.setOnClickListener {
            timer.cancel()
            timer.start()
            LazyLog.d("samad timer", "strat from balance")
            action = ACTION_REMAINING
            showMsg("رمز خود را وارد کنید", R.drawable.lock)
            openPinPadReader()
        }

        // Handles the plugin's reply to ACTION_CREATE. A "result" of 0 means the plugin accepted
        // the purchase and may have changed the amount. Any other result shows an error or account
        // dialog and resets.
        val directCreate =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val resultInt = result.data?.getIntExtra("result", -1)
                    // DirectPlugin.status 1 marks a purchase that is open with the plugin. The
                    // result branches later move it to 2 with the outcome, and reset() reports it.
                    if (resultInt == 0) {
                        val newAmount = result.data?.getStringExtra("amount") ?: amount
                        // setDiscount receives both the original and the new amount, so it must
                        // run before amount is overwritten with newAmount.
                        DirectPlugin.setDiscount(amount, newAmount)
                        amount = newAmount
                        val id = result.data?.getStringExtra("id") ?: ""
                        val needMobile = result.data?.getBooleanExtra("needMobile", false) ?: false
                        DirectPlugin.id = id
                        DirectPlugin.needMobile = needMobile
                        DirectPlugin.status = 1
                        LazyLog.d("samad direct", "result:${resultInt} newAmount:${newAmount} id:${id} needMobile:${needMobile}")
                        // Local 14-digit timestamp in yyyyMMddHHmmss form, sent back to the plugin
                        // with the update intent.
                        val cal = Calendar.getInstance()
                        val formatter = SimpleDateFormat("yyyyMMddHHmmss")
                        val dateTimeStr = formatter.format(cal.time)
                        DirectPlugin.dateTime = dateTimeStr
                        // When the plugin reduces the amount to "0", no card request is sent. The
                        // plugin id becomes the reference, the purchase counts as successful, and
                        // reset() reports it. Any other amount goes on to the PIN pad.
                        if (newAmount == "0") {
                            DirectPlugin.rrn = id
                            DirectPlugin.status = 2
                            DirectPlugin.successful = true
                            reset()
                        }
                        else
                            openPinPadReader()
                    } else {
                        // A status of 401 opens DialogDirect, whose action stores
                        // DIRECT_CHECK_ACCOUNT as 1 with a blocking write. Statuses -1 and -2 show
                        // a connection message. Other statuses show the plugin's "msg" followed by
                        // the status in brackets.
                        val status = result.data?.getIntExtra("status", -1)
                        if (status == 401) {
                            DialogDirect(this).show {
                                runBlocking {
                                    dataSore.saveSetting(DataStoreManager.DIRECT_CHECK_ACCOUNT, 1)
                                }
                            }
                        } else {
                            val msg = if (status == -1 || status == -2)
                                "خطا در اتصال به تارگت"
                            else
                                (result.data?.getStringExtra("msg") ?: "") + " (${status})"
                            showError(binding.root, msg)
                        }
                        // Every non-zero plugin result ends the attempt and returns to the reset
                        // state.
                        reset()
                    }
                }
            }

        // Opens the plugin's mobile screen with the shop name; no result is expected.
        binding.btnDirectMobile.setOnClickListener {
            val intent = Intent("com.selmetix.direct.ACTION_MOBILE")
            intent.putExtra("merchant", Statics.shopName)
            startActivity(intent)
        }

        // On submit, the amount and ACTION_PAYMENT are stored before any branch. With the plugin
        // enabled the amount first goes through ACTION_CREATE, otherwise straight to the PIN pad.
        val amountDialog = AmountDialog(this, object : AmountDialog.ClickListener {
            override fun onSubmit(amount: String) {
                timer.cancel()
                action = ACTION_PAYMENT
                this@MainActivity.amount = amount
                showMsg("رمز خود را وارد کنید", R.drawable.lock)
                // The plugin receives the amount and a PAN masked with "FFFF". For
                // "1111222233334444" that is "111122FFFF4444". It also receives a hash of the full
                // 16-digit PAN, and the same masked value is kept for the plugin's receipt and
                // bank name.
                if (DirectPlugin.enabled) {
                    val intent = Intent("com.selmetix.direct.ACTION_CREATE")
                    intent.putExtra("amount", amount)
                    val cardNumber = track2.substring(0, 16)
                    val hash = DirectPlugin.getHash(cardNumber)
                    val panPref = cardNumber.substring(0, 6)
                    val panSuf = cardNumber.substring(12, 16)
                    val pan = "${panPref}FFFF${panSuf}"
                    intent.putExtra("pan", pan)
                    intent.putExtra("hash", hash)
                    DirectPlugin.maskedCard = pan
                    DirectPlugin.bankName = isoParser.bankName(pan)
                    directCreate.launch(intent)
                }
                else {
                    openPinPadReader()
                }
            }

            override fun onCancel() {
                reset()
            }

            override fun onTimeout() {
            }
        })

        // Restarts the 30-second idle timer before the amount dialog opens. Submitting the amount
        // cancels it again.
        binding.btnPayment.setOnClickListener {
            timer.cancel()
            timer.start()
            LazyLog.d("samad timer", "strat from payment")
            amountDialog.show()
        }

        // action is already ACTION_TOPUP, set by chargeDialog.onTopup. A null mobile becomes ""
        // and a null amount "0", so the PIN-pad title still parses.
        val topupDialog = TopupDialog(this, object : TopupDialog.ClickListener {
            override fun onSubmit(
                topupMobile: String?,
                amount: String?,
                topupOperatorType: Int,
                topupChargeType: Int
            ) {
                this@MainActivity.topupMobile = topupMobile ?: ""
                this@MainActivity.topupOperatorType = topupOperatorType
                this@MainActivity.topupChargeType = topupChargeType
                this@MainActivity.amount = amount ?: "0"
                showMsg("رمز خود را وارد کنید", R.drawable.lock)
                openPinPadReader()
            }

            override fun onCancel() {
                reset()
            }

            override fun onTimeout() {
            }
        })

        // action is already ACTION_VOUCHER, set by chargeDialog.onVoucher. The chosen operator
        // becomes voucherType and the voucher value becomes the amount.
        val voucherDialog = VoucherDialog(this, object : VoucherDialog.ClickListener {
            override fun onSubmit(voucherValue: String, operatorType: Int) {
                voucherType = operatorType
                amount = voucherValue
                showMsg("رمز خود را وارد کنید", R.drawable.lock)
                openPinPadReader()
            }

            override fun onCancel() {
                reset()
            }

            override fun onTimeout() {
            }
        })

        // Sets the action and restarts the idle timer before opening the sub-dialog, because the
        // sub-dialogs' submit handlers do not set action themselves.
        val chargeDialog = ChargeDialog(this, object : ChargeDialog.ClickListener {
            override fun onVoucher() {
                timer.cancel()
                timer.start()
                LazyLog.d("samad timer", "strat from charge")
                action = ACTION_VOUCHER
                voucherDialog.show()
            }

            override fun onTopup() {
                timer.cancel()
                timer.start()
                LazyLog.d("samad timer", "strat from topup")
                action = ACTION_TOPUP
                topupDialog.show()
            }

            override fun onCancel() {
                reset()
            }

            override fun onTimeout() {
            }
        })

        // Reloads the stored settings when the settings or merchant screen reports "dataChanged",
        // so address, terminal and print options take effect without restarting.
        val activityResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    if (result.data?.getBooleanExtra("dataChanged", false) == true)
                        getStaticData()
                }
            }

        // Type 1 comes from the settings button (show(1, 8)) and type 2 from the merchant menu
        // (show(2, 4)). Each branch waits 100 ms on Main before comparing the text.
        val pass = DialogPass(this, object : DialogPass.ClickListener{
            override fun onSubmit(type: Int, text: String) {
                when(type) {
                    // The text is compared with two time-based codes from ConvertHelper, each
                    // prefixed with "62". One opens the plugin setup screen and the other enters
                    // TMS mode. Any other text goes to checkSettingsPassword.
                    1 -> {
                        lifecycleScope.launch(Dispatchers.Main) {
                            delay(100)
                            if (text == "62" + ConvertHelper.getPassTime()) {
                                val intent = Intent("com.selmetix.direct.ACTION_SETUP")
                                intent.putExtra("merchant", Statics.shopName)
                                activityResult.launch(intent)
                            }
                            else if (text == "62" + ConvertHelper.getPassDate())
                                posLib.enterTmsMode()
                            else
                                checkSettingsPassword(this@MainActivity, text, activityResult, binding.root)
                        }
                    }
                    // Either the day code or the month code opens the plugin's merchant screen.
                    // Any other text goes to checkMerchantPassword.
                    2 -> {
                        lifecycleScope.launch(Dispatchers.Main) {
                            delay(100)
                            if ((text == ConvertHelper.getPassDay()) or (text == ConvertHelper.getPassMonth())) {
                                val intent = Intent("com.selmetix.direct.ACTION_MERCHANT")
                                intent.putExtra("merchant", Statics.shopName)
                                activityResult.launch(intent)
                            }
                            else {
                                checkMerchantPassword(this@MainActivity, text, activityResult, binding.root)
                            }
                        }
                    }
                }
            }

            // Both menu buttons disable swiping while the password dialog is open; dismissing it
            // turns swiping back on.
            override fun onDismiss() {
                posLib.disableSwipe = false
            }

            override fun onTimeout() {
                reset()
            }
        })

        // Disabling the swipe and cancelling the delayed job keep a card read or a
        // last-transaction replay from starting behind the password dialog.
        binding.btnMerchantMenu.setOnClickListener {
            pass.show(2, 4)
            posLib.disableSwipe = true
            cancelJob()
        }

        binding.btnSettings.setOnClickListener {
            pass.show(1,8)
            posLib.disableSwipe = true
            cancelJob()
        }

        // Declared before assignment so the listener can call showError and showResult on its own
        // dialog.
        lateinit var billDialog: BillDialog
        billDialog = BillDialog(this, object : BillDialog.ClickListener {
            override fun onCheck(
                billId: String,
                paymentId: String
            ) {
                // The three checks must run in this order. billIdCheck sets billType,
                // paymentIdCheck sets billAmount, and only then does billFinalCheck check the two
                // ids joined together. The first failure stops with its own message.
                var result = billIdCheck(billId!!)
                if (!result) {
                    billDialog.showError("خطا: شناسه قبض معتبر نیست")
                    return
                }

                result = paymentIdCheck(paymentId!!)
                if (!result) {
                    billDialog.showError("خطا: شناسه پرداخت معتبر نیست")
                    return
                }

                // The result shows billAmount with price formatting. The ids are stored only after
                // every check has passed.
                result = billFinalCheck(billId, paymentId)
                if (result) {
                    this@MainActivity.billId = billId
                    this@MainActivity.paymentId = paymentId
                    billDialog.showResult(
                        ConvertHelper.priceFormat(billAmount.toLong()) + " ریال ",
                        billType
                    )
                } else {
                    billDialog.showError("خطا: قبض معتبر نیست")
                }
            }

            // Paying sends the bill request directly after PIN entry, using billAmount as the
            // amount.
            override fun onPay() {
                action = ACTION_BILL
                amount = billAmount
                showMsg("رمز خود را وارد کنید", R.drawable.lock)
                openPinPadReader()
            }

            // An inquiry is sent first, and a "00" reply makes the socket callback send the bill
            // payment itself, without asking for the PIN again.
            override fun onInquiry() {
                action = ACTION_BILL_INQUIRY
                amount = billAmount
                showMsg("رمز خود را وارد کنید", R.drawable.lock)
                openPinPadReader()
            }

            override fun onCancel() {
                reset()
            }

            override fun onTimeout() {
            }
        })

        binding.btnVoucher.setOnClickListener {
            chargeDialog.show()
        }

        // Restarts the idle timer before the bill dialog opens.
        binding.btnBill.setOnClickListener {
            timer.cancel()
            timer.start()
            LazyLog.d("samad timer", "start from bill")
            billDialog.showMain()
        }

        // Cancel on the message screen abandons the current flow through reset().
        binding.btnMsgCancel.setOnClickListener {
            reset()
        }

        // Statics.terminal and merchant may still be loading in getStaticData's coroutine at this
        // point. That coroutine calls reInit once isoParser exists.
        isoParser = IsoParser(
            this,
            Statics.terminal,
            Statics.merchant,
            Statics.terminalSerial,
            Statics.terminalVersion,
            dataSore
        )

        // Socket callback. Status 1000 carries a reply and 1001 a send or receive error; 1002 and
        // 2000 to 2003 only update the message screen.
        socketHelper = SocketHelper(Statics.ip, Statics.port, Statics.ssl) { status, msg ->
            when (status) {
                // The socket timer is cancelled first so it cannot reset the screen while the
                // reply is being handled.
                1000 -> {
                    socketTimer.cancel()

                    // A reply whose MAC does not match is treated as failed with the fixed code-63
                    // text. It is shown, stored, printed and reported to an api caller, and never
                    // reaches parseIsoMsg2.
                    if (!validateSwitchMac(msg)) {
                        val pan = track2.substring(0, 16)

                        val parseIsoMsg = isoParser.parseIsoMsg(msg)
                        // ISO 8583 fields: 11 is the tracking number, 41 the terminal (hex to
                        // ASCII), 37 the reference (hex to ASCII), 13 the date converted to the
                        // Persian calendar, and 12 the time.
                        val trackingResponse = parseIsoMsg.getNode(11).value
                        val terminal =
                            ConvertHelper.hexToAscii(parseIsoMsg.getNode(41).value)
                        val rrn =
                            ConvertHelper.hexToAscii(parseIsoMsg.getNode(37).value)
                        val date =
                            ConvertHelper.gregorianToPersian(parseIsoMsg.getNode(13).value)
                        val timeOG = parseIsoMsg.getNode(12).value
                        // A six-digit time such as "123045" becomes "12:30:45".
                        val time =
                            timeOG.substring(0, 2) + ":" + timeOG.substring(2, 4) + ":" + timeOG.substring(
                                4
                            )


                        // Keeps the first six and last four PAN digits. "1111222233334444" becomes
                        // "111122*4444".
                        val maskedCard = pan.substring(0, 6) + "*" + pan.substring(12, 16)
                        val resultMsg =
                            "کد پاسخ: 63 - تمهیدات امنیتی نقض گردیده است" + "\n" + date + "  " + time

                        showMsg(
                            "تراکنش ناموفق",
                            resultMsg,
                            R.drawable.fail,
                            false,
                            false,
                            true,
                            Color.parseColor("#f8283c")
                        )
                        soundPlayer.playSound(R.raw.error)

                        val bankName = isoParser.bankName(pan)
                        showDigitalResult("", terminal, Statics.merchant, bankName, maskedCard, trackingResponse, rrn)

                        if (posMode == POS_MODE_API) {
                            apiModel.result = 2
                            apiModel.amount = amount
                            apiModel.date = date
                            apiModel.time = time
                            apiModel.terminal = terminal
                            apiModel.merchant = Statics.merchant
                            apiModel.card = maskedCard
                            apiModel.bank = bankName
                            apiModel.rrn = rrn
                            apiModel.tracking = trackingResponse
                            apiModel.error = "کد پاسخ: 63 - تمهیدات امنیتی نقض گردیده است"
                        }

                        // The error row is saved with a blocking call before printing starts on
                        // IO. printPayment can then mark the same tracking number as printed
                        // without racing the save.
                        runBlocking {
                            saveErrorTransaction(date, time, rrn, trackingResponse, "کد پاسخ: 63 - تمهیدات امنیتی نقض گردیده است")
                        }

                        lifecycleScope.launch(Dispatchers.IO) {
                            printPayment(date, time, terminal, rrn, maskedCard, bankName, trackingResponse, "کد پاسخ: 63 - تمهیدات امنیتی نقض گردیده است")
                        }

                        // Starts the automatic reset and returns from the callback so the
                        // unverified reply is never dispatched.
                        resetTimer.start()
                        return@SocketHelper
                    }

                    // parseIsoMsg2 gets the reply, the request that was sent and the current
                    // action, and returns the response type handled below. Any other type is
                    // ignored.
                    when (val instance = isoParser.parseIsoMsg2(msg, paymentOg, action)) {
                        is IsoResponse.RemainingResponse -> {
                            needUpdate = instance.tmsUpdate
                            if (instance.responseCode == "00") {
                                val remainingStr = instance.remaining.joinToString("\n")
                                val pan = track2.substring(0, 16)
                                val maskedCard =
                                    pan.substring(0, 6) + "*" + pan.substring(12, 16)
                                val tracking = instance.tracking
                                val terminal = instance.terminal
                                val rrn = instance.reference
                                val date = instance.date
                                val time = instance.time
                                val resultMsg =
                                    "$remainingStr" + "\n" + date + "  " + time
                                showMsg(
                                    "تراکنش موفق",
                                    resultMsg,
                                    R.drawable.success,
                                    false,
                                    false,
                                    true,
                                    Color.parseColor("#02893A")
                                )
                                soundPlayer.playSound(R.raw.success)
                                val bankName = isoParser.bankName(pan)
                                showDigitalResult("", terminal, Statics.merchant, bankName, maskedCard, tracking, rrn)
                                // The print offer runs on Main because it changes the message
                                // screen. This success branch starts no reset timer itself.
                                lifecycleScope.launch(Dispatchers.Main) {
                                    showPrintRemaining(date, time, terminal, rrn, maskedCard, bankName, tracking, instance.remaining)
                                }
                            } else {
                                resetTimer.start()
                                showMsg(
                                    "تراکنش ناموفق",
                                    IsoError.getError(instance.responseCode),
                                    R.drawable.fail,
                                    false,
                                    false,
                                    true,
                                    Color.parseColor("#f8283c")
                                )
                                soundPlayer.playSound(R.raw.error)
                            }
                        }

                        is IsoResponse.PaymentResponse -> {
                            // Only MTI "0210" replies are acted on. Codes "00" and "09" are
                            // treated as approved, "91" triggers a reverse, and every other code
                            // is stored and printed as a failure.
                            needUpdate = instance.tmsUpdate
                            val pan = track2.substring(0, 16)
                            if (instance.mti == "0210") {
                                LazyLog.d("samad", "210")
                                if (instance.responseCode == "00" || instance.responseCode == "09") {
                                    LazyLog.d("samad", "210 response ok")
                                    val amountTemp = amount
                                    val maskedCard =
                                        pan.substring(0, 6) + "*" + pan.substring(12, 16)
                                    val tracking = instance.tracking
                                    val terminal = instance.terminal
                                    val rrn = instance.reference
                                    val date = instance.date
                                    val time = instance.time
                                    val printList = ArrayList<String>()

                                    val bankName = isoParser.bankName(pan)

                                    // The advice is signed and saved with the approval data before
                                    // anything is shown. If the process dies, checkLastTransaction
                                    // still finds an Advice row to print and resend.
                                    val advice = instance.adviceMsg
                                    val mac = isoParser.convertMac(posLib.calcMac(advice.substring(14)))
                                    runBlocking {
                                        saveAdviceTransaction(date, time, rrn, tracking, advice, mac)
                                    }
                                    LazyLog.d("samad", "change status to sent")
                                    // amountTemp captures the amount before the screen and print
                                    // callbacks run, so later changes to amount do not alter what
                                    // is returned.
                                    if (posMode == POS_MODE_API) {
                                        apiModel.result = 0
                                        apiModel.amount = amountTemp
                                        apiModel.date = date
                                        apiModel.time = time
                                        apiModel.terminal = terminal
                                        apiModel.merchant = Statics.merchant
                                        apiModel.card = maskedCard
                                        apiModel.bank = bankName
                                        apiModel.rrn = rrn
                                        apiModel.tracking = tracking
                                        apiModel.error = ""
                                    }
                                    paymentResultMsg = date + "  " + time
                                    // Hides the OK button so the approved screen cannot be left
                                    // before the advice exchange finishes.
                                    forceHideBack = true
                                    showMsg(
                                        "تراکنش موفق",
                                        paymentResultMsg,
                                        R.drawable.success,
                                        false,
                                        false,
                                        true,
                                        Color.parseColor("#02893A")
                                    )
                                    soundPlayer.playSound(R.raw.success)

                                    showDigitalResult(
                                        "مبلغ: " + ConvertHelper.priceFormat(
                                            amountTemp.toLong()
                                        ) + "ریال",
                                        terminal,
                                        Statics.merchant,
                                        bankName,
                                        maskedCard,
                                        tracking,
                                        rrn
                                    )
                                    // Only a purchase that is open with the plugin (status 1) is
                                    // closed here. Its reference is the switch rrn, and its
                                    // dateTime is the current calendar year followed by the
                                    // reply's dateTime.
                                    if (DirectPlugin.isPackageInstalled(this@MainActivity) && DirectPlugin.enabled && DirectPlugin.status == 1) {
                                        val cal = Calendar.getInstance()
                                        DirectPlugin.rrn = rrn
                                        DirectPlugin.dateTime = cal.get(Calendar.YEAR).toString() + instance.dateTime
                                        DirectPlugin.status = 2
                                        DirectPlugin.successful = true
                                    }
                                    // Both receipts are built up front. With printCustomerReceipt
                                    // on, both print at once; otherwise printCustomerPrompt asks
                                    // whether the customer wants a copy.
                                    val customerPrintFun = CustomerPrintFun(this@MainActivity, date, time, terminal, rrn, maskedCard, bankName, tracking, amountTemp, printList)
                                    val merchantPrintFun = MerchantPrintAction(this@MainActivity, date, time, terminal, rrn, maskedCard, bankName, tracking, amountTemp)
                                    if (Statics.printCustomerReceipt) {
                                        customerPrintFun()
                                        merchantPrintFun()
                                    }
                                    else {
                                        lifecycleScope.launch(Dispatchers.Main) {
                                            printCustomerPrompt(customerPrintFun, merchantPrintFun, tracking)
                                        }
                                    }

                                    // The advice goes out after printing has been started. Its
                                    // reply, handled under AdviceResponse, ends the flow.
                                    lifecycleScope.launch(Dispatchers.Main) {
                                        sendAdviceMessage(advice, mac)
                                    }
                                }
                                else if (instance.responseCode == "91") {
                                    // Code 91 is shown and printed with a fixed refund notice,
                                    // closes an open plugin purchase as unsuccessful, and marks
                                    // the row for reverse before the reverse is signed and sent.
                                    val maskedCard =
                                        pan.substring(0, 6) + "*" + pan.substring(12, 16)
                                    val tracking = instance.tracking
                                    val terminal = instance.terminal
                                    val rrn = instance.reference
                                    val date = instance.date
                                    val time = instance.time
                                    val amountTemp = amount
                                    val resultMsg =
                                        "کد خطا: ۹۱ - در صورت کسر وجه از حساب شما مبلغ فوق طی 72 ساعت برگشت داده خواهد شد در غیر اینصورت با شماره 1688 تماس بگیرید" + "\n" + date + "  " + time
                                    showMsg(
                                        "تراکنش ناموفق",
                                        resultMsg,
                                        R.drawable.fail,
                                        false,
                                        false,
                                        true,
                                        Color.parseColor("#f8283c")
                                    )
                                    soundPlayer.playSound(R.raw.error)

                                    val printText = "مبلغ: " + ConvertHelper.priceFormat(amountTemp.toLong()) + "ریال"
                                    val bankName = isoParser.bankName(pan)

                                    showDigitalResult("", terminal, Statics.merchant, bankName, maskedCard, tracking, rrn)
                                    lifecycleScope.launch(Dispatchers.IO) {
                                        PrintPaymentError(this@MainActivity, date, time, terminal, rrn, maskedCard, bankName, tracking, "کد خطا: ۹۱ - در صورت کسر وجه از حساب شما مبلغ فوق طی 72 ساعت برگشت داده خواهد شد در غیر اینصورت با شماره 1688 تماس بگیرید").run()
                                    }

                                    if (posMode == POS_MODE_API) {
                                        apiModel.result = 2
                                        apiModel.amount = amountTemp
                                        apiModel.date = date
                                        apiModel.time = time
                                        apiModel.terminal = terminal
                                        apiModel.merchant = Statics.merchant
                                        apiModel.card = maskedCard
                                        apiModel.bank = bankName
                                        apiModel.rrn = rrn
                                        apiModel.tracking = tracking
                                        apiModel.error = "کد خطا: ۹۱ - در صورت کسر وجه از حساب شما مبلغ فوق طی 72 ساعت برگشت داده خواهد شد در غیر اینصورت با شماره 1688 تماس بگیرید"
                                    }

                                    if (DirectPlugin.isPackageInstalled(this@MainActivity) && DirectPlugin.enabled && DirectPlugin.status == 1) {
                                        val cal = Calendar.getInstance()
                                        DirectPlugin.rrn = rrn
                                        DirectPlugin.dateTime = cal.get(Calendar.YEAR).toString() + instance.dateTime
                                        DirectPlugin.status = 2
                                        DirectPlugin.successful = false
                                    }

                                    // The row is marked for reverse before the reverse is sent, so
                                    // a crash in between still leaves checkLastTransaction a
                                    // reverse to send.
                                    runBlocking {
                                        markTransactionReverse(date, time, rrn, tracking, "کد خطا: ۹۱ - در صورت کسر وجه از حساب شما مبلغ فوق طی 72 ساعت برگشت داده خواهد شد در غیر اینصورت با شماره 1688 تماس بگیرید")
                                    }

                                    // The reverse in the reply is signed the same way as requests,
                                    // with the MAC over characters from index 14 onward appended.
                                    val reverse = instance.reverseMsg
                                    val path = reverse + isoParser.convertMac(posLib.calcMac(reverse.substring(14)))
                                    lifecycleScope.launch(Dispatchers.Main) {
                                        clearSend200AndSendReverse(path)
                                    }
                                }
                                else {
                                    // Any other code: the code and its text are shown, reported,
                                    // stored as an error and printed, then the reset timer runs.
                                    // No reverse is sent.
                                    val maskedCard =
                                        pan.substring(0, 6) + "*" + pan.substring(12, 16)
                                    val tracking = instance.tracking
                                    val terminal = instance.terminal
                                    val rrn = instance.reference
                                    val date = instance.date
                                    val time = instance.time
                                    val amountTemp = amount
                                    val resultMsg =
                                        "کد پاسخ: " + instance.responseCode + " - " + IsoError.getError(
                                            instance.responseCode
                                        )
                                    showMsg(
                                        "تراکنش ناموفق",
                                        resultMsg + "\n" + date + "  " + time,
                                        R.drawable.fail,
                                        false,
                                        false,
                                        true,
                                        Color.parseColor("#f8283c")
                                    )
                                    soundPlayer.playSound(R.raw.error)

                                    val printText = "مبلغ: " + ConvertHelper.priceFormat(amountTemp.toLong()) + "ریال"
                                    val bankName = isoParser.bankName(pan)

                                    showDigitalResult("", terminal, Statics.merchant, bankName, maskedCard, tracking, rrn)

                                    if (posMode == POS_MODE_API) {
                                        apiModel.result = 2
                                        apiModel.amount = amountTemp
                                        apiModel.date = date
                                        apiModel.time = time
                                        apiModel.terminal = terminal
                                        apiModel.merchant = Statics.merchant
                                        apiModel.card = maskedCard
                                        apiModel.bank = bankName
                                        apiModel.rrn = rrn
                                        apiModel.tracking = tracking
                                        apiModel.error = resultMsg

                                    }

                                    if (DirectPlugin.isPackageInstalled(this@MainActivity) && DirectPlugin.enabled && DirectPlugin.status == 1) {
                                        val cal = Calendar.getInstance()
                                        DirectPlugin.rrn = rrn
                                        DirectPlugin.dateTime = cal.get(Calendar.YEAR).toString() + instance.dateTime
                                        DirectPlugin.status = 2
                                        DirectPlugin.successful = false
                                    }

                                    runBlocking {
                                        saveErrorTransaction(date, time, rrn, tracking, resultMsg)
                                    }

                                    lifecycleScope.launch(Dispatchers.IO) {
                                        printPayment(date, time, terminal, rrn, maskedCard, bankName, tracking, resultMsg)
                                    }

                                    resetTimer.start()
                                }
                            }
                        }

                        is IsoResponse.AdviceResponse -> {
                            // Advice code 91 goes to ResetAfterAdvice on Main. Any other code is
                            // stored through UpdateAdviceStatus and then resets, or re-shows the
                            // success screen when paymentResultMsg is set.
                            if (instance.responseCode == "91") {
                                lifecycleScope.launch(Dispatchers.Main) {
                                    ResetAfterAdvice(this@MainActivity).run()
                                }
                            } else {
                                LazyLog.d("samad", "advice success")
                                runBlocking {
                                    UpdateAdviceStatus(this@MainActivity, instance).run()
                                }
                                LazyLog.d("samad", "advice success saved")
                                // paymentResultMsg is empty when the advice came from
                                // checkLastTransaction rather than a live approval, so there is no
                                // success screen to show again.
                                if (paymentResultMsg == "") {
                                    lifecycleScope.launch(Dispatchers.Main) {
                                        ResetAfterPrint(this@MainActivity).run()
                                    }
                                } else {
                                    showMsg(
                                        "تراکنش موفق",
                                        paymentResultMsg,
                                        R.drawable.success,
                                        false,
                                        false,
                                        true,
                                        Color.parseColor("#02893A")
                                    )
                                }
                            }
                        }

                        is IsoResponse.VoucherResponse -> {
                            // Voucher replies follow payments: "00" and "09" approve, "91"
                            // reverses, and other codes fail, all only for MTI "0210".
                            needUpdate = instance.tmsUpdate
                            val pan = track2.substring(0, 16)
                            if (instance.mti == "0210") {
                                LazyLog.d("samad", "210")
                                if (instance.responseCode == "00" || instance.responseCode == "09") {
                                    LazyLog.d("samad", "210 response 00")
                                    val amountTemp2 = amount
                                    val maskedCard =
                                        pan.substring(0, 6) + "*" + pan.substring(12, 16)
                                    val tracking = instance.tracking
                                    val terminal = instance.terminal
                                    val rrn = instance.reference
                                    val date = instance.date
                                    val time = instance.time
                                    val printList = ArrayList<String>()
                                    // The receipt lines carry the serial and the voucher PIN. An
                                    // encrypted PIN is decrypted by PosLib and formatted by
                                    // PspUtil; otherwise the plain code from the reply is used.
                                    printList.add(" سریال: " + instance.voucherSerial)
                                    if (instance.voucherCodeEncrypted != "") {
                                        val pz =
                                            posLib.decryptData(instance.voucherCodeEncrypted)
                                        printList.add(" رمز: " + PspUtil.convertVoucherPin(pz))
                                    } else
                                        printList.add(" رمز: " + instance.voucherCodePlain)
                                    val printText =
                                        "مبلغ: " + ConvertHelper.priceFormat(amountTemp2.toLong()) + "ریال"

                                    val bankName = isoParser.bankName(pan)

                                    val voucherList = ArrayList<String>()
                                    // Operator types 1 to 3 pick a fixed label, and any other
                                    // value gives an empty label.
                                    val voucherOperatorText = when (voucherType) {
                                        1 -> "ایرانسل"
                                        2 -> "همراه اول"
                                        3 -> "رایتل"

                                        else -> ""
                                    }
                                    // Dialing hint printed under the operator line. Types 1 and 3
                                    // share the same hint.
                                    val voucherHint = when (voucherType) {
                                        1 -> "#رمز شارژ*141*"
                                        2 -> "#رمز شارژ*140*"
                                        3 -> "#رمز شارژ*141*"
                                        else -> ""
                                    }

                                    voucherList.add(" شارژ $voucherOperatorText")
                                    voucherList.add(" نحوه شارژ:   $voucherHint")
                                    voucherList.addAll(printList)
                                    val voucherListForPrint = voucherList.joinToString("\n")

                                    // The advice is signed the same way as requests and is stored
                                    // together with the serial line and the full receipt text.
                                    val advice = instance.adviceMsg
                                    val mac = isoParser.convertMac(
                                        posLib.calcMac(
                                            advice.substring(14)
                                        )
                                    )
                                    // The advice row is written before printing and sending start,
                                    // so a restart can still print the voucher and resend the
                                    // advice.
                                    runBlocking {
                                        UpdateAdviceTransaction(this@MainActivity, date, time, rrn, tracking, " سریال: " + instance.voucherSerial, voucherListForPrint, advice, mac).run()
                                    }

                                    paymentResultMsg = date + "  " + time
                                    showMsg(
                                        "تراکنش موفق",
                                        paymentResultMsg,
                                        R.drawable.success,
                                        false,
                                        false,
                                        true,
                                        Color.parseColor("#02893A")
                                    )
                                    soundPlayer.playSound(R.raw.success)
                                    showDigitalResult(
                                        "مبلغ: " + ConvertHelper.priceFormat(
                                            amountTemp2.toLong()
                                        ) + "ریال",
                                        terminal,
                                        Statics.merchant,
                                        bankName,
                                        maskedCard,
                                        tracking,
                                        rrn
                                    )
                                    // Printing runs on IO, while sendAdviceOnMain is started
                                    // separately. The reset timer starts at once rather than
                                    // waiting for the advice reply.
                                    lifecycleScope.launch(Dispatchers.IO) {
                                        printChargeReceipt(date, time, terminal, rrn, maskedCard, bankName, tracking, amountTemp2, voucherList)
                                    }
                                    lifecycleScope.launch(Dispatchers.IO) {
                                        sendAdviceOnMain(advice, mac)
                                    }
                                    resetTimer.start()
                                } else if (instance.responseCode == "91") {
                                    // Same handling as a payment code 91: refund notice, failure
                                    // report, reverse mark, then the signed reverse through
                                    // clearSend200AndSendReverse.
                                    val maskedCard =
                                        pan.substring(0, 6) + "*" + pan.substring(12, 16)
                                    val tracking = instance.tracking
                                    val terminal = instance.terminal
                                    val rrn = instance.reference
                                    val date = instance.date
                                    val time = instance.time
                                    val amountTemp = amount
                                    val resultMsg =
                                        "کد خطا: ۹۱ - در صورت کسر وجه از حساب شما مبلغ فوق طی 72 ساعت برگشت داده خواهد شد در غیر اینصورت با شماره 1688 تماس بگیرید" + "\n" + date + "  " + time
                                    showMsg(
                                        "تراکنش ناموفق",
                                        resultMsg,
                                        R.drawable.fail,
                                        false,
                                        false,
                                        true,
                                        Color.parseColor("#f8283c")
                                    )
                                    soundPlayer.playSound(R.raw.error)

                                    val printText = "مبلغ: " + ConvertHelper.priceFormat(amountTemp.toLong()) + "ریال"
                                    val bankName = isoParser.bankName(pan)

                                    showDigitalResult("", terminal, Statics.merchant, bankName, maskedCard, tracking, rrn)
                                    lifecycleScope.launch(Dispatchers.IO) {
                                        PrintPaymentError(this@MainActivity, date, time, terminal, rrn, maskedCard, bankName, tracking, "کد خطا: ۹۱ - در صورت کسر وجه از حساب شما مبلغ فوق طی 72 ساعت برگشت داده خواهد شد در غیر اینصورت با شماره 1688 تماس بگیرید").run()
                                    }

                                    if (posMode == POS_MODE_API) {
                                        apiModel.result = 2
                                        apiModel.amount = amountTemp
                                        apiModel.date = date
                                        apiModel.time = time
                                        apiModel.terminal = terminal
                                        apiModel.merchant = Statics.merchant
                                        apiModel.card = maskedCard
                                        apiModel.bank = bankName
                                        apiModel.rrn = rrn
                                        apiModel.tracking = tracking
                                        apiModel.error = "کد خطا: ۹۱ - در صورت کسر وجه از حساب شما مبلغ فوق طی 72 ساعت برگشت داده خواهد شد در غیر اینصورت با شماره 1688 تماس بگیرید"
                                    }

                                    runBlocking {
                                        markTransactionReverse(date, time, rrn, tracking, "کد خطا: ۹۱ - در صورت کسر وجه از حساب شما مبلغ فوق طی 72 ساعت برگشت داده خواهد شد در غیر اینصورت با شماره 1688 تماس بگیرید")
                                    }

                                    val reverse = instance.reverseMsg
                                    val path = reverse + isoParser.convertMac(posLib.calcMac(reverse.substring(14)))
                                    lifecycleScope.launch(Dispatchers.Main) {
                                        clearSend200AndSendReverse(path)
                                    }
                                } else {
                                    // The row is marked failed with the operator title, and a
                                    // charge error receipt is printed. No reverse is sent.
                                    val maskedCard =
                                        pan.substring(0, 6) + "*" + pan.substring(12, 16)
                                    val tracking = instance.tracking
                                    val terminal = instance.terminal
                                    val rrn = instance.reference
                                    val date = instance.date
                                    val time = instance.time
                                    val result =
                                        "کد پاسخ: " + instance.responseCode + " - " + IsoError.getError(
                                            instance.responseCode
                                        )
                                    val amountTemp = amount
                                    showMsg(
                                        "تراکنش ناموفق",
                                        result + "\n" + date + "  " + time,
                                        R.drawable.fail,
                                        false,
                                        false,
                                        true,
                                        Color.parseColor("#f8283c")
                                    )
                                    soundPlayer.playSound(R.raw.error)

                                    val printText =
                                        "مبلغ: " + ConvertHelper.priceFormat(amountTemp.toLong()) + "ریال"
                                    val bankName = isoParser.bankName(pan)

                                    showDigitalResult(
                                        "",
                                        terminal,
                                        Statics.merchant,
                                        bankName,
                                        maskedCard,
                                        tracking,
                                        rrn
                                    )
                                    // Failure title, built the same way as the success label,
                                    // stored with the failed row.
                                    val title = " شارژ " + when (voucherType) {
                                        1 -> "ایرانسل"
                                        2 -> "همراه اول"
                                        3 -> "رایتل"
                                        else -> ""
                                    }

                                    runBlocking {
                                        markTransactionFailed(date, time, rrn, tracking, result, title)
                                    }

                                    lifecycleScope.launch(Dispatchers.IO) {
                                        printChargeError(date, time, terminal, rrn, maskedCard, bankName, tracking, result)
                                    }

                                    resetTimer.start()
                                }
                            }
                        }

                        is IsoResponse.TopUpResponse -> {
                            // A top-up sends no advice and has no separate code-91 branch. Every
                            // code other than "00" or "09" takes the failure path without a
                            // reverse.
                            needUpdate = instance.tmsUpdate
                            val pan = track2.substring(0, 16)
                            if (instance.mti == "0210") {
                                LazyLog.d("samad", "210")
                                if (instance.responseCode == "00" || instance.responseCode == "09") {
                                    LazyLog.d("samad", "210 response 00")
                                    val amountTemp = amount
                                    val maskedCard =
                                        pan.substring(0, 6) + "*" + pan.substring(12, 16)
                                    val tracking = instance.tracking
                                    val terminal = instance.terminal
                                    val rrn = instance.reference
                                    val date = instance.date
                                    val time = instance.time
                                    val printText =
                                        "مبلغ: " + ConvertHelper.priceFormat(amount.toLong()) + "ریال"
                                    paymentResultMsg = date + "  " + time
                                    forceHideBack = true
                                    // The OK button is not offered on this success screen, so it
                                    // ends through the reset timer.
                                    showMsg(
                                        "تراکنش موفق",
                                        paymentResultMsg,
                                        R.drawable.success,
                                        false,
                                        false,
                                        false,
                                        Color.parseColor("#02893A")
                                    )
                                    soundPlayer.playSound(R.raw.success)
                                    val bankName =
                                        isoParser.bankName(pan)

                                    showDigitalResult(
                                        printText,
                                        terminal,
                                        Statics.merchant,
                                        bankName,
                                        maskedCard,
                                        tracking,
                                        rrn
                                    )
                                    val list = ArrayList<String>()
                                    // Operator labels follow the same 1 to 3 mapping as vouchers.
                                    // The receipt line and the stored title both use it.
                                    val opTitle = when (topupOperatorType) {
                                        1 -> "ایرانسل"
                                        2 -> "همراه اول"
                                        3 -> "رایتل"
                                        else -> ""
                                    }

                                    list.add(" شارژ مستقیم $opTitle")
                                    var title = " شارژ $opTitle"
                                    // The row is marked approved with the title before printing
                                    // starts.
                                    runBlocking {
                                        markTransactionApproved(date, time, rrn, tracking, title)
                                    }

                                    // With printCustomerReceipt on, the top-up receipt prints at
                                    // once; otherwise askForCustomerCopy asks on Main.
                                    if (Statics.printCustomerReceipt)
                                        TopUpPrintFun(this@MainActivity, date, time, terminal, rrn, maskedCard, bankName, tracking, amountTemp, list)()
                                    else {
                                        lifecycleScope.launch(Dispatchers.Main) {
                                            askForCustomerCopy(TopUpPrintFun(this@MainActivity, date, time, terminal, rrn, maskedCard, bankName, tracking, amountTemp, list), tracking)
                                        }
                                    }
                                    // Starts the reset timer on success as well, since the top-up
                                    // flow has no advice reply to wait for.
                                    resetTimer.start()
                                } else {
                                    val maskedCard =
                                        pan.substring(0, 6) + "*" + pan.substring(12, 16)
                                    val tracking = instance.tracking
                                    val terminal = instance.terminal
                                    val rrn = instance.reference
                                    val date = instance.date
                                    val time = instance.time
                                    val result =
                                        "کد پاسخ: " + instance.responseCode + " - " + IsoError.getError(
                                            instance.responseCode
                                        )
                                    val amountTemp = amount
                                    showMsg(
                                        "تراکنش ناموفق",
                                        result + "\n" + date + "  " + time,
                                        R.drawable.fail,
                                        false,
                                        false,
                                        false,
                                        Color.parseColor("#f8283c")
                                    )
                                    soundPlayer.playSound(R.raw.error)
                                    val printText =
                                        "مبلغ: " + ConvertHelper.priceFormat(amountTemp.toLong()) + "ریال"
                                    val bankName = isoParser.bankName(pan)

                                    showDigitalResult(
                                        "",
                                        terminal,
                                        Statics.merchant,
                                        bankName,
                                        maskedCard,
                                        tracking,
                                        rrn
                                    )
                                    val list = ArrayList<String>()
                                    val opTitle = when (topupOperatorType) {
                                        1 -> "ایرانسل"
                                        2 -> "همراه اول"
                                        3 -> "رایتل"
                                        else -> ""
                                    }
                                    list.add(" شارژ مستقیم $opTitle")

                                    val title = " شارژ $opTitle"

                                    runBlocking {
                                        markTransactionFailed(date, time, rrn, tracking, result, title)
                                    }

                                    lifecycleScope.launch(Dispatchers.IO) {
                                        printTopupFailure(this@MainActivity, date, time, terminal, rrn, maskedCard, bankName, tracking, result, list)
                                    }

                                    resetTimer.start()
                                }
                            }
                        }

                        is IsoResponse.BillInquiryResponse -> {
                            // On "00" the inquiry turns into a bill payment inside the callback.
                            // action becomes ACTION_BILL, the request is built, signed, stored
                            // with its reverse and sent, and send200 is set as for any bill.
                            if (instance.responseCode == "00") {
                                action = ACTION_BILL
                                // The PIN block is empty here because the PIN was already sent
                                // with the inquiry.
                                val msg =
                                    isoParser.generateBill(billId, paymentId, amount, track2, "")
                                paymentOg =
                                    msg + isoParser.convertMac(posLib.calcMac(msg.substring(14)))
                                LazyLog.d("samad", "final msg 200 bill")

                                var reverse = isoParser.generateReverseFromMsg(paymentOg)
                                reverse +=
                                    isoParser.convertMac(posLib.calcMac(reverse.substring(14)))

                                send200 = true
                                val send = isoParser.parseIsoSendMsg(paymentOg)
                                genTransactionToDb(
                                    send,
                                    Transaction.TYPE_BILL,
                                    amount,
                                    reverse
                                );
                                LazyLog.d(
                                    "samad",
                                    "-----------------SEND BILL--------------------"
                                )
                                socketHelper.sendData(
                                    ConvertHelper.hexStringToByteArray(
                                        paymentOg
                                    )
                                )
                            } else {
                                // A failed inquiry is neither stored nor reversed. The error is
                                // shown and printed, and the reset timer runs.
                                resetTimer.start()
                                soundPlayer.playSound(R.raw.error)
                                val pan = track2.substring(0, 16)
                                val maskedCard = pan.substring(0, 6) + "*" + pan.substring(12, 16)
                                val tracking = instance.tracking
                                val terminal = instance.terminal
                                val rrn = instance.reference
                                val date = instance.date
                                val time = instance.time
                                val response =
                                    "کد پاسخ: " + instance.responseCode + " - " + IsoError.getError(
                                        instance.responseCode
                                    )
                                val amountTemp = amount
                                showMsg(
                                    "خطا در پرداخت قبض",
                                    response + "\n\n\n" + date + "  " + time,
                                    R.drawable.fail,
                                    false,
                                    false,
                                    true,
                                    Color.parseColor("#f8283c"))
                                val bankName = isoParser.bankName(pan)
                                val printText = "مبلغ: " + ConvertHelper.priceFormat(amountTemp.toLong()) + "ریال"
                                showDigitalResult("", terminal, Statics.merchant, bankName, maskedCard, tracking, rrn)
                                val list = "نوع قبض:" + billType + "\nشناسه قبض:" + billId + "\nشناسه پرداخت:" + paymentId
                                lifecycleScope.launch(Dispatchers.IO) {
                                    printBillFailure(this@MainActivity, date, time, terminal, rrn, maskedCard, bankName, tracking, response)
                                }
                            }
                        }

                        is IsoResponse.BillResponse -> {
                            // Bill replies check only responseCode "00". When PspUtil.billAdvice
                            // is set, an approved bill gets an advice row and sends the advice;
                            // otherwise it is marked approved directly.
                            LazyLog.d(
                                "samad",
                                "-----------------RESPONSE BILL--------------------"
                            )
                            needUpdate = instance.tmsUpdate
                            if (instance.responseCode == "00") {
                                val pan = track2.substring(0, 16)
                                val maskedCard =
                                    pan.substring(0, 6) + "*" + pan.substring(12, 16)
                                val tracking = instance.tracking
                                val terminal = instance.terminal
                                val rrn = instance.reference
                                val date = instance.date
                                val time = instance.time
                                val printList: ArrayList<String> = ArrayList()
                                printList.add("نوع قبض:" + billType)
                                printList.add("شناسه قبض:$billId")
                                printList.add("شناسه پرداخت:$paymentId")
                                val list =
                                    "نوع قبض:" + billType + "\nشناسه قبض:" + billId + "\nشناسه پرداخت:" + paymentId

                                val advice = instance.adviceMsg
                                val mac = isoParser.convertMac(
                                    posLib.calcMac(
                                        advice.substring(14)
                                    )
                                )

                                // The advice row is saved before printing so a restart can resend
                                // it.
                                if (PspUtil.billAdvice) {
                                    runBlocking {
                                        saveAdviceTransaction(this@MainActivity, date, time, rrn, tracking, list, advice, mac)
                                    }
                                }

                                val printText =
                                    "مبلغ: " + ConvertHelper.priceFormat(amount.toLong()) + "ریال"
                                paymentResultMsg = date + "  " + time
                                forceHideBack = true
                                showMsg(
                                    "تراکنش موفق",
                                    paymentResultMsg,
                                    R.drawable.success,
                                    false,
                                    false,
                                    false,
                                    Color.parseColor("#02893A")
                                )
                                soundPlayer.playSound(R.raw.success)

                                val bankName = isoParser.bankName(pan)
                                showDigitalResult(printText, terminal, Statics.merchant, bankName, maskedCard, tracking, rrn)

                                // Customer copy policy is the same as for top-ups: print at once,
                                // or ask on Main.
                                if (Statics.printCustomerReceipt)
                                    CustomerPrintLauncher(this@MainActivity, date, time, terminal, rrn, maskedCard, bankName, tracking, printList)()
                                else {
                                    lifecycleScope.launch(Dispatchers.Main) {
                                        askForCustomerCopy(CustomerPrintLauncher(this@MainActivity, date, time, terminal, rrn, maskedCard, bankName, tracking, printList), tracking)
                                    }
                                }
                                // Without bill advice, marking the row approved is the last step;
                                // the reset then comes from the paths started above.
                                if (PspUtil.billAdvice) {
                                    lifecycleScope.launch(Dispatchers.Main) {
                                        sendAdviceMessage(advice, mac)
                                    }
                                } else
                                    runBlocking {
                                        markTransactionApproved(date, time, rrn, tracking, list)
                                    }
                            } else {
                                // A failed bill is stored with the bill details and printed as a
                                // bill failure, then the reset timer runs.
                                val pan = track2.substring(0, 16)
                                val maskedCard = pan.substring(0, 6) + "*" + pan.substring(12, 16)
                                val tracking = instance.tracking
                                val terminal = instance.terminal
                                val rrn = instance.reference
                                val date = instance.date
                                val time = instance.time
                                val response =
                                    "کد پاسخ: " + instance.responseCode + " - " + IsoError.getError(
                                        instance.responseCode
                                    )
                                val amountTemp = amount
                                showMsg(
                                    "تراکنش ناموفق",
                                    response + "\n\n\n" + date + "  " + time,
                                    R.drawable.fail,
                                    false,
                                    false,
                                    true,
                                    Color.parseColor("#f8283c")
                                )
                                soundPlayer.playSound(R.raw.error)
                                val bankName = isoParser.bankName(pan)
                                val printText =
                                    "مبلغ: " + ConvertHelper.priceFormat(amountTemp.toLong()) + "ریال"
                                showDigitalResult("", terminal, Statics.merchant, bankName, maskedCard, tracking, rrn)
                                val list =
                                    "نوع قبض:" + billType + "\nشناسه قبض:" + billId + "\nشناسه پرداخت:" + paymentId

                                runBlocking {
                                    markTransactionFailed(date, time, rrn, tracking, response, list)
                                }

                                lifecycleScope.launch(Dispatchers.IO) {
                                    printBillFailure(this@MainActivity, date, time, terminal, rrn, maskedCard, bankName, tracking, response)
                                }
                                resetTimer.start()
                            }
                        }

                        is IsoResponse.ReverseResponse -> {
                            // Reverse code 91 means the reverse itself was refused;
                            // resetAfterReverse runs on Main. Any other code updates the reversed
                            // status with a blocking call before resetAfterSend.
                            if (instance.responseCode == "91") {
                                val response = "کد پاسخ: ${instance.responseCode}" + " - " + IsoError.getError(instance.responseCode)
                                LazyLog.d("samad", "reverse failed: $response")
                                lifecycleScope.launch(Dispatchers.Main) {
                                    resetAfterReverse()
                                }
                            } else {
                                LazyLog.d("samad", "reverse success")
                                runBlocking {
                                    updateReversedStatus(instance)
                                }
                                lifecycleScope.launch(Dispatchers.Main) {
                                    resetAfterSend()
                                }
                            }
                        }

                        else -> {}
                    }
                }
                //sockets send-receive error:
                1001 -> {
                    // Socket send or receive error. The money actions with send200 set get a
                    // reverse (or, for top-ups, a finished row); everything else shows an error
                    // message.
                    socketTimer.cancel()
                    LazyLog.d("samad", "on error")
                    if (action == ACTION_PAYMENT || action == ACTION_BILL || action == ACTION_VOUCHER
                        || action == ACTION_TOPUP
                    ) {
                        // send200 is true only after a payment, top-up, voucher or bill request
                        // was built, so a failed connection before that point never reverses.
                        if (send200) {
                            LazyLog.d("samad", "send reverse")
                            socketHelper.doFail = false
                            // The sent request is parsed in place of a reply, with 2000 passed as
                            // the action. Only an ErrorResponse is handled; any other type leaves
                            // the screen as it is.
                            when (val instance =
                                isoParser.parseIsoMsg2(paymentOg, paymentOg, 2000)) {
                                is IsoResponse.ErrorResponse -> {
                                    val pan = track2.substring(0, 16)
                                    val maskedCard = pan.substring(0, 6) + "*" + pan.substring(12, 16)
                                    val amountTemp = amount.toLong()

                                    val tracking = instance.tracking
                                    val terminal = instance.terminal
                                    val date = instance.date
                                    val time = instance.time

                                    // Top-ups get their own notice text, and every other action
                                    // gets the refund notice.
                                    val result = when (action) {
                                        ACTION_TOPUP -> "در صورت بروز هر گونه مشکل در شارژ سیم کارت و کسر وجه با شماره تلفن 1688 تماس حاصل نمائید"
                                        else -> "در صورت کسر وجه از حساب شما مبلغ فوق طی 72 ساعت برگشت داده خواهد شد در غیر اینصورت با شماره 1688 تماس بگیرید"
                                    }

                                    // The failure receipt uses the print type of the original
                                    // action, defaulting to the customer payment receipt.
                                    val printType = when (action) {
                                        ACTION_PAYMENT -> printerHelper.PRINT_TYPE_PAYMENT_CUSTOMER
                                        ACTION_VOUCHER -> printerHelper.PRINT_TYPE_CHARGE
                                        ACTION_TOPUP -> printerHelper.PRINT_TYPE_TOPUP
                                        ACTION_BILL -> printerHelper.PRINT_TYPE_BILL
                                        else -> printerHelper.PRINT_TYPE_PAYMENT_CUSTOMER
                                    }

                                    showMsg(
                                        "تراکنش ناموفق",
                                        result + "\n\n\n" + date + "  " + time,
                                        R.drawable.fail,
                                        false,
                                        false,
                                        true,
                                        Color.parseColor("#f8283c")
                                    )
                                    soundPlayer.playSound(R.raw.error)
                                    val bankName = isoParser.bankName(pan)
                                    val printText =
                                        "مبلغ: " + ConvertHelper.priceFormat(amountTemp) + "ریال"
                                    showDigitalResult("", terminal, Statics.merchant, bankName, maskedCard, tracking, "")

                                    if (DirectPlugin.isPackageInstalled(this@MainActivity) && DirectPlugin.enabled && DirectPlugin.status == 1) {
                                        val cal = Calendar.getInstance()
                                        val formatter = SimpleDateFormat("yyyyMMddHHmmss")
                                        // With no switch reply there is no reference, so "-2" is
                                        // reported to the plugin with a fresh timestamp and the
                                        // purchase marked unsuccessful.
                                        DirectPlugin.rrn = "-2"
                                        DirectPlugin.dateTime = formatter.format(cal.time)
                                        DirectPlugin.status = 2
                                        DirectPlugin.successful = false
                                    }

                                    lifecycleScope.launch(Dispatchers.IO) {
                                        printTransaction(printType, date, time, terminal, "", maskedCard, bankName, tracking, result)
                                    }

                                    // The reverse returned by the parser is signed over characters
                                    // from index 14 onward before sending.
                                    val reverseMsg = instance.reverseMsg
                                    val path =
                                        instance.reverseMsg + isoParser.convertMac(
                                            posLib.calcMac(
                                                reverseMsg.substring(14)
                                            )
                                        )

                                    // A top-up is closed as finished without any reverse. Other
                                    // actions save a reverse row first and then send the reverse,
                                    // whose reply arrives as ReverseResponse.
                                    if (action == ACTION_TOPUP) {
                                        runBlocking {
                                            UpdateFinishedTransaction(this@MainActivity, date, time, "", tracking, result).run()
                                        }
                                    } else {
                                        runBlocking {
                                            saveReverseTransaction(date, time, "", tracking, result)
                                        }
                                        lifecycleScope.launch(Dispatchers.Main) {
                                            sendReverseMessage(path)
                                        }
                                    }
                                }

                                else -> {}
                            }
                        } else {
                            // Failures while sending an advice or a reverse are announced without
                            // an OK button and cleared by delayed resets. For ACTION_REVERSE, both
                            // resetAfterDelay2 and resetAfterDelay are launched.
                            if (action == ACTION_PAYMENT_ADVICE) {
                                showMsg(
                                    "خطا",
                                    "خطا در ارسال تراکنش تاییدیه",
                                    R.drawable.fail,
                                    false,
                                    false,
                                    false
                                )
                                lifecycleScope.launch(Dispatchers.Main) {
                                    resetAfterDelay()
                                }
                            } else if (action == ACTION_REVERSE) {
                                showMsg(
                                    "خطا",
                                    "خطا در ارسال تراکنش معکوس",
                                    R.drawable.fail,
                                    false,
                                    false,
                                    false
                                )
                                lifecycleScope.launch(Dispatchers.Main) {
                                    resetAfterDelay2()
                                }
                                lifecycleScope.launch(Dispatchers.Main) {
                                    resetAfterDelay()
                                }
                            } else {
                                // Logs the socket message, then shows a generic receive error with
                                // OK visible and starts the reset timer.
                                showMessage(1001, msg)
                                showMsg(
                                    "خطا",
                                    "خطا در دریافت اطلاعات",
                                    R.drawable.fail,
                                    false,
                                    false,
                                    true
                                )
                                resetTimer.start()
                            }
                        }
                    } else {
                        // Same advice, reverse and generic error handling as above, for actions
                        // that never set send200.
                        if (action == ACTION_PAYMENT_ADVICE) {
                            showMsg(
                                "خطا",
                                "خطا در ارسال تراکنش تاییدیه",
                                R.drawable.fail,
                                false,
                                false,
                                false
                            )

                            lifecycleScope.launch(Dispatchers.Main) {
                                resetAfterDelay()
                            }
                        } else if (action == ACTION_REVERSE) {
                            showMsg(
                                "خطا",
                                "خطا در ارسال تراکنش معکوس",
                                R.drawable.fail,
                                false,
                                false,
                                false
                            )

                            lifecycleScope.launch(Dispatchers.Main) {
                                resetAfterDelay2()
                            }

                            lifecycleScope.launch(Dispatchers.Main) {
                                resetAfterDelay()
                            }
                        } else {
                            showMessage(1001, msg)
                            showMsg(
                                "خطا",
                                "خطا در دریافت اطلاعات",
                                R.drawable.fail,
                                false,
                                false,
                                true
                            )
                            resetTimer.start()
                        }
                    }
                }

                // Shows a connection error to the acceptor with OK visible; no timer is started
                // here.
                1002 -> {
                    showMsg(
                        "خطا",
                        "خطای ارتباط با پذیرنده",
                        R.drawable.fail,
                        false,
                        false,
                        true
                    )
                }

                // Statuses 2000, 2002 and 2003 show connecting, sending and receiving screens with
                // the progress circle and no buttons. Status 2001 is only logged.
                2000 -> {
                    showMsg(
                        "در حال اتصال",
                        "لطفا منتظر بمانید",
                        R.drawable.online,
                        false,
                        true
                    )
                }

                2001 -> {
                    showMessage(2001, "")
                }

                2002 -> {
                    showMsg(
                        "در حال ارسال",
                        "لطفا منتظر بمانید",
                        R.drawable.cloud_up,
                        false,
                        true
                    )

                }

                2003 -> {
                    showMsg(
                        "در حال دریافت",
                        "لطفا منتظر بمانید",
                        R.drawable.cloud_down,
                        false,
                        true
                    )
                }
            }
        }

        lifecycleScope.launch(Dispatchers.IO) {
            while (batteryPlugged != 1) {
                delay(500)
            }
        }

        // The optional "mode" extra selects api mode. null means normal use, and any other value
        // returns RESULT_CANCELED with an error and closes the activity.
        when (intent?.getStringExtra("mode")) {
            "api" -> {
                // The last-transaction check blocks so it finishes before the screen is set up. An
                // unfinished row is replayed in api mode on IO before the new sale proceeds.
                val apiEnabled = runBlocking {
                    !isLastTransactionFinished()
                }
                if (apiEnabled)
                    lifecycleScope.launch(Dispatchers.IO) {
                        posMode = POS_MODE_API
                        checkLastTransaction()
                    }

                // Hides the settings, merchant and plugin entries in api mode and shows the cancel
                // button, whose click returns success false.
                binding.btnSettings.visibility = View.GONE
                binding.btnMerchantMenu.visibility = View.GONE
                binding.btnApiCancel.visibility = View.VISIBLE
                binding.btnDirectMobile.visibility = View.GONE
                val regex = Regex("^\\d+(\\.\\d+)?$") // Integer or decimal amount

                val amount = intent?.getStringExtra("amount")
                apiModel.additionalData = intent?.getStringExtra("additionalData") ?: ""
                // The amount must be whole and between 2000 and 2000000000. "1500" is rejected and
                // "5000" accepted. "2500.5" matches the regex but toLongOrNull() gives null, so it
                // counts as 0 and is rejected. toLong() only runs after toLongOrNull succeeded.
                if (amount == null || !amount.matches(regex) || (amount.toLongOrNull() ?: 0L) < 2000 || amount.toLong() > 2000000000) {
                    posMode = POS_MODE_API
                    apiModel.result = 2
                    apiModel.error = "مبلغ نامعتبر"
                    reset()
                    return
                }

                // OK on the result screen leads to reset(), which in api mode returns the result
                // to the caller.
                step = STEP_SWIPE
                binding.btnMsgOk.setOnClickListener {
                    reset()
                }
                this.amount = amount
                // Polls every 500 ms until PosLib reports ready, then switches to api mode and
                // starts the card read. Until then posMode is still normal.
                lifecycleScope.launch {
                    while (!posLib.ready) {
                        delay(500)
                    }
                    posMode = POS_MODE_API
                    posLib.readCard()
                }
                return
            }
            null -> {}
            else -> {
                LazyLog.d("apiMode", "7")
                val intent = Intent()
                intent.putExtra("error", "Unsupported Mode")
                setResult(RESULT_CANCELED, intent)
                finish()
                return
            }
        }

        // Only the normal path gets here, because api mode and unsupported modes return earlier.
        // An unfinished last transaction is replayed at start-up.
        lifecycleScope.launch(Dispatchers.IO) {
            checkLastTransaction()
        }
    }

    /**
     * Used by reset() and api mode to decide whether the last stored row still needs work.
     */
    internal suspend fun isLastTransactionFinished(): Boolean {
        // No stored transaction counts as finished
        val lastTransaction = transactionDao.getLastTransaction() ?: return true
        return lastTransaction.status == Transaction.STATUS_FINISHED
    }

    /**
     * Replays whatever the last stored row still needs. Rows not marked printed get a receipt
     * first. Generated and Reverse rows then get a reverse, Advice rows resend their advice, and
     * top-ups in those states are simply marked finished. A missing row does nothing.
     */
    suspend fun checkLastTransaction() {
        LazyLog.d("trace", "checkLastTransaction")
        val tr: Transaction? = transactionDao.getLastTransaction()
        println("-------- tr -------------")
        println(tr.toString())

        tr?.let { transaction ->
            val cardNumber = transaction.cardNumber
            val tracking = transaction.tracking
            val terminal = transaction.terminal
            val reference = transaction.reference
            val date = transaction.date
            val time = transaction.time
            val bank = transaction.bank
            // The stored amount goes through toLong(), so rows must hold a digit string.
            val amount = transaction.amount.toLong()
            // Maps the stored type to a print type, with the customer payment receipt for unknown
            // types.
            val printType = when {
                transaction.type == Transaction.TYPE_PAYMENT -> printerHelper.PRINT_TYPE_PAYMENT_CUSTOMER

                transaction.type == Transaction.TYPE_VOUCHER -> printerHelper.PRINT_TYPE_CHARGE

                transaction.type == Transaction.TYPE_TOPUP -> printerHelper.PRINT_TYPE_TOPUP

                transaction.type == Transaction.TYPE_BILL -> printerHelper.PRINT_TYPE_BILL

                else -> printerHelper.PRINT_TYPE_PAYMENT_CUSTOMER
            }

            // ********** Generated **********
            if (transaction.status == Transaction.STATUS_GENERATED) {
                LazyLog.d("LastTransaction", ">>>>>>>>>>> Generated <<<<<<<<<<<<<<<")

                // An unprinted Generated row gets a failure receipt without amount or extra lines.
                // The top-up notice is chosen by the print type.
                if (!transaction.printed) {
                    val msg =
                        if (printType == printerHelper.PRINT_TYPE_TOPUP)
                            "در صورت بروز هر گونه مشکل در شارژ سیم کارت و کسر وجه با شماره تلفن 5555 تماس حاصل نمائید"

                        else
                            "در صورت کسر وجه از حساب شما مبلغ فوق طی 72 ساعت برگشت داده خواهد شد در غیر اینصورت با شماره 5555 تماس بگیرید"

                    print(
                        printType,
                        false,
                        date,
                        time,
                        Statics.merchant,
                        terminal,
                        reference,
                        cardNumber,
                        bank,
                        tracking,
                        "",
                        msg
                    )
                }

                // A Generated non-top-up is first moved to Reverse and then its stored reverse is
                // sent. If that send fails, the next replay finds the row in Reverse and tries
                // again.
                if (transaction.type == Transaction.TYPE_TOPUP) {
                    updateTransactionStatusDb(tracking, Transaction.STATUS_FINISHED)
                } else {
                    updateTransactionStatusDb(tracking, Transaction.STATUS_REVERSE)
                    sendReverse(transaction.reverseMsg)
                }

            }

            // ********** Reverse **********
            else if (transaction.status == Transaction.STATUS_REVERSE) {
                // A Reverse row is handled exactly like a Generated one: print if needed, then
                // resend the stored reverse.
                LazyLog.d("LastTransaction", ">>>>>>>>>>> Reverse <<<<<<<<<<<<<<<")
                if (!transaction.printed) {
                    val msg =
                        if (printType == printerHelper.PRINT_TYPE_TOPUP)
                            "در صورت بروز هر گونه مشکل در شارژ سیم کارت و کسر وجه با شماره تلفن 5555 تماس حاصل نمائید"

                        else
                            "در صورت کسر وجه از حساب شما مبلغ فوق طی 72 ساعت برگشت داده خواهد شد در غیر اینصورت با شماره 5555 تماس بگیرید"

                    print(
                        printType,
                        false,
                        date,
                        time,
                        Statics.merchant,
                        terminal,
                        reference,
                        cardNumber,
                        bank,
                        tracking,
                        "",
                        msg
                    )
                }

                if (transaction.type == Transaction.TYPE_TOPUP) {
                    updateTransactionStatusDb(tracking, Transaction.STATUS_FINISHED)
                } else {
                    updateTransactionStatusDb(tracking, Transaction.STATUS_REVERSE)
                    sendReverse(transaction.reverseMsg)
                }

            }

            // ********** Advice **********
            else if (transaction.status == Transaction.STATUS_ADVICE) {
                LazyLog.d("LastTransaction", ">>>>>>>>>>> Advice <<<<<<<<<<<<<<<")

                // An Advice row prints with the stored outcome. The amount is printed only for a
                // successful row, and the extra lines come from extraSecure when it is non-empty,
                // else from extra. An empty extra yields a single empty line.
                if (!transaction.printed) {

                    val strAmount = if (transaction.isSuccess) {
                        ConvertHelper.priceFormat(amount.toString().toLong())
                    } else {
                        ""
                    }
                    val extraLines = transaction.extra.split("\n")
                    val extraSecureLines = transaction.extraSecure.split("\n")
                    val lines = ArrayList<String>()
                    if (transaction.extraSecure.isEmpty()) {
                        lines.addAll(extraLines)
                    } else {
                        lines.addAll(extraSecureLines)
                    }

                    print(
                        printType,
                        transaction.isSuccess,
                        date,
                        time,
                        Statics.merchant,
                        terminal,
                        reference,
                        cardNumber,
                        bank,
                        tracking,
                        strAmount,
                        transaction.error,
                        lines
                    )
                }

                // A top-up advice row is closed as finished; other types resend the stored advice
                // through sendAdvice.
                if (transaction.type == Transaction.TYPE_TOPUP) {
                    updateTransactionStatusDb(tracking, Transaction.STATUS_FINISHED)
                } else {
                    sendAdvice(transaction.adviceMsg)
                }
            }

            // ********** Finished **********
            else {
                // Finished rows and any unrecognised status only get the receipt they still lack.
                // Nothing is sent.
                LazyLog.d("LastTransaction", ">>>>>>>>>>> Finished <<<<<<<<<<<<<<<")
                LazyLog.d("trace3", "from finished")

                if (!transaction.printed) {
                    val strAmount = if (transaction.isSuccess) {
                        ConvertHelper.priceFormat(amount.toString().toLong())
                    } else {
                        ""
                    }
                    val extraLines = transaction.extra.split("\n")
                    val extraSecureLines = transaction.extraSecure.split("\n")
                    val lines = ArrayList<String>()
                    if (transaction.extraSecure.isEmpty()) {
                        lines.addAll(extraLines)
                    } else {
                        lines.addAll(extraSecureLines)
                    }
                    print(
                        printType,
                        transaction.isSuccess,
                        date,
                        time,
                        Statics.merchant,
                        terminal,
                        reference,
                        cardNumber,
                        bank,
                        tracking,
                        strAmount,
                        transaction.error,
                        lines
                    )

                }
            }
        }
    }


    /**
     * Settings are read in two stages. Address, port, SSL and plugin state are read with a
     * blocking call, because socketHelper and the home screen need them at once. Terminal,
     * merchant, print options and timeout load in a coroutine that applies them when done.
     */
    private fun getStaticData() {
        runBlocking {
            // Stored values win over the current Statics. A stored "port" must be numeric, because
            // toInt() throws otherwise.
            val ip = dataSore.readDataStore("ip") ?: Statics.ip
            val port = dataSore.readDataStore("port") ?: Statics.port.toString()
            val ssl = dataSore.readDataStore("useSSL")?.toBooleanStrictOrNull() ?: Statics.ssl

            Statics.ip = ip
            Statics.port = port.toInt()
            Statics.ssl = ssl

            val tmsIp = dataSore.readDataStore("tmsIP") ?: Statics.tmsIp
            val tmsPort = dataSore.readDataStore("tmsPort") ?: Statics.tmsPort.toString()

            Statics.tmsIp = tmsIp
            Statics.tmsPort = tmsPort.toInt()

            // On the first call from onCreate the helper does not exist yet and is later built
            // from Statics. On reloads the live helper is repointed.
            if (::socketHelper.isInitialized) {
                socketHelper.setIpPort(Statics.ip, Statics.port, ssl)
            }

            // Without the plugin package, the stored flag is forced to "false". With it, the
            // stored flag decides whether the plugin entry on the home screen is shown.
            if (!DirectPlugin.isPackageInstalled(this@MainActivity)) {
                dataSore.saveDataStore("pluginDirect", "false")
            } else {
                DirectPlugin.enabled =
                    (dataSore.readDataStore("pluginDirect") ?: "").toBoolean()
                LazyLog.d("samad direct", "enabled:${DirectPlugin.enabled}")
                if (DirectPlugin.enabled) {
                    binding.llDirectMobile.visibility = VISIBLE
                } else {
                    binding.llDirectMobile.visibility = GONE
                }
            }
        }

        lifecycleScope.launch {
            Statics.terminal = dataSore.readDataStore("terminal") ?: ""
            Statics.merchant = dataSore.readDataStore("merchant") ?: ""
            Statics.shopName = dataSore.readDataStore("merchantName") ?: ""
            Statics.shopPhone = dataSore.readDataStore("phone") ?: ""
            Statics.printCustomerReceipt = dataSore.readDataStore("printCustomerReceipt")?.toBoolean() ?: true
            Statics.printMerchantReceipt = dataSore.readDataStore("printMerchantReceipt")?.toBoolean() ?: true
            // Only 2 is kept as receipt type 2. Any other stored number, or none, becomes 1.
            Statics.printReceiptType = dataSore.readDataStore("printReceiptType")?.toInt()?.let { if (it == 2) 2 else 1 } ?: 1

            withContext(Dispatchers.Main) {
                showStaticData()
            }
            // isoParser is rebuilt only if it already exists; a first call leaves it to the
            // constructor in onCreate.
            if (::isoParser.isInitialized) {
                isoParser.reInit(
                    Statics.terminal,
                    Statics.merchant,
                    Statics.terminalSerial,
                    Statics.terminalVersion,
                    dataSore
                )
            }
            // The stored timeout is in seconds, so "10" gives a 10000 ms reset timer. If no timer
            // exists yet, init() builds it from resetTimerTimeout.
            val timeout = dataSore.readDataStore("resetTimeout")
            LazyLog.d("samad", "init timeout: $timeout")
            resetTimerTimeout = timeout?.toLong() ?: 6L
            if (::resetTimer.isInitialized) {
                resetTimer = StaticDataCountDownTimer(this@MainActivity, (resetTimerTimeout * 1000))
            }


        }
    }


    /**
     * Cancelling and joining run in a coroutine, so the caller does not wait for the delayed
     * replay job to stop.
     */
    internal fun cancelJob() {
        lifecycleScope.launch {
            job?.cancel()
            job?.join()
            LazyLog.d("samad", "job canceled")
            isCoroutineRunning = false
        }
    }


    /**
     * Sends an already signed reverse. It sets ACTION_REVERSE so its reply and any socket error
     * take the reverse branches, and restarts the 60-second socket timer.
     */
    internal fun sendReverse(msg: String) {
        timer.cancel()
        socketTimer.cancel()
        socketTimer.start()
        LazyLog.d("samad timer", "strat from reverse")
        action = ACTION_REVERSE
        LazyLog.d("samad", "-----------------SEND REVERSE--------------------")
        LazyLog.d("samad", "reverseMsg:$msg")
        socketHelper.sendData(ConvertHelper.hexStringToByteArray(msg))
    }

    /**
     * Sends an already signed advice. send200 is cleared and action set to ACTION_PAYMENT_ADVICE
     * so a socket error shows the advice error without trying a reverse.
     */
    internal fun sendAdvice(msg: String) {
        LazyLog.d("samad", "send advice")
        timer.cancel()
        socketTimer.cancel()
        socketTimer.start()
        LazyLog.d("samad timer", "start from advice")
        action = ACTION_PAYMENT_ADVICE
        send200 = false
        socketHelper.doFail = false
        LazyLog.d("samad", "-----------------SEND ADVICE--------------------")
        socketHelper.sendData(ConvertHelper.hexStringToByteArray(msg))
    }

    /**
     * Builds the three timers, registers the PosLib callbacks, network and battery listeners, and
     * prepares the printer dialog, api cancel button and sound player. The timers must exist
     * before reset() runs.
     */
    private fun init() {

        // 30 000 ms with 1000 ms ticks, so about 30 ticks. Each tick and the finish are handed to
        // Main helpers.
        timer = object : CountDownTimer(30000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                lifecycleScope.launch(Dispatchers.Main) {
                    showInitTimerTick(millisUntilFinished)
                }
            }

            override fun onFinish() {
                lifecycleScope.launch(Dispatchers.Main) {
                    resetAfterInitTimerFinish()
                }
            }
        }

        // 60 000 ms socket timeout, with ticks shown through TickText.
        socketTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                lifecycleScope.launch(Dispatchers.Main) {
                    TickText(this@MainActivity, millisUntilFinished).run()
                }
            }

            override fun onFinish() {
                lifecycleScope.launch(Dispatchers.Main) {
                    resetAfterInitOtherFinish()
                }
            }
        }

        // Duration is resetTimerTimeout seconds, 6000 ms by default. On finish it calls reset()
        // directly.
        resetTimer = object : CountDownTimer(resetTimerTimeout * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                lifecycleScope.launch(Dispatchers.Main) {
                    TickText(this@MainActivity, millisUntilFinished).run()
                }
            }

            override fun onFinish() {
                reset()
            }
        }

        // Listeners are set here and again in onResume, so the library always calls back into this
        // instance.
        setPosLibListener()

        //setup connection dialog
        val dialogConnection = DialogConnection(this)
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Losing any network disables swiping and shows the connection dialog. Regaining one hides
        // the dialog and enables swiping.
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder().build(),
            object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    LazyLog.d("dev connection", "connected: true")
                    runOnUiThread { dialogConnection.dismiss() }
                    posLib.enableSwipe()
                }

                override fun onLost(network: Network) {
                    LazyLog.d("dev connection", "connected: false")
                    runOnUiThread { dialogConnection.show() }
                    posLib.disableSwipe()
                }
            }.also { networkCallback = it }
        )

        // The callback only reports changes, so a device that starts offline is handled here.
        if (connectivityManager.activeNetwork == null) {
            LazyLog.d("dev connection", "initially no network")
            runOnUiThread { dialogConnection.show() }
            posLib.disableSwipe()
        }

        //printer dialog
        dialogPrinter = DialogPrinter(this)

        //region setup battery
        val dialogLowBattery = DialogBattery(this)
        val dialogChargingBattery = DialogBattery(this)

        // Battery changes go to BatteryStateListener with a low-battery dialog and a charging
        // dialog. The receiver is unregistered in onDestroy.
        batteryReceiver = BatteryReceiver().apply {
            setListener(BatteryStateListener(dialogLowBattery, this@MainActivity, dialogChargingBattery))
        }
        registerReceiver(batteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        //endregion

        binding.btnApiCancel.setOnClickListener {
            // Cancelling in api mode returns RESULT_OK with success false.
            val intent = Intent().apply {
                putExtra("success", false)
            }
            setResult(RESULT_OK, intent)
            finish()
        }

        //setup sound player
        soundPlayer = SoundPlayer(this)
    }

    private fun setPosLibListener() {
        LazyLog.d("dev", "set callbacks")
        posLib.setListener(initCallback, cardReaderCallback, pinPadCallback)
    }

    //call if unrecoverable error occurred

    override fun onStop() {
        // PosLib is stopped whenever the activity stops.
        super.onStop()
        LazyLog.d("posLib", "onStop")
        posLib.onStop()
    }

    /**
     * Releases PosLib and unregisters the battery receiver and the network callback registered in
     * init().
     */
    override fun onDestroy() {
        super.onDestroy()

        posLib.onDestroy()
        unregisterReceiver(batteryReceiver)
        networkCallback?.let {
            (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).unregisterNetworkCallback(it)
        }
    }

    /**
     * The reader is resumed only while waiting for a swipe, so returning during PIN entry does not
     * start a card read.
     */
    override fun onResume() {
        super.onResume()

        if (step == STEP_SWIPE)
            posLib.onResume()

        setPosLibListener()
    }

    /**
     * Stops the idle timer, moves to STEP_PIN and hands the PAN and a title to the PIN pad. The
     * PIN result comes back through pinPadCallback.
     */
    internal fun openPinPadReader() {
        LazyLog.d("dev", "open pin reader")
        timer.cancel()

        step = STEP_PIN

        // A balance inquiry shows a fixed title. Every other action shows the formatted amount
        // followed by the currency word, so amount must parse as a Long here.
        val title = if (action == ACTION_REMAINING)
            " \u06a9\u0627\u0631\u0645\u0632\u062f \u06f1,\u06f4\u06f4\u06f0 \u0631\u06cc\u0627\u0644"
        else
            "${ConvertHelper.priceFormat(amount.toLong())} \u0631\u06cc\u0627\u0644"

        // the PAN is the first 16 characters of track 2
        val track2First16 = track2.substring(0, 16)

        posLib.openPinPadReader(track2First16, title)
    }


    /**
     * In api mode, returns the apiModel fields and finishes. Otherwise it clears the result views
     * and all three timers, shows home, starts a card read and re-arms the card callback guard. It
     * then schedules a replay of an unfinished last transaction, opens TMS when needed and reports
     * plugin results.
     */
    fun reset() {
        if (posMode == POS_MODE_API) {
            val intent = Intent()
            intent.putExtra("result", apiModel.result)
            intent.putExtra("amount", apiModel.amount)
            intent.putExtra("date", apiModel.date)
            intent.putExtra("time", apiModel.time)
            intent.putExtra("terminal", apiModel.terminal)
            intent.putExtra("merchant", apiModel.merchant)
            intent.putExtra("card", apiModel.card)
            intent.putExtra("bank", apiModel.bank)
            intent.putExtra("rrn", apiModel.rrn)
            intent.putExtra("tracking", apiModel.tracking)
            intent.putExtra("error", apiModel.error)
            intent.putExtra("additionalData", apiModel.additionalData)
            setResult(RESULT_OK, intent)
            finish()
            return
        }
        LazyLog.d("posdebug","reset ---------------------")
        binding.btnPrintRemaining.visibility = View.GONE
        binding.llPrintCustomer.visibility = View.GONE
        binding.llPrintMerchant.visibility = View.GONE
        binding.btnPrintMerchantNo.isEnabled = true
        binding.btnPrintMerchantYes.isEnabled = true
        binding.btnPrintCustomerNo.isEnabled = true
        binding.btnPrintCustomerYes.isEnabled = true
        binding.btnMsgOk.isEnabled = true
        binding.tvTitle.setTextColor(Color.BLACK)
        binding.llMsgResult.visibility = View.GONE
        binding.tvMsgBank.text = ""
        binding.tvMsgCard.text = ""
        binding.tvMsgTerminal.text = ""
        binding.tvMsgTracking.text = ""
        binding.tvMsgRrn.text = ""
        binding.tvMsgMerchant.text = ""
        // Clearing send200 here keeps a later socket error from reversing a transaction that has
        // already been closed.
        send200 = false
        timer.cancel()
        socketTimer.cancel()
        resetTimer.cancel()
        step = STEP_SWIPE
        paymentResultMsg = ""
        forceHideBack = false
        // The OK button's listener is set again because api mode may have replaced it.
        binding.btnMsgOk.setOnClickListener {
            reset()
        }
        showHome()
        posLib.readCard()
        // The flag is cleared after readCard, so from here on the next successful read is
        // accepted.
        isCardReaderCallbackRunning.set(false)
        // true when the last transaction still has to be reported
        var hasMessageToSend = false

        //cancel the last running job
        runBlocking {
            // Any earlier replay job is cancelled and joined before the last row is checked, so
            // two delayed jobs never overlap.
            job?.cancel()
            job?.join()
            hasMessageToSend = !isLastTransactionFinished()
        }
        // Loads the last row on IO and updates the indicator on Main. An empty table skips the
        // indicator.
        lifecycleScope.launch(Dispatchers.IO) {
            val lastTransaction = transactionDao.getLastTransaction() ?: return@launch
            withContext(Dispatchers.Main) { setIndicator(lastTransaction, this@MainActivity) }
        }
        // An unfinished last row schedules checkLastTransaction after 3 * 60 * 1000 = 180 000 ms.
        // A card read cancels it through cancelJob.
        if (hasMessageToSend) {
            isCoroutineRunning = true
            job = lifecycleScope.launch(Dispatchers.IO) {
                // instead of Thread.sleep, use delay.
                // otherwise job cannot be cancelled
                LazyLog.d("posdebug job","JOB start waiting")
                delay(3 * 60 * 1000L)
                LazyLog.d("posdebug job","JOB finished waiting")
                // isActive is checked after the delay so a job cancelled during the wait does no
                // work.
                if (isActive) {
                    checkLastTransaction()
                    isCoroutineRunning = false
                } else LazyLog.d("posdebug job","JOB not active")
            }
        } else LazyLog.d("posdebug job","no need for JOB: $hasMessageToSend")
        // needUpdate stays as set by the last reply, so TMSActivity is opened on each reset until
        // a reply clears it.
        if (needUpdate) startActivity(Intent(this, TMSActivity::class.java))
        // A plugin purchase still at status 1 had no outcome, so it is reported with reference
        // "-1" and successful false. Status 2 prints the plugin receipt when successful and
        // reports the stored result. Both paths then set status to 0.
        if (DirectPlugin.isPackageInstalled(this) && DirectPlugin.enabled) {
            if (DirectPlugin.status == 1) {
                val directIntent = Intent("com.selmetix.direct.ACTION_UPDATE").apply {
                    putExtra("id", DirectPlugin.id)
                    putExtra("reference", "-1")
                    putExtra("dateTime", DirectPlugin.dateTime)
                    putExtra("needMobile", false)
                    putExtra("successful", false)
                }
                directUpdate.launch(directIntent)
            }
            else if (DirectPlugin.status == 2) {
                if (DirectPlugin.successful) {
                    val bitmap = DirectPlugin.print(this)
                    if (bitmap != null) printerHelper.print(bitmap)
                }

                val directIntent = Intent("com.selmetix.direct.ACTION_UPDATE").apply {
                    putExtra("id", DirectPlugin.id)
                    putExtra("reference", DirectPlugin.rrn)
                    putExtra("dateTime", DirectPlugin.dateTime)
                    putExtra("needMobile", DirectPlugin.needMobile)
                    putExtra("successful", DirectPlugin.successful)
                }
                directUpdate.launch(directIntent)
            }
            DirectPlugin.status = 0
        }
    }

    /**
     * Shows only the home layout and hides the timer bar, menu and message views.
     */
    fun showHome() {
        binding.llTimer.visibility = View.GONE

        binding.llHome.visibility = View.VISIBLE
        binding.llMenu.visibility = View.GONE
        binding.llMsg.visibility = View.GONE
    }


    /**
     * Updates the views at once on the calling thread. Only cancel is offered, and the result text
     * is cleared.
     */
    fun showMsg(title: String, img: Int) {
        binding.llHome.visibility = View.GONE
        binding.llMenu.visibility = View.GONE
        binding.llMsg.visibility = View.VISIBLE
        binding.imgMsg.setImageResource(img)
        binding.tvTitle.text = title
        binding.tvResult.text = ""
        binding.btnMsgCancel.visibility = View.VISIBLE
        binding.btnMsgOk.visibility = View.GONE
    }

    /**
     * Posts the update to Main, so it can be called from the socket callback or IO code.
     * forceHideBack overrides isOkVisible, and the title colour defaults to black.
     */
    fun showMsg(
        title: String,
        result: String,
        img: Int,
        isCancelVisible: Boolean,
        showProgress: Boolean,
        isOkVisible: Boolean = false,
        titleColor: Int = Color.BLACK
    ) {
        lifecycleScope.launch(Dispatchers.Main) {
            LazyLog.d("dev timer", "strat from show msg")

            binding.llHome?.visibility = View.GONE
            binding.llMenu?.visibility = View.GONE
            binding.llMsg?.visibility = View.VISIBLE
            binding.imgMsg?.setImageResource(img)
            binding.tvTitle?.text = title
            binding.tvTitle.setTextColor(titleColor)
            binding.tvResult?.text = result
            val visibilityCancel = if (isCancelVisible) View.VISIBLE else View.GONE
            val visibilityOk = if (isOkVisible) View.VISIBLE else View.GONE
            val progressCircular = if (showProgress) View.VISIBLE else View.GONE
            binding.btnMsgOk?.visibility = visibilityOk
            if (forceHideBack ) {
                binding.btnMsgOk?.visibility = View.GONE
            }
            binding.btnMsgCancel?.visibility = visibilityCancel
            binding.progressCircular?.visibility = progressCircular
        }
    }

    /**
     * Fills the result card on Main. An empty amount hides the amount line and an empty rrn blanks
     * the reference line; the merchant argument itself is not shown.
     */
    fun showDigitalResult(
        amount: String,
        terminal: String,
        merchant: String,
        bank: String,
        card: String,
        tracking: String,
        rrn: String
    ) {
        lifecycleScope.launch(Dispatchers.Main) {
            binding.llMsgResult?.visibility = View.VISIBLE
            if ("" != amount) {
                binding.tvMsgAmount?.text = amount
                binding.tvMsgAmount?.visibility = View.VISIBLE
            } else {
                binding.tvMsgAmount?.text = ""
                binding.tvMsgAmount?.visibility = View.GONE
            }
            binding.tvMsgBank.text = bank
            binding.tvMsgCard?.text = card
            binding.tvMsgTerminal?.text = "${"پایانه"}: $terminal"
            binding.tvMsgTracking?.text = "${"رهگیری"}: $tracking"
            binding.tvMsgRrn?.text =
                if ("" != rrn) "مرجع: " + rrn else ""
            // The merchant line always shows the configured merchant name
            binding.tvMsgMerchant?.text =
                "${"پذیرنده"}: ${ConvertHelper.fullTrim(Statics.merchant)}"
        }
    }

    /**
     * Marks the swipe action and starts the 30-second idle timer while the menu is shown.
     */
    fun showMenu() {
        action = ACTION_SWIPE
        timer.start()
        LazyLog.d("dev timer", "strat from show menu")
        binding.btnMsgCancel.visibility = View.VISIBLE
        binding.llTimer.visibility = View.VISIBLE
        binding.llHome?.visibility = View.GONE
        binding.llMenu?.visibility = View.VISIBLE
        binding.llMsg?.visibility = View.GONE
    }


    /**
     * Only logs the type and message. Nothing is shown on screen.
     */
    private fun showMessage(type: Int, msg: String) {
        LazyLog.d("message", "$type: $msg")
    }

    /**
     * Parses a four-digit month and day such as "0321". An unparsable value falls back to the
     * current time rather than failing.
     */
    fun getTime(time: String): Long {
        val formatter = SimpleDateFormat("MMdd")
        val date: Date
        date = try {
            formatter.parse(time)
        } catch (e: ParseException) {
            Date()
        }
        return date.time
    }

    /**
     * Converts a month and day to the Persian calendar using the current year. "0321" becomes the
     * current year, month 3, day 21 before conversion. The result is read from jalaliCalc.date, so
     * calls are not independent if jalaliCalc is shared.
     */
    fun gregorianToPersian(date: String): String {
        val inputDate = getTime(date)
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(System.currentTimeMillis())
        val currentYear = calendar.get(Calendar.YEAR)
        calendar.setTimeInMillis(inputDate)
        // The input has no year, so the current year is used
        val gy = currentYear
        val gm = calendar.get(Calendar.MONTH) + 1
        val gd = calendar.get(Calendar.DATE)
        jalaliCalc.GregorianToPersian(gy, gm, gd)

        return jalaliCalc.date
    }

    // The last digit is the check digit, the one before it the bill type
    fun billIdCheck(bill: String): Boolean {
        // Works on the digits from right to left. Index 0 is the check digit and is skipped, index
        // 1 sets billType and is still weighted, and the remaining digits get weights 2 to 7
        // repeating. A non-digit character makes toInt() throw.
        val inverseList = bill.reversed().toString().toCharArray()
        var checksum = 0
        var controlDigit = -1
        var target = 2
        // For "124": the check digit is 4, then 2 × 2 = 4 and 1 × 3 = 3, giving a checksum of 7.
        for ((index, s) in inverseList.withIndex()) {
            val number = s.toString().toInt()
            if (index == 0) {
                controlDigit = number
                continue
            } else if (index == 1) {
                billType = getBillType(number)
            }
            if (target > 7) {
                target = 2
            }
            checksum += number * target
            target++
        }
        // Continuing "124": 7 % 11 = 7, so the expected digit is 11 − 7 = 4, which matches.
        // Remainders 0 and 1 both expect 0.
        val remainder = checksum % 11
        val result = if ((remainder == 0) || (remainder == 1)) 0 else (11 - remainder)
        return result == controlDigit
    }

    // The second-to-last digit is the check digit; the last digit is skipped
    fun paymentIdCheck(paymentId: String): Boolean {
        // Also stores billAmount, even when the check fails. "12300000" gives 12300000 / 100000 =
        // 123, then × 1000 = "123000".
        val inverseList = paymentId.reversed().toString().toCharArray()
        var checksum = 0
        var controlDigit = -1
        var target = 2
        for ((index, s) in inverseList.withIndex()) {
            // The last digit (index 0) takes no part in the check. Index 1 is the check digit, and
            // weights 2 to 7 start at index 2.
            val number = s.toString().toInt()
            if (index == 1) {
                controlDigit = number
                continue
            } else if (index > 1) {
                if (target > 7) {
                    target = 2
                }
                checksum += number * target
                target++
            }
        }
        // For "12300000" the check digit is 0 and the weighted sum is 0·2 + 0·3 + 0·4 + 3·5 + 2·6
        // + 1·7 = 34. 34 % 11 = 1, which expects 0, so it passes.
        val remainder = checksum % 11
        val result = if ((remainder == 0) || (remainder == 1)) 0 else (11 - remainder)
        // The leading digits hold the amount in thousands
        billAmount = (paymentId.toLong() / 100000 * 1000).toString()
        return result == controlDigit
    }

    /**
     * Checks the bill id and the payment id joined together. The last digit of the join is the
     * check digit, and all the others are weighted 2 to 7 from the right.
     */
    fun billFinalCheck(billId: String, paymentId: String): Boolean {
        // paymentId goes through toLong, so its leading zeros are dropped before joining, e.g. "12"
        // + "00345" is checked as "12345".
        val billIdPay = billId + paymentId.toLong().toString()
        val controlDigit = billIdPay.substring(billIdPay.length - 1)
        val control = Integer.parseInt(controlDigit)
        val realUse: String
        realUse = billIdPay.substring(0, billIdPay.length - 1)
        val inverseList = realUse.reversed().toString().toCharArray()
        var checksum = 0
        var target = 2
        // For billId "123" and paymentId "43" the join is "12343". 4·2 + 3·3 + 2·4 + 1·5 = 30, 30
        // % 11 = 8, and 11 − 8 = 3 matches the final 3.
        for (s in inverseList) {
            val number = s.toString().toInt()
            if (target > 7) {
                target = 2
            }
            checksum += number * target
            target++
        }

        val remainder = checksum % 11
        val result = if ((remainder == 0) || (remainder == 1)) 0 else (11 - remainder)
        return result == control
    }

    /**
     * Save transaction to db
     */
    private fun genTransactionToDb(isoSend: IsoSend, type: Int, amount0: String, reverseMsg: String) {
        // mask pan from track2
        val pan = track2.substring(0, 16)
        // Keeps the first six and last four PAN digits around one asterisk, the same format the
        // result screens use.
        val maskedPan = pan.substring(0, 6) + "*" + pan.substring(pan.length - 4)

        val amount = amount0
        val date = isoSend.date
        val time = isoSend.time
        val bitTerminal = isoSend.terminal
        val bankName = isoParser.bankName(pan)
        val tracking = isoSend.tracking


        // The insert blocks the caller so the row and its reverse exist before the request is
        // sent. The reference and the other text fields start empty and are filled by later
        // updates.
        runBlocking {
            val transaction = Transaction(
                null,
                type,
                false,
                System.currentTimeMillis(),
                date,
                time,
                bitTerminal,
                "",
                maskedPan, bankName,
                tracking,
                amount,
                "",
                "",
                shift = Statics.shiftId,
                reverseMsg = reverseMsg
            )
            transactionDao.insertTransaction(transaction)
            LazyLog.d("samad", "genTransactionToDb finished")
        }
    }

    /**
     * Rewrites the row found by tracking number. A missing row is ignored. adviceMsg replaces the
     * stored one only when non-empty; the other named fields are always overwritten.
     */
    internal suspend fun updateTransactionDb(
        isSuccess: Boolean,
        date: String,
        time: String,
        reference: String,
        tracking: String,
        error: String,
        extra: String = "",
        status: Int,
        extraSecure: String = "",
        adviceMsg: String = "",
        is91: Boolean = false
    ) {
        // The lookup and the write both happen under the mutex, so the copy is not built from a
        // row another update is changing.
        mutex.withLock {
            val tempTransaction = transactionDao.searchTransaction(tracking)
            if (tempTransaction == null) {
                return
            }
            var transaction = tempTransaction.copy(
                isSuccess = isSuccess,
                date = date,
                time = time,
                reference = reference,
                tracking = tracking,
                error = error,
                extra = extra,
                status = status,
                extraSecure = extraSecure,
                is91 = is91
            )

            if (adviceMsg.isNotEmpty())
                transaction = transaction.copy(adviceMsg = adviceMsg)

            // a finished transaction no longer needs its pending advice and reverse messages
            if (status == Transaction.STATUS_FINISHED)
                transaction = transaction.copy(adviceMsg = "", reverseMsg = "")

            transactionDao.updateTransaction(transaction)
        }
    }

    /**
     * Changes only the status column, under the same mutex, on IO.
     */
    suspend fun updateTransactionStatusDb(tracking: String, status: Int) {
        mutex.withLock {

            withContext(Dispatchers.IO) {
                transactionDao.updateTransactionStatus(tracking, status)
            }
        }
    }


    /**
     * Marks the row printed and empties extraSecure. A later replay then prints from extra instead
     * of the secure lines.
     */
    suspend fun setTransactionPrintedDb(tracking: String) {
        LazyLog.d("Samad3", "set printed")
        mutex.withLock {
            val tempTransaction = transactionDao.searchTransaction(tracking)
            if (tempTransaction == null) {
                return
            }
            transactionDao.updateTransaction(tempTransaction.copy(printed = true, extraSecure = ""))
        }
    }

    private suspend fun getReverseMsgDb(refNum: String): String {
        val transaction = transactionDao.searchTransaction(refNum)
        return transaction?.reverseMsg ?: ""
    }

    /**
     * Asks for both storage permissions together under PERMISSIONS_REQUEST_CODE.
     */
    fun requestPermissions() {
        ActivityCompat.requestPermissions(
            this, arrayOf(
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            ), PERMISSIONS_REQUEST_CODE
        );
    }

    /**
     * Prints once both the printer is ready and the device is on power. While the printer is not
     * ready, swiping is disabled and the printer dialog is shown. After printing, the row is
     * marked printed by tracking number.
     */
    internal fun print(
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
            posLib.disableSwipe()
            lifecycleScope.launch(Dispatchers.Main) {
                dialogPrinter.show()
            }
        }

        // Polls every 500 ms on IO, so a printer that never becomes ready, or a device never
        // plugged in, keeps this coroutine waiting.
        lifecycleScope.launch(Dispatchers.IO) {

            // Wait until the printer is ready and the device is plugged in
            while (printerHelper.isPrinterAvailable() != 136 || batteryPlugged != 1) {
                delay(500)
            }

            // Swiping is enabled and the dialog dismissed before printing, even if the dialog was
            // never shown.
            posLib.enableSwipe()
            withContext(Dispatchers.Main) {
                dismissPrinterDialog(this@MainActivity)
            }
            printerHelper.print(
                printType, isSuccess, date, time, ConvertHelper.fullTrim(merchant), terminal,
                reference, cardNumber, bank, tracking, amount, error, extra, remaining, printAgain
            )
            // Marking as printed comes after printerHelper.print returns, so a crash during
            // printing leaves the row unprinted for the next replay.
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

    /**
     * When PspUtil.hasMac is false every reply counts as valid. Otherwise the last 16 characters
     * are the received MAC, and the MAC is recomputed over characters 14 to length − 16.
     */
    private fun validateSwitchMac(dump: String): Boolean {
        if (!PspUtil.hasMac) return true
        // For a 100-character dump, the received MAC is characters 84 to 99 and the MAC input is
        // substring(14, 84).
        val switchMac = dump.substring(dump.length - 16)
        val messageToMac = dump.substring(14, dump.lastIndex - 15)
        val convertedMac = isoParser.convertMac(posLib.calcMac(messageToMac))
        LazyLog.d("posdev", ">>>>>>>>>>>>>>>>>>>>>> validate switch mac <<<<<<<<<<<<<<<<<")
        LazyLog.d("posdev", "switchMac: $switchMac")
        LazyLog.d("posdev", "calculatedMac: $convertedMac")
        LazyLog.d("posdev", ">>>>>>>>>>>>>>>>>>>>>><<<<<<<<<<<<<<<<<")
        return convertedMac == switchMac
    }

    /**
     * Ends the whole process at once with status 0.
     */
    @Throws(InterruptedException::class)
    fun killApp() {
        runBlocking {
            exitProcess(0)
        }
    }

    /**
     * Shows a long Snackbar with a red background over the given view.
     */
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

    /**
     * Maps the bill-type digit 1 to 6 to a fixed label. Any other digit, including 0, gets the
     * default label.
     */
    private fun getBillType(type: Int): String {
        var billType = ""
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
     * The empty override means the back button does nothing on this screen.
     */
    override fun onBackPressed() {
    }
}
