package com.selmetix.pos

import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.selmetix.pos.databinding.ActivityMainBinding
import com.selmetix.pos.helper.LazyLog
import com.selmetix.pos.model.ApiModel
import com.selmetix.pos.plugin.DirectPlugin
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@AndroidEntryPoint
class MainActivity : TornaBaseActivity() {
    private val STEP_SWIPE = 0
    private val POS_MODE_API = 0

    lateinit var binding: ActivityMainBinding

    private var step = STEP_SWIPE
    private var paymentResultMsg = ""
    private var forceHideBack = false
    private var posMode = POS_MODE_API
    lateinit var resetTimer: CountDownTimer
    var send200 = false
    private var isCoroutineRunning = false
    private var job: Job? = null
    private var needUpdate = false
    private val apiModel = ApiModel()

    private val isCardReaderCallbackRunning = AtomicBoolean(false)
    private val directUpdate: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /**
     * Returns to the idle card-swipe state. In API mode it instead hands the last result back to
     * the caller and closes.
     */
    fun reset() {
        // In API mode the result goes back through setResult and the activity finishes, so none of
        // the UI, timer or card-reader reset below runs.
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
        binding.tvTitle.setTextColor(Color.BLACK)
        binding.llMsgResult.visibility = View.GONE
        binding.tvMsgBank.text = ""
        binding.tvMsgCard.text = ""
        binding.tvMsgTerminal.text = ""
        binding.tvMsgTracking.text = ""
        binding.tvMsgRrn.text = ""
        binding.tvMsgMerchant.text = ""
        send200 = false
        // Cancel all countdowns so none of them fires against the freshly reset screen.
        timer.cancel()
        socketTimer.cancel()
        resetTimer.cancel()
        step = STEP_SWIPE
        paymentResultMsg = ""
        forceHideBack = false
        // Acknowledging a result message starts the next cycle through reset.
        binding.btnMsgOk.setOnClickListener {
            reset()
        }
        showHome()
        posLib.readCard()
        isCardReaderCallbackRunning.set(false)
        // true when the last transaction still has to be reported
        var hasMessageToSend = false

        //cancel the last running job
        runBlocking {
            // Blocks until the previous wait job has fully stopped, so at most one job is pending
            // when a new one may be started below.
            job?.cancel()
            job?.join()
            hasMessageToSend = !isLastTransactionFinished()
        }
        lifecycleScope.launch(Dispatchers.IO) {
            setIndicator()
        }
        if (hasMessageToSend) {
            isCoroutineRunning = true
            job = lifecycleScope.launch(Dispatchers.IO) {
                // instead of Thread.sleep, use delay.
                // otherwise job cannot be cancelled
                LazyLog.d("posdebug job","JOB start waiting")
                // 3 * 60 * 1000 = 180000 ms, a three-minute wait before rechecking the last
                // transaction.
                delay(3 * 60 * 1000L)
                LazyLog.d("posdebug job","JOB finished waiting")
                // Only check the last transaction if this job was not cancelled by a later reset.
                if (isActive) {
                    checkLastTransaction()
                    isCoroutineRunning = false
                } else LazyLog.d("posdebug job","JOB not active")
            }
        } else LazyLog.d("posdebug job","no need for JOB: $hasMessageToSend")
        if (needUpdate) startActivity(Intent(this, TMSActivity::class.java))
        if (DirectPlugin.isPackageInstalled(this) && DirectPlugin.enabled) {
            // Status 1 reports with reference "-1", successful false and no mobile request. Status
            // 2 reports the real rrn and outcome, and prints a receipt first only when successful
            // and a bitmap was produced.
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
            // Cleared so the same update is not sent again on the next reset.
            DirectPlugin.status = 0
        }
    }

    fun showHome() {
        binding.llTimer.visibility = View.GONE

        binding.llHome.visibility = View.VISIBLE
        binding.llMenu.visibility = View.GONE
        binding.llMsg.visibility = View.GONE
    }


    /**
     * Shows the message panel in place of home and menu, with only the cancel button visible and
     * the result text empty.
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
}
