/*
 * Shows four support rows and turns each row's click or key press into a support service message
 * that is sent to the server. The message is built by IsoParser from the four-character keyBuffer
 * and a code chosen by the row. A MAC computed through PosLibrary is appended, and SocketHelper
 * sends the result. The socket callback fills keyBuffer from POLLING replies, and key shortcuts
 * other than Back do nothing until that happens. PosLibrary is started in onCreate, stopped in
 * onPause and restarted in onResume only after a pause, with its isDestroyed flag following the
 * activity's lifetime.
 */
package com.selmetix.pos

import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.selmetix.pos.databinding.ActivitySupportServiceBinding
import com.selmetix.pos.iso.IsoParser
import com.selmetix.pos.posHelper.PosLibrary
import config.AppConfig
import dagger.hilt.android.AndroidEntryPoint
import helper.DataConverter
import helper.PrinterHelper
import helper.SocketHelper
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SupportServiceActivity : BaseActivity() {

    private lateinit var binding: ActivitySupportServiceBinding
    /**
     * Created in onCreate with the reply callback that fills keyBuffer, and used by every send
     * method below.
     */
    private lateinit var socketHelper: SocketHelper
    @Inject
    lateinit var printerHelper: PrinterHelper
    private lateinit var isoParser: IsoParser
    @Inject
    lateinit var posLib: PosLibrary
    private lateinit var countDownTimer: CountDownTimer
    /**
     * Lazy so the binding is inflated before first use; list order is the index used by digit
     * keys, wrap-around navigation and selectItem.
     */
    private val menuItems by lazy {
        listOf(
            binding.row1, binding.row2, binding.row3, binding.row4
        )
    }

    /**
     * Index into menuItems of the highlighted row; it starts at 0 even on devices where no
     * highlight is drawn, so Enter there clicks row1.
     */
    private var selectedIndex = INITIAL_INDEX

    private var count = 0
    /**
     * Empty until the first POLLING reply arrives; it gates key handling in onKeyDown and is
     * passed to generateSupportService.
     */
    private var keyBuffer = ""
    /**
     * Lets onResume restart posLib only after onPause stopped it, so the first resume after
     * onCreate does not start it a second time.
     */
    private var posLibStopped = false

    companion object {
        private const val INITIAL_INDEX = 0 // Start from the first item
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySupportServiceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        isoParser = IsoParser(this)
        // Loads terminal id, merchant name, MAC key and PIN key into the parser before any support
        // message is generated.
        isoParser.reInit(AppConfig.terminalId,AppConfig.merchantName,AppConfig.macKey,AppConfig.pinKey)
        binding.progressIndicator1.setOnClickListener {
            finish()
        }

        // The started timer is kept so resetTimer can cancel and restart it.
        countDownTimer = SessionTimer(this,9,0).start()

        socketHelper = SocketHelper(AppConfig.serverHost, AppConfig.serverPort) { dataReceived ->
            if (dataReceived.first == MessageType.POLLING) {
                // Characters at indices 33 through 36 (end index 37 is exclusive, so four
                // characters) replace keyBuffer; replies of any other type are ignored.
                keyBuffer = dataReceived.second.substring(33, 37)
            }
        }
        posLib.start()
        posLib.isDestroyed = false
        // The first listener prints the result it receives, passed in the slot that the
        // transaction receipt uses for its error text, with code 0 and empty receipt fields; the
        // second listener does nothing.
        posLib.setListeners({ printResult ->
            printerHelper.print(0, true, "", "", "", "", "", "", "", "", "", printResult, arrayListOf(), false, true)
        }, {
        })

        if (DeviceUtils.isTvOrTablet(this)) {
            // If it's a TV or Tablet, highlight the first menu item
            selectItem(INITIAL_INDEX)
            menuItems.forEach {
                it.isFocusable = false
            } // Selection is handled manually through the key handler
        }

        // Each row passes its own view id, and sendServiceRequest maps that id to a service code.
        binding.row2.setOnClickListener { sendServiceRequest(it.id) }
        binding.row3.setOnClickListener { sendServiceRequest(it.id) }
        binding.row1.setOnClickListener { sendServiceRequest(it.id) }
        binding.row4.setOnClickListener { sendServiceRequest(it.id) }
    }


    override fun onDestroy() {
        // Marked before super.onDestroy so posLib sees the flag while the activity is being torn
        // down.
        posLib.isDestroyed = true
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Until a POLLING reply sets keyBuffer, every shortcut below is skipped and only Back is
        // handled.
        if (keyBuffer.isNotEmpty()) {
            when {

                // Checked before plain 3 because both share KEYCODE_3; from the last row (index 3)
                // it wraps to index 0.
                keyCode == KeyEvent.KEYCODE_3 && event?.isShiftPressed == true -> {
                    // Shift + 3: Navigate down
                    selectItem(if (selectedIndex < menuItems.size - 1) selectedIndex + 1 else INITIAL_INDEX)
                    return true
                }

                // From index 0 this wraps to the last row, index 3.
                keyCode == KeyEvent.KEYCODE_NUMPAD_MULTIPLY -> {
                    // Numpad *: Navigate up
                    selectItem(if (selectedIndex > 0) selectedIndex - 1 else menuItems.size - 1)
                    return true
                }

                // A null event makes isShiftPressed == false evaluate to false, so digit keys
                // without an event fall through and are not handled.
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

                // Clicks whatever selectedIndex points to, which is row1 until navigation or a
                // digit key changes it.
                keyCode == KeyEvent.KEYCODE_ENTER -> {
                    // Enter key: Perform click on the currently selected menu item
                    menuItems[selectedIndex].callOnClick()
                    return true
                }
            }
        }

        // Outside the keyBuffer check, so Back always closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back key: Finish the activity and go back to the previous screen
            finish()
            return true
        }
        return false
    }


    override fun onResume() {
        super.onResume()
        if (posLibStopped) {
            posLibStopped = false
            posLib.start()
        }
    }

    override fun onPause() {
        super.onPause()
        // Stopped on every pause; the flag tells onResume to start it again.
        posLib.stop()
        posLibStopped = true
    }

    /**
     * Cancelling first and then calling start makes the countdown begin again from its full
     * length.
     */
    private fun resetTimer() {
        countDownTimer.cancel()
        countDownTimer.start()
    }

    /**
     * Unscales and resets the old row's background, scales the new row to 1.03 over 150 ms, and
     * scrolls so the new row's top is at the top of the scroll view.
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
     * Codes by row: row1 gives 0115, row2 gives 0120, row3 gives 0121 and row4 gives 0110; any
     * other id falls back to 0000.
     */
    private fun sendServiceRequest(idRes: Int){
        val serviceCode =
            when(idRes) {
                binding.row2.id,
                -> "0120"
                binding.row3.id,
                -> "0121"
                binding.row1.id,
                -> "0115"
                binding.row4.id,
                -> "0110"
                else -> "0000"
            }

        val dataStr = isoParser.generateSupportService(keyBuffer,serviceCode)
        // The MAC input leaves out the first 14 characters of the generated message, and the MAC
        // text is then appended after the whole message.
        val macData = isoParser.convertMac(posLib.prepareMacData(dataStr.substring(14)))
        socketHelper.send(DataConverter.toBytes(dataStr + macData))
    }

    private fun requestSupport(){
        // Main.immediate runs the send right away when already on the main thread, otherwise it is
        // posted there; the payload is 0100 followed by device id and serial.
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            socketHelper.send(DataConverter.toBytes("0100" + AppConfig.deviceId + AppConfig.deviceSerial))
        }
    }

    private fun sendSupportOption(view: View) {
        // Same shape as requestSupport with prefix 0101; the view argument is not read.
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            socketHelper.send(DataConverter.toBytes("0101" + AppConfig.deviceId + AppConfig.deviceSerial))
        }
    }

    private fun pollStatus() {
        // Same shape as requestSupport with prefix 0105.
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            socketHelper.send(DataConverter.toBytes("0105" + AppConfig.deviceId + AppConfig.deviceSerial))
        }
    }

    /**
     * Switches to the UI thread, logs "Menu" and shows the text on the POS display through posLib.
     */
    private fun showMessage(message: String) {
        runOnUiThread {
            showLog("Menu")
            posLib.displayMessage(message, false)
        }
    }



}
