package com.selmetix.pos

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.util.Log
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.selmetix.pos.data.DataStoreManager
import com.selmetix.pos.databinding.ActivityMainBinding
import com.selmetix.pos.helper.ConvertHelper
import com.selmetix.pos.helper.LazyLog
import com.selmetix.pos.helper.SocketHelper
import com.selmetix.pos.iso.IsoParser
import com.selmetix.pos.plugin.DirectPlugin
import com.selmetix.pos.utils.Statics
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.system.exitProcess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class MainActivity : AppCompatActivity() {
    @Inject
    lateinit var dataSore: DataStoreManager

    private lateinit var binding: ActivityMainBinding

    private var terminal: String? = ""
    private var merchant: String? = ""
    private var terminalSerial: String? = ""

    lateinit var socketHelper: SocketHelper

    lateinit var isoParser: IsoParser

    // threads
    private var job: Job? = null
    var costTimer = "00:00"
    private var sec: Int = 0
    private var min: Int = 0
    private var hour: Int = 0

    /**
     * These values select the branch in timer.onFinish.
     */
    private val ACTION_PAYMENT_ADVICE = 0
    private val ACTION_REVERSE = 1
    private var action: Int = 0

    private val directLifecycleOwner: DirectLifecycleOwner = DirectLifecycleOwner()


    /**
     * Builds a new one-second-tick timer and leaves starting it to the caller. When DirectPlugin
     * is disabled at build time, the returned timer does nothing on finish.
     */
    fun resetTimerFor(ctx: Context, future: Long): CountDownTimer {
        if (!DirectPlugin.enabled) return object : CountDownTimer(future, 1 * 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {}
        }

        return object : CountDownTimer(future, 1 * 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                LazyLog.d("samad", "restarting app...")

                // Asks for confirmation only while the activity is at least STARTED. Otherwise the
                // app restarts at once without asking.
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))
                    dialogHelper.showConfirmationDialog(
                        ctx,
                        ctx.getString(R.string.restart_title),
                        ctx.getString(R.string.app_restart),
                        ctx.getString(R.string.Ok),
                        ctx.getString(R.string.retry_title),
                        onPositive = {
                            if (DirectPlugin.enabled) {
                                DirectPlugin.resetClearApp()
                            } else {
                                val intent =
                                    ctx.packageManager.getLaunchIntentForPackage(ctx.packageName)
                                // makeRestartActivityTask clears the task and makes the launch
                                // activity its root. The process then exits, so that activity
                                // comes up in a fresh process.
                                val mainIntent = Intent.makeRestartActivityTask(intent!!.component)
                                startActivity(mainIntent)
                                Runtime.getRuntime().exit(0)
                            }
                        },
                        onNegative = {
                            resetTimer = resetTimerFor(ctx, (resetTimerTimeout * 1000))
                            resetTimer?.cancel()
                            resetTimer?.start()
                        }
                    )
                else {
                    if (DirectPlugin.enabled) {
                        DirectPlugin.resetClearApp()
                    } else {
                        val intent = ctx.packageManager.getLaunchIntentForPackage(ctx.packageName)
                        val mainIntent = Intent.makeRestartActivityTask(intent!!.component)
                        startActivity(mainIntent)
                        exitProcess(0)
                    }
                }
            }
        }
    }

    var countdownAddress = 5L
    var countdownScan = 120L

    /**
     * Fires 7 s after start; onFinish takes the branch for the action recorded by sendReverse or
     * sendAdvice.
     */
    val timer: CountDownTimer = object : CountDownTimer(7 * 1000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            Log.d("samad timer", "timer on tick:$millisUntilFinished")
        }

        override fun onFinish() {
            LazyLog.d("samad timer", "timer finished")
            LazyLog.d("samad timer", "sen - send200:$send200")
            when (action) {
                ACTION_REVERSE -> {
                    lifecycleScope.launch {
                        val retry = async { dataSore.readDataStore("retryReverse") }
                        runOnUiThread {

                        }
                        LazyLog.d("samad retry", "profile scanning for reverse")
                    }
                }

                ACTION_PAYMENT_ADVICE -> {
                    lifecycleScope.launch {
                        val retry = async { dataSore.readDataStore("retryAdvice") }
                        runOnUiThread {

                        }
                        LazyLog.d("samad retry", "profile scanning for advice")

                    }
                }
            }
        }
    }

    /**
     * Fires after 70 s with no restart and then reconnects the socket. Every send cancels and
     * restarts it from the full 70 s.
     */
    val socketTimer: CountDownTimer = object : CountDownTimer(70 * 1000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            Log.d("samad socketTimer", "timer on tick:$millisUntilFinished")
        }

        override fun onFinish() {
            Log.d("samad socketTimer", "timer finished")
            cancel()
            socketHelper.reConnectSocket()
        }
    }
    private var isCoroutineRunning = false
    var resetTimer: CountDownTimer? = null
    var resetTimerTimeout: Long = 5000
    var send200 = false

    var autoRegisterJob: Job? = null
    /**
     * The runBlocking part finishes before this returns, so server address, SSL and plugin flag
     * are set first. The remaining settings load asynchronously.
     */
    private fun getStaticData() {
        runBlocking {
            val ip = dataSore.readDataStore("ip") ?: Statics.ip
            val port = dataSore.readDataStore("port") ?: Statics.port.toString()
            // Only exact "true" or "false" is accepted; anything else keeps the current
            // Statics.ssl.
            val ssl = dataSore.readDataStore("useSSL")?.toBooleanStrictOrNull() ?: Statics.ssl

            Statics.ip = ip
            // Throws NumberFormatException if the stored port is not numeric.
            Statics.port = port.toInt()
            Statics.ssl = ssl

            val tmsIp = dataSore.readDataStore("tmsIP") ?: Statics.tmsIp
            val tmsPort = dataSore.readDataStore("tmsPort") ?: Statics.tmsPort.toString()

            Statics.tmsIp = tmsIp
            Statics.tmsPort = tmsPort.toInt()

            // On the first call socketHelper may not be set yet, so only Statics is updated.
            if (::socketHelper.isInitialized) {
                socketHelper.setIpPort(ip = Statics.ip, port = Statics.port, ssl = ssl)
            }

            // Without the plugin installed, the stored flag is forced to "false", while
            // DirectPlugin.enabled is left as it is.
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
            // Both receipt flags default to printing when unset.
            Statics.printCustomerReceipt = dataSore.readDataStore("printCustomerReceipt")?.toBoolean() ?: true
            Statics.printMerchantReceipt = dataSore.readDataStore("printMerchantReceipt")?.toBoolean() ?: true
            // Any stored number other than 2 maps to 1.
            Statics.printReceiptType = dataSore.readDataStore("printReceiptType")?.toInt()?.let { if (it == 2) 2 else 1 } ?: 1

            withContext(Dispatchers.Main) {
                loadStaticDataOnMain(this@MainActivity)
            }
            if (::isoParser.isInitialized) {
                isoParser.reInit(
                    Statics.terminal,
                    Statics.merchant,
                    Statics.terminalSerial,
                    Statics.terminalVersion,
                    dataSore
                )
            }
            val timeout = dataSore.readDataStore("resetTimeout")
            LazyLog.d("samad", "init timeout: $timeout")
            // Stored value is in seconds and is multiplied by 1000 below, e.g. "30" gives 30000
            // ms. Unset means 6 s; a non-numeric value throws NumberFormatException.
            resetTimerTimeout = timeout?.toLong() ?: 6L
            // Replaces the timer only if one already exists, and the replacement is not started
            // here.
            resetTimer?.let {
                resetTimer = resetTimerFor(this@MainActivity, (resetTimerTimeout * 1000))
            }


        }
    }


    private fun cancelJob() {
        lifecycleScope.launch {
            // join waits until the job has really stopped before the flag is cleared.
            job?.cancel()
            job?.join()
            LazyLog.d("samad", "job canceled")
            isCoroutineRunning = false
        }
    }


    private fun sendReverse(msg: String) {
        // Stops any pending retry timer and records the action, so a later timer.onFinish takes
        // the reverse branch.
        timer.cancel()
        socketTimer.cancel()
        socketTimer.start()
        LazyLog.d("samad timer", "strat from reverse")
        action = ACTION_REVERSE
        LazyLog.d("samad", "-----------------SEND REVERSE--------------------")
        LazyLog.d("samad", "reverseMsg:$msg")
        // msg must be a hex string; it is sent as the decoded bytes.
        socketHelper.sendData(ConvertHelper.hexStringToByteArray(msg))
    }

    private fun sendAdvice(msg: String) {
        LazyLog.d("samad", "send advice")
        timer.cancel()
        socketTimer.cancel()
        socketTimer.start()
        LazyLog.d("samad timer", "start from advice")
        action = ACTION_PAYMENT_ADVICE
        // Cleared before every advice, so a flag from an earlier exchange does not carry over.
        send200 = false
        socketHelper.setDoFail(false)
        LazyLog.d("samad", "-----------------SEND ADVICE--------------------")
        socketHelper.sendData(ConvertHelper.hexStringToByteArray(msg))
    }

}
