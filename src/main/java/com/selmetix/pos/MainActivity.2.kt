package com.selmetix.pos

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.selmetix.pos.data.DataStoreManager
import com.selmetix.pos.data.Transaction
import com.selmetix.pos.databinding.ActivityMainBinding
import com.selmetix.pos.helper.ConvertHelper
import com.selmetix.pos.helper.LazyLog
import com.selmetix.pos.helper.SocketHelper
import com.selmetix.pos.iso.IsoError
import com.selmetix.pos.iso.IsoParser
import com.selmetix.pos.iso.IsoResponse
import com.selmetix.pos.model.ApiModel
import com.selmetix.pos.plugin.DialogDirect
import com.selmetix.pos.plugin.DirectPlugin
import com.selmetix.pos.posHelper.PosLib
import com.selmetix.pos.utils.PspUtil
import com.selmetix.pos.utils.Statics
import com.selmetix.pos.view.AmountDialog
import com.selmetix.pos.view.BillDialog
import com.selmetix.pos.view.ChargeDialog
import com.selmetix.pos.view.DialogPass
import com.selmetix.pos.view.TopupDialog
import com.selmetix.pos.view.VoucherDialog
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@AndroidEntryPoint
class MainActivity : AppCompatActivity() {
    lateinit var binding: ActivityMainBinding

    @Inject
    lateinit var dataSore: DataStoreManager

    lateinit var isoParser: IsoParser

    @Inject
    lateinit var posLib: PosLib

    lateinit var resetTimer: CountDownTimer
    private var send200 = false

    lateinit var timer: CountDownTimer

    private val STEP_SWIPE = 1

    private val ACTION_REMAINING = 120
    private val ACTION_PAYMENT = 121
    private val ACTION_PAYMENT_ADVICE = 122
    private val ACTION_BILL = 123
    private val ACTION_BILL_INQUIRY = 124
    private val ACTION_TOPUP = 125
    private val ACTION_VOUCHER = 126
    private val ACTION_REVERSE = 127

    private var paymentOg = ""
    private var paymentResultMsg = ""

    private var step = 0
    private var action = 0
    private var voucherType = 0
    private var topupOperatorType = 0
    private var billId = ""
    private var paymentId = ""

    private val POS_MODE_API = 110
    private val POS_MODE_CLASS = 111
    private var posMode = POS_MODE_CLASS
    private val apiModel = ApiModel()

    private var amount = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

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

        getStaticData()

        binding.tvTest.text = ""


        init()

        binding.btnStart.setOnClickListener {
            showMsg("کارت خود را بکشید", R.drawable.credit_card)
            posLib.readCard()
        }

        binding.btnBalance.setOnClickListener {
            timer.cancel()
            timer.start()
            LazyLog.d("samad timer", "strat from balance")
            action = ACTION_REMAINING
            showMsg("رمز خود را وارد کنید", R.drawable.lock)
            openPinPadReader()
        }

