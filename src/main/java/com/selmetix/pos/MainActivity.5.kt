package com.selmetix.pos

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.CountDownTimer
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.selmetix.pos.databinding.ActivityMainBinding
import com.selmetix.pos.helper.BatteryReceiver
import com.selmetix.pos.helper.ConvertHelper
import com.selmetix.pos.helper.LazyLog
import com.selmetix.pos.helper.SoundPlayer
import com.selmetix.pos.posHelper.PosLib
import com.selmetix.pos.view.DialogBattery
import com.selmetix.pos.view.DialogConnection
import com.selmetix.pos.view.DialogPrinter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : AppCompatActivity() {

    lateinit var binding: ActivityMainBinding

    private val STEP_SWIPE = 1
    private val STEP_PIN = 2
    private val ACTION_REMAINING = 2
    private var step = 0
    private var action = 0
    private var track2: String = ""
    private var amount: String = ""

    /**
     * Must be assigned before init runs, because init calls setPosLibListener.
     */
    lateinit var posLib: PosLib
    lateinit var timer: CountDownTimer
    lateinit var socketTimer: CountDownTimer
    lateinit var dialogPrinter: DialogPrinter
    lateinit var soundPlayer: SoundPlayer
    private var resetTimer: CountDownTimer? = null
    private var resetTimerTimeout: Long = 0
    lateinit var batteryReceiver: BatteryReceiver

    private fun init() {

        // Runs for 30000 ms and ticks every 1000 ms, about 30 ticks. socketTimer does the same
        // over 60000 ms.
        timer = object : CountDownTimer(30000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                lifecycleScope.launch(Dispatchers.Main) {
                    timerTick(this@MainActivity, millisUntilFinished)
                }
            }

            override fun onFinish() {
                lifecycleScope.launch(Dispatchers.Main) {
                    timerFinish(this@MainActivity)
                }
            }
        }

        socketTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                lifecycleScope.launch(Dispatchers.Main) {
                    socketTick(this@MainActivity, millisUntilFinished)
                }
            }

            override fun onFinish() {
                lifecycleScope.launch(Dispatchers.Main) {
                    socketFinish(this@MainActivity)
                }
            }
        }

        // The duration is read once here, so changing resetTimerTimeout later does not affect this
        // timer. If it is 0 when init runs, the timer has no time to count down.
        resetTimer = object : CountDownTimer(resetTimerTimeout * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                lifecycleScope.launch(Dispatchers.Main) {
                    resetTick(this@MainActivity, millisUntilFinished)
                }
            }

            override fun onFinish() {
                reset()
            }
        }

        setPosLibListener()

        //setup connection dialog
        val dialogConnection = DialogConnection(this)
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder().build(),
            object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    LazyLog.d("dev connection", "connected: true")
                    // Network callbacks do not run on the main thread, so dialog changes are
                    // posted with runOnUiThread. The posLib calls are made directly.
                    runOnUiThread { dialogConnection.dismiss() }
                    posLib.enableSwipe()
                }

                override fun onLost(network: Network) {
                    LazyLog.d("dev connection", "connected: false")
                    runOnUiThread { dialogConnection.show() }
                    posLib.disableSwipe()
                }
            }
        )

        // registerNetworkCallback only reports networks that exist, so starting with no network
        // fires no onLost. That start state is handled here.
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

        batteryReceiver = BatteryReceiver().apply {
            listener = BatteryListener(dialogLowBattery, this@MainActivity, dialogChargingBattery)
        }
        // ACTION_BATTERY_CHANGED is sticky, so the receiver gets the current battery state as soon
        // as it registers. This is undone in onDestroy.
        registerReceiver(batteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        //endregion

        binding.btnApiCancel.setOnClickListener {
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
    fun reset() {

        LazyLog.i("genpos", "reset")

        //check step to avoid call twice
        if (step == 0) return

        //try to cancel reader just in case user started one
        try {
            posLib.cancelReader()
        } catch (e: Exception) {
            LazyLog.i("dialog", "called after activity destroyed")
        }

        // This waits 3000 ms and then returns RESULT_OK with success=false, just as the cancel
        // button does. Callers must read the "success" extra, not the result code.
        binding.root.postDelayed({
            val intent = Intent().apply {
                putExtra("success", false)
            }
            setResult(RESULT_OK, intent)
            finish()
        }, 3000)
    }

    override fun onStop() {
        super.onStop()
        LazyLog.d("posLib", "onStop")
        posLib.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()

        posLib.onDestroy()
        unregisterReceiver(batteryReceiver)
    }

    override fun onResume() {
        super.onResume()

        // Only resumes the reader while waiting for a swipe.
        if (step == STEP_SWIPE)
            posLib.onResume()

        // Sets the callbacks again on every resume.
        setPosLibListener()
    }

    private fun openPinPadReader() {
        LazyLog.d("dev", "open pin reader")
        // Stops the 30 s timer so timerFinish cannot fire while the PIN is being entered.
        timer.cancel()

        step = STEP_PIN

        val title = if (action == ACTION_REMAINING)
            " \u06a9\u0627\u0631\u0645\u0632\u062f \u06f1,\u06f4\u06f4\u06f0 \u0631\u06cc\u0627\u0644"
        else
            "${ConvertHelper.priceFormat(amount.toLong())} \u0631\u06cc\u0627\u0644"

        // the PAN is the first 16 characters of track 2
        val track2First16 = track2.substring(0, 16)

        posLib.openPinPadReader(track2First16, title)
    }

}
