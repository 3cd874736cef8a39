package com.selmetix.pos

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.selmetix.pos.data.Transaction
import com.selmetix.pos.data.TransactionDao
import com.selmetix.pos.helper.ConvertHelper
import com.selmetix.pos.helper.LazyLog
import com.selmetix.pos.utils.Statics
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class MainActivity : BaseActivity(), SnapperListener {

    @Inject
    lateinit var transactionDao: TransactionDao

    val gson = Gson()
    private val clipBoardData: String? = null

    /**
     * Maps the first six digits of a card number to a bank name shown in Persian. An unmatched
     * prefix yields "not found", so this never returns null despite the nullable return type.
     */
    private fun getBankName(cardNumber: String): String? {

        // substring throws StringIndexOutOfBoundsException for a card number shorter than six
        // characters. when takes the first matching branch, so a prefix listed under more than one
        // bank resolves to the earlier listing, and moving a branch can change the result.
        return when (cardNumber.substring(0, 6)) {
            //PARSIAN
            "622106", "502229", "627884", "639347",
            -> "پارسیان"

            //MELLAT
            "610433", "553329", "559104", "585947", "606373", "610433", "610637", "628023", "627353",
            -> "ملت"

            //MELLI
            "603799", "589210", "636214", "627648",
            -> "ملی"

            //SEPAH
            "610934", "589463",
            -> "سپه"

            //KESHAVARZI
            "603770", "639217",
            -> "کشاورزی"

            //RESALAT
            "504706",
            -> "رسالت"

            //GHAVAMIN
            "639599",
            -> "قوامین"

            //TOSEH
            "627412", "628157",
            -> "توسعه"

            //SADERAT
            "603769",
            -> "صادرات"

            //REFAH
            "589463",
            -> "رفاه"

            //MARKAZI
            "636795",
            -> "مرکزی"

            //Post Bank Of Iran
            "627760",
            -> "پست بانک"

            //Hekmat Iranian
            "636949",
            -> "حکمت"

            //KARAFARIN
            "627488", "502910",
            -> "کارآفرین"

            //ANSAR
            "627381",
            -> "انصار"

            //IranZamin
            "505785",
            -> "ایران زمین"

            //SHAHR
            "502806", "504706",
            -> "شهر"

            //MEHREGAN
            "606256",
            -> "مهر اقتصاد"

            //Iran Vanezoela Social Bank
            "507677",
            -> "ایران ونزوئلا"

            //TEJARAT
            "627353",
            -> "تجارت"

            //SINA
            "639346",
            -> "سینا"

            else -> "not found"
        }

    }

    /**
     * Colours the indicator dot and the reprint strip from the last stored transaction. With no
     * stored transaction it returns without touching the views, so they keep whatever they showed
     * before.
     */
    private suspend fun setIndicator() {
        val lastTransaction = transactionDao.getLastTransaction() ?: return
        // The DAO read above runs on the caller's dispatcher, which is IO for every caller here.
        // The view changes must run on the main thread.
        withContext(Dispatchers.Main) {
            // Every status uses the same precedence. A printed transaction gives a red dot on a
            // yellow strip whatever its outcome. Otherwise a successful one is orange if sent and
            // green if not, and a failed one is red on a red strip. Every path leaves the
            // indicator visible.
            if (lastTransaction.status == Transaction.STATUS_GENERATED) {
                indicator.visibility = View.VISIBLE
                if (lastTransaction.printed) {
                    indicator.background = drawable(R.drawable.dot_red)
                    reprint_layout.setBackgroundColor(Color.YELLOW)
                } else {
                    if (lastTransaction.isSuccess) {
                        if (lastTransaction.sent) {
                            indicator.background = drawable(R.drawable.dot_orange)
                            reprint_layout.setBackgroundColor(resources.getColor(R.color.green))
                        } else {
                            indicator.background = drawable(R.drawable.dot_green)
                            reprint_layout.setBackgroundColor(resources.getColor(R.color.green))
                        }
                    } else {
                        indicator.background = drawable(R.drawable.dot_red)
                        reprint_layout.setBackgroundColor(resources.getColor(R.color.red))
                    }
                }
            } else if (lastTransaction.status == Transaction.STATUS_REVERSE) {
                if (lastTransaction.printed) {
                    indicator.visibility = View.VISIBLE
                    indicator.background = drawable(R.drawable.dot_red)
                    reprint_layout.setBackgroundColor(Color.YELLOW)
                } else {
                    if (lastTransaction.isSuccess) {
                        indicator.visibility = View.VISIBLE
                        if (lastTransaction.sent) {
                            indicator.background = drawable(R.drawable.dot_orange)
                            reprint_layout.setBackgroundColor(resources.getColor(R.color.green))
                        } else {
                            indicator.background = drawable(R.drawable.dot_green)
                            reprint_layout.setBackgroundColor(resources.getColor(R.color.green))
                        }
                    } else {
                        indicator.visibility = View.VISIBLE
                        indicator.background = drawable(R.drawable.dot_red)
                        reprint_layout.setBackgroundColor(resources.getColor(R.color.red))
                    }
                }
            } else if (lastTransaction.status == Transaction.STATUS_ADVICE) {
                if (lastTransaction.printed) {
                    indicator.visibility = View.VISIBLE
                    indicator.background = drawable(R.drawable.dot_red)
                    reprint_layout.setBackgroundColor(Color.YELLOW)
                } else {
                    if (lastTransaction.isSuccess) {
                        indicator.visibility = View.VISIBLE
                        if (lastTransaction.sent) {
                            indicator.background = drawable(R.drawable.dot_orange)
                            reprint_layout.setBackgroundColor(resources.getColor(R.color.green))
                        } else {
                            indicator.background = drawable(R.drawable.dot_green)
                            reprint_layout.setBackgroundColor(resources.getColor(R.color.green))
                        }
                    } else {
                        indicator.visibility = View.VISIBLE
                        indicator.background = drawable(R.drawable.dot_red)
                        reprint_layout.setBackgroundColor(resources.getColor(R.color.red))
                    }
                }
            } else {
                if (lastTransaction.printed) {
                    indicator.visibility = View.VISIBLE
                    indicator.background = drawable(R.drawable.dot_red)
                    reprint_layout.setBackgroundColor(Color.YELLOW)
                    LazyLog.d("trace", "from finished printed")

                } else {
                    if (lastTransaction.isSuccess) {
                        indicator.visibility = View.VISIBLE
                        if (lastTransaction.sent) {
                            indicator.background = drawable(R.drawable.dot_orange)
                            reprint_layout.setBackgroundColor(resources.getColor(R.color.green))
                            LazyLog.d("trace", "from finished orange")

                        } else {
                            indicator.background = drawable(R.drawable.dot_green)
                            reprint_layout.setBackgroundColor(resources.getColor(R.color.green))
                            LazyLog.d("trace", "from finished green")
                        }
                    } else {
                        indicator.visibility = View.VISIBLE
                        indicator.background = drawable(R.drawable.dot_red)
                        reprint_layout.setBackgroundColor(resources.getColor(R.color.red))
                        LazyLog.d("trace", "from finished red")

                    }
                }
            }
        }
    }

    /**
     * EventBus delivers any posted Bundle here on the main thread. A missing "cmd" reads as 0, and
     * commands other than the two below are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOperationEvent(bundle: Bundle) {

        val cmd = bundle.getInt("cmd")

        when (cmd) {

            Statics.REFRESH_INDICATOR -> {
                LazyLog.d("onOperationEvent", "REFRESH_INDICATOR")
                // The refresh reads the database, so it starts off the main thread; setIndicator
                // switches back itself for the view updates.
                CoroutineScope(Dispatchers.IO).launch { setIndicator() }
            }

            Statics.SET_BUTTONS_STATUS -> {
                LazyLog.d("onOperationEvent", "SET_BUTTONS_STATUS")

                showLoader = false
                setButtons(true)
                CoroutineScope(Dispatchers.IO).launch { setIndicator() }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Starts the background service only when it is not already running, so each onStart does
        // not send another start request.
        if (!ServiceHelper.isServiceRunning(this)) {
            LazyLog.d("isServiceRunning", "Stared")
            val intent = Intent(this, AppService.Companion::class.java)
            startService(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        CoroutineScope(Dispatchers.IO).launch { setIndicator() }
        enableTransactions = true

        // The hardware listener is chosen by POSMachine, and an unlisted model registers nothing.
        // Each registration here has a matching removal in onStop, so a new model must be added to
        // both.
        when (Statics.POSMachine) {

            "S0" -> {
                snapper?.registerListener(this)
            }

            "l88" -> {
                topista?.registerListener(this)
            }

            "s99" -> {
                wizarFix?.registerListener(this)
            }

            "h10" -> {
                portone.setOnKeyDownListen()
                portone.setOnKeyUpListen()
                portone.setOnTouchListen()
            }
        }
    }

    /**
     * Listeners stay registered from onResume until onStop, including while the activity is only
     * paused.
     */
    override fun onStop() {
        super.onStop()

        when (Statics.POSMachine) {

            "S0" -> {
                snapper?.unregisterListener()
            }

            "l88" -> {
                topista?.unregisterListener()
            }
            "s99" -> {
                wizarFix?.unregisterListener()
            }

            "h10" -> {
                portone.removeOnKeyDownListen()
                portone.removeOnKeyUpListen()
                portone.removeOnTouchListen()
            }
        }
    }

    internal suspend fun isLastTransactionFinished(): Boolean {
        // No stored transaction counts as finished
        val lastTransaction = transactionDao.getLastTransaction() ?: return true
        return lastTransaction.status == Transaction.STATUS_FINISHED
    }

    /**
     * Recovers the last stored transaction. It prints the receipt if it was never printed, then
     * moves the transaction on according to its status. It does nothing when no transaction is
     * stored.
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
            val amount = transaction.amount.toLong()
            // Transaction types other than the four below print with the customer payment layout.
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

                // Generated means no final outcome was recorded. The receipt is therefore printed
                // as unsuccessful, with no amount, and a notice telling the customer what happens
                // to any deducted money.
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

                // Top-ups are closed without a reversal. Every other type is marked REVERSE and
                // its stored reversal message is sent.
                if (transaction.type == Transaction.TYPE_TOPUP) {
                    updateTransactionStatusDb(tracking, Transaction.STATUS_FINISHED)
                } else {
                    // The status is written before sending. If the send is interrupted, the next
                    // check finds REVERSE and sends the reversal again.
                    updateTransactionStatusDb(tracking, Transaction.STATUS_REVERSE)
                    sendReverse(transaction.reverseMsg)
                }

            }

            // ********** Reverse **********
            else if (transaction.status == Transaction.STATUS_REVERSE) {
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

                // This matches the Generated handling, so a pending reversal is sent again on
                // every check until the status moves on.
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

                // Advice receipts carry the real outcome, and the formatted amount is printed only
                // for a successful transaction.
                if (!transaction.printed) {

                    val strAmount = if (transaction.isSuccess) {
                        ConvertHelper.priceFormat(amount.toString().toLong())
                    } else {
                        ""
                    }
                    val extraLines = transaction.extra.split("\n")
                    val extraSecureLines = transaction.extraSecure.split("\n")
                    val lines = ArrayList<String>()
                    if (extraSecureLines.isEmpty()) {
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

                // Top-ups are closed here. For other types only the advice message is sent, and
                // the status is not changed in this method.
                if (transaction.type == Transaction.TYPE_TOPUP) {
                    updateTransactionStatusDb(tracking, Transaction.STATUS_FINISHED)
                } else {
                    sendAdvice(transaction.adviceMsg)
                }
            }

            // ********** Finished **********
            else {
                // Finished transactions are only reprinted when needed, and their status is left
                // unchanged.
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
                    if (extraSecureLines.isEmpty()) {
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


}