        val directCreate =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val resultInt = result.data?.getIntExtra("result", -1)
                    if (resultInt == 0) {
                        val newAmount = result.data?.getStringExtra("amount") ?: amount
                        DirectPlugin.setDiscount(amount, newAmount)
                        amount = newAmount
                        val id = result.data?.getStringExtra("id") ?: ""
                        val needMobile = result.data?.getBooleanExtra("needMobile", false) ?: false
                        DirectPlugin.id = id
                        DirectPlugin.needMobile = needMobile
                        DirectPlugin.status = 1
                        LazyLog.d("samad direct", "result:${resultInt} newAmount:${newAmount} id:${id} needMobile:${needMobile}")
                        val cal = Calendar.getInstance()
                        val formatter = SimpleDateFormat("yyyyMMddHHmmss")
                        val dateTimeStr = formatter.format(cal.time)
                        DirectPlugin.dateTime = dateTimeStr
                        if (newAmount == "0") {
                            DirectPlugin.rrn = id
                            DirectPlugin.status = 2
                            DirectPlugin.successful = true
                            reset()
                        }
                        else
                            openPinPadReader()
                    } else {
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
                        reset()
                    }
                }
            }

        binding.btnDirectMobile.setOnClickListener {
            val intent = Intent("com.selmetix.direct.ACTION_MOBILE")
            intent.putExtra("merchant", Statics.shopName)
            startActivity(intent)
        }

        val amountDialog = AmountDialog(this, object : AmountDialog.ClickListener {
            override fun onSubmit(amount: String) {
                timer.cancel()
                setAction(ACTION_PAYMENT)
                setAmount(amount)
                showMsg("رمز خود را وارد کنید", R.drawable.lock)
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

        binding.btnPayment.setOnClickListener {
            timer.cancel()
            timer.start()
            LazyLog.d("samad timer", "strat from payment")
            amountDialog.show()
        }

        val topupDialog = TopupDialog(this, object : TopupDialog.ClickListener {
            override fun onSubmit(
                topupMobile: String?,
                amount: String?,
                topupOperatorType: Int,
                topupChargeType: Int
            ) {
                this@MainActivity.topupMobile = topupMobile ?: ""
                this@MainActivity.topupOperatorType = topupOperatorType
                setTopupChargeType(topupChargeType)
                setAmount(amount ?: "0")
                showMsg("رمز خود را وارد کنید", R.drawable.lock)
                openPinPadReader()
            }

            override fun onCancel() {
                reset()
            }

            override fun onTimeout() {
            }
        })

        val voucherDialog = VoucherDialog(this, object : VoucherDialog.ClickListener {
            override fun onSubmit(voucherValue: String, operatorType: Int) {
                voucherType = operatorType
                setAmount(voucherValue)
                showMsg("رمز خود را وارد کنید", R.drawable.lock)
                openPinPadReader()
            }

            override fun onCancel() {
                reset()
            }

            override fun onTimeout() {
            }
        })

        val chargeDialog = ChargeDialog(this, object : ChargeDialog.ClickListener {
            override fun onVoucher() {
                timer.cancel()
                timer.start()
                LazyLog.d("samad timer", "strat from charge")
                setAction(ACTION_VOUCHER)
                voucherDialog.show()
            }

            override fun onTopup() {
                timer.cancel()
                timer.start()
                LazyLog.d("samad timer", "strat from topup")
                setAction(ACTION_TOPUP)
                topupDialog.show()
            }

            override fun onCancel() {
                reset()
            }

            override fun onTimeout() {
            }
        })

        val activityResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    if (result.data?.getBooleanExtra("dataChanged", false) == true)
                        getStaticData()
                }
            }

        val pass = DialogPass(this, object : DialogPass.ClickListener{
            override fun onSubmit(type: Int, text: String) {
                when(type) {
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
                                showError(binding.root, "کد پین کد نامعتبر است")
                        }
                    }
                    2 -> {
                        lifecycleScope.launch(Dispatchers.Main) {
                            delay(100)
                            if ((text == ConvertHelper.getPassDay()) or (text == ConvertHelper.getPassMonth())) {
                                val intent = Intent("com.selmetix.direct.ACTION_MERCHANT")
                                intent.putExtra("merchant", Statics.shopName)
                                activityResult.launch(intent)
                            }
                            else {
                                showError(binding.root, "کد پین کد نامعتبر است")
                            }
                        }
                    }
                }
            }

            override fun onDismiss() {
                posLib.disableSwipe = false
            }

            override fun onTimeout() {
                reset()
            }
        })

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

        lateinit var billDialog: BillDialog
        billDialog = BillDialog(this, object : BillDialog.ClickListener {
            override fun onCheck(
                billId: String?,
                paymentId: String?
            ) {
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

            override fun onPay() {
                setAction(ACTION_BILL)
                setAmount(billAmount)
                showMsg("رمز خود را وارد کنید", R.drawable.lock)
                openPinPadReader()
            }

            override fun onInquiry() {
                setAction(ACTION_BILL_INQUIRY)
                setAmount(billAmount)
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

        binding.btnBill.setOnClickListener {
            timer.cancel()
            timer.start()
            LazyLog.d("samad timer", "start from bill")
            billDialog.showMain()
        }

        binding.btnMsgCancel.setOnClickListener {
            reset()
        }

        isoParser = IsoParser(
            this,
            Statics.terminal,
            Statics.merchant,
            Statics.terminalSerial,
            Statics.terminalVersion,
            dataSore
        )

        socketHelper = SocketHelper(Statics.ip, Statics.port, Statics.ssl) { status, msg ->
            when (status) {
                1000 -> {
                    socketTimer.cancel()

                    if (!validateSwitchMac(msg)) {
                        val pan = track2.substring(0, 16)

                        val parseIsoMsg = isoParser.parseIsoMsg(msg)
                        val trackingResponse = parseIsoMsg.getNode(11).value
                        val terminal =
                            ConvertHelper.hexToAscii(parseIsoMsg.getNode(41).value)
                        val rrn =
                            ConvertHelper.hexToAscii(parseIsoMsg.getNode(37).value)
                        val date =
                            ConvertHelper.gregorianToPersian(parseIsoMsg.getNode(13).value)
                        val timeOG = parseIsoMsg.getNode(12).value
                        val time =
                            timeOG.substring(0, 2) + ":" + timeOG.substring(2, 4) + ":" + timeOG.substring(
                                4
                            )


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

                        runBlocking {
                            socketResult1(this@MainActivity, date, time, rrn, trackingResponse, "کد پاسخ: 63 - تمهیدات امنیتی نقض گردیده است")
                        }

                        lifecycleScope.launch(Dispatchers.IO) {
                            socketResult2(this@MainActivity, date, time, terminal, rrn, maskedCard, bankName, trackingResponse, "کد پاسخ: 63 - تمهیدات امنیتی نقض گردیده است")
                        }

                        resetTimer.start()
                        return@SocketHelper
                    }

                    when (val instance = isoParser.parseIsoMsg2(msg, paymentOg, getAction())) {
                        is IsoResponse.RemainingResponse -> {
                            setNeedUpdate(instance.tmsUpdate)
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
                                lifecycleScope.launch(Dispatchers.Main) {
                                    socketResult3(this@MainActivity, date, time, terminal, rrn, maskedCard, bankName, tracking, instance.remaining)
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
                            setNeedUpdate(instance.tmsUpdate)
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

                                    val advice = instance.adviceMsg
                                    val mac = isoParser.convertMac(posLib.calcMac(advice.substring(14)))
                                    runBlocking {
                                        socketResult9(this@MainActivity, date, time, rrn, tracking, advice, mac, null)
                                    }
                                    LazyLog.d("samad", "change status to sent")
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
                                    if (DirectPlugin.isPackageInstalled(this@MainActivity) && DirectPlugin.enabled && DirectPlugin.status == 1) {
                                        val cal = Calendar.getInstance()
                                        DirectPlugin.rrn = rrn
                                        DirectPlugin.dateTime = cal.get(Calendar.YEAR).toString() + instance.dateTime
                                        DirectPlugin.status = 2
                                        DirectPlugin.successful = true
                                    }
                                    val customerPrintFun = customerPrintFun1(this@MainActivity, date, time, terminal, rrn, maskedCard, bankName, tracking, amountTemp, printList)
                                    val merchantPrintFun = merchantPrintFun1(this@MainActivity, date, time, terminal, rrn, maskedCard, bankName, tracking, amountTemp)
                                    if (Statics.printCustomerReceipt) {
                                        customerPrintFun()
                                        merchantPrintFun()
                                    }
                                    else {
                                        lifecycleScope.launch(Dispatchers.Main) {
                                            socketResult10(this@MainActivity, customerPrintFun, merchantPrintFun, tracking)
                                        }
                                    }

                                    lifecycleScope.launch(Dispatchers.Main) {
                                        socketResult11(advice, mac, this@MainActivity)
                                    }
                                }
                                else if (instance.responseCode == "91") {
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
                                        socketResult4(this@MainActivity, date, time, terminal, rrn, maskedCard, bankName, tracking, "کد خطا: ۹۱ - در صورت کسر وجه از حساب شما مبلغ فوق طی 72 ساعت برگشت داده خواهد شد در غیر اینصورت با شماره 1688 تماس بگیرید")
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

                                    runBlocking {
                                        socketResult5(this@MainActivity, date, time, rrn, tracking, "کد خطا: ۹۱ - در صورت کسر وجه از حساب شما مبلغ فوق طی 72 ساعت برگشت داده خواهد شد در غیر اینصورت با شماره 1688 تماس بگیرید")
                                    }

                                    val reverse = instance.reverseMsg
                                    val path = reverse + isoParser.convertMac(posLib.calcMac(reverse.substring(14)))
                                    lifecycleScope.launch(Dispatchers.Main) {
                                        socketResult6(this@MainActivity, path)
                                    }
                                }
                                else {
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
                                        socketResult7(this@MainActivity, date, time, rrn, tracking, resultMsg)
                                    }

                                    lifecycleScope.launch(Dispatchers.IO) {
                                        socketResult8(this@MainActivity, date, time, terminal, rrn, maskedCard, bankName, tracking, resultMsg)
                                    }

                                    resetTimer.start()
                                }
                            }
                        }

                        is IsoResponse.AdviceResponse -> {
                            if (instance.responseCode == "91") {
                                lifecycleScope.launch(Dispatchers.Main) {
                                    socketResult12(this@MainActivity)
                                }
                            } else {
                                LazyLog.d("samad", "advice success")
                                runBlocking {
                                    socketResult13(this@MainActivity, instance)
                                }
                                LazyLog.d("samad", "advice success saved")
                                if (paymentResultMsg == "") {
                                    lifecycleScope.launch(Dispatchers.Main) {
                                        socketResult14(this@MainActivity)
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
                            setNeedUpdate(instance.tmsUpdate)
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
                                    val voucherOperatorText = when (voucherType) {
                                        1 -> "ایرانسل"
                                        2 -> "همراه اول"
                                        3 -> "رایتل"

                                        else -> ""
                                    }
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

                                    val advice = instance.adviceMsg
                                    val mac = isoParser.convertMac(
                                        posLib.calcMac(
                                            advice.substring(14)
                                        )
                                    )
                                    runBlocking {
                                        socketResult20(this@MainActivity, date, time, rrn, tracking, " سریال: " + instance.voucherSerial, voucherListForPrint, advice, mac, null)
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
                                    lifecycleScope.launch(Dispatchers.IO) {
                                        socketResult21(this@MainActivity, date, time, terminal, rrn, maskedCard, bankName, tracking, amountTemp2, voucherList, null)
                                    }
                                    lifecycleScope.launch(Dispatchers.IO) {
                                        socketResult22(this@MainActivity, advice, mac, null)
                                    }
                                    resetTimer.start()
                                } else if (instance.responseCode == "91") {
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
                                        socketResult4(this@MainActivity, date, time, terminal, rrn, maskedCard, bankName, tracking, "کد خطا: ۹۱ - در صورت کسر وجه از حساب شما مبلغ فوق طی 72 ساعت برگشت داده خواهد شد در غیر اینصورت با شماره 1688 تماس بگیرید")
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
                                        socketResult5(this@MainActivity, date, time, rrn, tracking, "کد خطا: ۹۱ - در صورت کسر وجه از حساب شما مبلغ فوق طی 72 ساعت برگشت داده خواهد شد در غیر اینصورت با شماره 1688 تماس بگیرید")
                                    }

                                    val reverse = instance.reverseMsg
                                    val path = reverse + isoParser.convertMac(posLib.calcMac(reverse.substring(14)))
                                    lifecycleScope.launch(Dispatchers.Main) {
                                        socketResult6(this@MainActivity, path)
                                    }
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
                                    val title = " شارژ " + when (voucherType) {
                                        1 -> "ایرانسل"
                                        2 -> "همراه اول"
                                        3 -> "رایتل"
                                        else -> ""
                                    }

                                    runBlocking {
                                        socketResult18(this@MainActivity, date, time, rrn, tracking, result, title, null)
                                    }

                                    lifecycleScope.launch(Dispatchers.IO) {
                                        socketResult19(this@MainActivity, date, time, terminal, rrn, maskedCard, bankName, tracking, result)
                                    }

                                    resetTimer.start()
                                }
                            }
                        }

                        is IsoResponse.TopUpResponse -> {
                            setNeedUpdate(instance.tmsUpdate)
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
                                    val opTitle = when (topupOperatorType) {
                                        1 -> "ایرانسل"
                                        2 -> "همراه اول"
                                        3 -> "رایتل"
                                        else -> ""
                                    }

                                    list.add(" شارژ مستقیم $opTitle")
                                    var title = " شارژ $opTitle"
                                    runBlocking {
                                        socketResult23(this@MainActivity, date, time, rrn, tracking, title, null)
                                    }

                                    if (Statics.printCustomerReceipt)
                                        customerPrintFun2(this@MainActivity, date, time, terminal, rrn, maskedCard, bankName, tracking, amountTemp, list)()
                                    else {
                                        lifecycleScope.launch(Dispatchers.Main) {
                                            socketResult26(this@MainActivity, customerPrintFun2(this@MainActivity, date, time, terminal, rrn, maskedCard, bankName, tracking, amountTemp, list), tracking, null)
                                        }
                                    }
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
                                        socketResult25(this@MainActivity, date, time, rrn, tracking, result, title, null)
                                    }

                                    lifecycleScope.launch(Dispatchers.IO) {
                                        socketResult24(this@MainActivity, date, time, terminal, rrn, maskedCard, bankName, tracking, result, list)
                                    }

                                    resetTimer.start()
                                }
                            }
                        }

                        is IsoResponse.BillInquiryResponse -> {
                            if (instance.responseCode == "00") {
                                setAction(ACTION_BILL)
                                val msg =
                                    isoParser.generateBill(billId, paymentId, amount, track2, "")
                                paymentOg =
                                    msg + isoParser.convertMac(posLib.calcMac(msg.substring(14)))
                                LazyLog.d("samad", "final msg 200 bill")

                                var reverse = isoParser.generateReverseFromMsg(paymentOg)
                                reverse +=
                                    isoParser.convertMac(posLib.calcMac(reverse.substring(14)))

                                send200 = false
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
                                    socketResult27(this@MainActivity, date, time, terminal, rrn, maskedCard, bankName, tracking, response)
                                }
                            }
                        }

                        is IsoResponse.BillResponse -> {
                            LazyLog.d(
                                "samad",
                                "-----------------RESPONSE BILL--------------------"
                            )
                            setNeedUpdate(instance.tmsUpdate)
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

                                if (PspUtil.billAdvice) {
                                    runBlocking {
                                        socketResult28(this@MainActivity, date, time, rrn, tracking, list, advice, mac, null)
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

                                if (Statics.printCustomerReceipt)
                                    customerPrintFun3(this@MainActivity, date, time, terminal, rrn, maskedCard, bankName, tracking, printList)()
                                else {
                                    lifecycleScope.launch(Dispatchers.Main) {
                                        socketResult29(this@MainActivity, customerPrintFun3(this@MainActivity, date, time, terminal, rrn, maskedCard, bankName, tracking, printList), tracking, null)
                                    }
                                }
                                if (PspUtil.billAdvice) {
                                    lifecycleScope.launch(Dispatchers.Main) {
                                        socketResult30(this@MainActivity, advice, mac, null)
                                    }
                                } else
                                    runBlocking {
                                        socketResult31(this@MainActivity, date, time, rrn, tracking, list, null)
                                    }
                            } else {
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
                                    socketResult32(this@MainActivity, date, time, rrn, tracking, response, list, null)
                                }

                                lifecycleScope.launch(Dispatchers.IO) {
                                    socketResult33(this@MainActivity, date, time, terminal, rrn, maskedCard, bankName, tracking, response)
                                }
                                resetTimer.start()
                            }
                        }

                        is IsoResponse.ReverseResponse -> {
                            if (instance.responseCode == "91") {
                                val response = "کد پاسخ: ${instance.responseCode}" + " - " + IsoError.getError(instance.responseCode)
                                LazyLog.d("samad", "reverse failed: $response")
                                lifecycleScope.launch(Dispatchers.Main) {
                                    socketResult34(this@MainActivity, null)
                                }
                            } else {
                                LazyLog.d("samad", "reverse success")
                                runBlocking {
                                    socketResult35(this@MainActivity, instance, null)
                                }
                                lifecycleScope.launch(Dispatchers.Main) {
                                    socketResult36(this@MainActivity, null)
                                }
                            }
                        }

                        else -> {}
                    }
                }
                //sockets send-receive error:
                1001 -> {
                    socketTimer.cancel()
                    LazyLog.d("samad", "on error")
                    if (action == ACTION_PAYMENT || action == ACTION_BILL || action == ACTION_VOUCHER
                        || action == ACTION_TOPUP
                    ) {
                        if (send200) {
                            LazyLog.d("samad", "send reverse")
                            socketHelper.doFail = false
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

                                    val result = when (action) {
                                        ACTION_TOPUP -> "در صورت بروز هر گونه مشکل در شارژ سیم کارت و کسر وجه با شماره تلفن 1688 تماس حاصل نمائید"
                                        else -> "در صورت کسر وجه از حساب شما مبلغ فوق طی 72 ساعت برگشت داده خواهد شد در غیر اینصورت با شماره 1688 تماس بگیرید"
                                    }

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
                                        DirectPlugin.rrn = "-2"
                                        DirectPlugin.dateTime = formatter.format(cal.time)
                                        DirectPlugin.status = 2
                                        DirectPlugin.successful = false
                                    }

                                    lifecycleScope.launch(Dispatchers.IO) {
                                        socketResult40(this@MainActivity, printType, date, time, terminal, "", maskedCard, bankName, tracking, result)
                                    }

                                    val reverseMsg = instance.reverseMsg
                                    val path =
                                        instance.reverseMsg + isoParser.convertMac(
                                            posLib.calcMac(
                                                reverseMsg.substring(14)
                                            )
                                        )

                                    if (action == ACTION_TOPUP) {
                                        runBlocking {
                                            socketResult41(this@MainActivity, date, time, "", tracking, result, null)
                                        }
                                    } else {
                                        runBlocking {
                                            socketResult42(this@MainActivity, date, time, "", tracking, result, null)
                                        }
                                        lifecycleScope.launch(Dispatchers.Main) {
                                            socketResult43(this@MainActivity, path, null)
                                        }
                                    }
                                }

                                else -> {}
                            }
                        } else {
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
                                    socketResult37(this@MainActivity, null)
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
                                    socketResult38(this@MainActivity, null)
                                }
                                lifecycleScope.launch(Dispatchers.Main) {
                                    socketResult39(this@MainActivity, null)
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
                    } else {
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
                                socketResult37(this@MainActivity, null)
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
                                socketResult38(this@MainActivity, null)
                            }

                            lifecycleScope.launch(Dispatchers.Main) {
                                socketResult39(this@MainActivity, null)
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

        when (intent?.getStringExtra("mode")) {
            "api" -> {
                val apiEnabled = runBlocking {
                    onCreate12_1(this@MainActivity)
                }
                if (apiEnabled)
                    lifecycleScope.launch(Dispatchers.IO) {
                        posMode = POS_MODE_API
                        checkLastTransaction()
                    }

                binding.btnSettings.visibility = View.GONE
                binding.btnMerchantMenu.visibility = View.GONE
                binding.btnApiCancel.visibility = View.VISIBLE
                binding.btnDirectMobile.visibility = View.GONE
                val regex = Regex("^\\d+(\\.\\d+)?$") // Integer or decimal amount

                val amount = intent?.getStringExtra("amount")
                apiModel.additionalData = intent?.getStringExtra("additionalData") ?: ""
                if (amount == null || !amount.matches(regex) || (amount.toLongOrNull() ?: 0L) < 2000 || amount.toLong() > 2000000000) {
                    posMode = POS_MODE_API
                    apiModel.result = 2
                    apiModel.error = "مبلغ نامعتبر"
                    reset()
                    return
                }

                step = STEP_SWIPE
                binding.btnMsgOk.setOnClickListener {
                    reset()
                }
                this.amount = amount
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

        lifecycleScope.launch(Dispatchers.IO) {
            checkLastTransaction()
        }
    }
}
