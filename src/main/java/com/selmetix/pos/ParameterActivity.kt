/*
 * Shows a parameter menu of six rows that each open another screen, except one that flips the
 * show-wage setting, and lets a key-driven device move a highlight across the rows. Key presses in
 * onKeyDown and taps both end in the rows' click listeners, while selectItem keeps currentIndex
 * and the highlight in step within the buttons list. On creation it reconfigures IsoParser from
 * AppConfig, starts a countdown timer that taps on the container restart, and highlights the first
 * row only when DeviceUtils reports support. The wage toggle writes the negated AppConfig.showWage
 * to the data store and then reloads it into AppConfig.
 */
package com.selmetix.pos

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import androidx.lifecycle.lifecycleScope
import com.selmetix.pos.data.DataStoreManager
import com.selmetix.pos.data.TransactionDao
import com.selmetix.pos.databinding.ActivityParameterBinding
import com.selmetix.pos.iso.IsoParser
import config.AppConfig
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import listener.ActivityListener

@AndroidEntryPoint
class ParameterActivity : BaseActivity() {

    lateinit var binding: ActivityParameterBinding
    @Inject
    lateinit var dataStore: DataStoreManager
    @Inject
    lateinit var transactionDao: TransactionDao
    lateinit var countDownTimer: CountDownTimer
    /**
     * Position in buttons of the highlighted row; selectItem reads it before overwriting it, so it
     * must stay within 0 until buttons.size.
     */
    private var currentIndex = INITIAL_INDEX
    /**
     * Lazy so that binding is already set in onCreate before first use; the list order, not the
     * row names, defines the index that digit keys 0 to 5 and the next and previous keys use, e.g.
     * index 0 is fifthRow.
     */
    private val buttons by lazy {
        listOf(
            binding.fifthRow,
            binding.fourthRow,
            binding.sixthRow,
            binding.firstRow,
            binding.thirdRow,
            binding.secondRow,
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityParameterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        IsoParser(this).reInit(
            host = AppConfig.isoHost,
            port = AppConfig.isoPort,
            timeout = AppConfig.isoTimeout,
            key = AppConfig.isoKey
        )

        // Kept in a field so resetCountDownTimer can cancel and restart this same timer.
        countDownTimer = CountdownTimerFactory(this, 2).start()

        binding.container.setOnClickListener {
            resetCountDownTimer()
        }

        if (DeviceUtils.isSupported(this)) {
            selectItem(INITIAL_INDEX)
            // Rows are made non-focusable so selection is driven by onKeyDown and selectItem
            // rather than by view focus.
            buttons.forEach { item ->
                item.isFocusable = false
            }
        }

        ActivityListener(this, 0)

        // Click Listeners
        binding.sixthRow.setOnClickListener { startActivity(Intent(this, SettingsActivity::class.java)) }

        binding.fourthRow.setOnClickListener { startActivity(Intent(this, FunctionActivity::class.java)) }

        binding.fifthRow.setOnClickListener { startActivity(Intent(this, CommsSettingsActivity::class.java)) }

        binding.firstRow.setOnClickListener { startActivity(Intent(this, ServiceSettingActivity::class.java)) }

        binding.secondRow.setOnClickListener { startActivity(Intent(this, ParameterLeftMenuActivity::class.java)) }

        binding.thirdRow.setOnClickListener {
            lifecycleScope.launch {
                saveShowWage()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Branch order matters: shifted 3 is tested before plain 3, and the digit branches need a
        // non-null event with Shift up, so a null event falls through them; each handled key
        // returns true to consume it.
        return when {
            // Shift + 3 = Move to next item
            keyCode == KeyEvent.KEYCODE_3 && event?.isShiftPressed == true -> {
                // Wraps forward, e.g. from index 5: (5 + 1) % 6 = 0.
                selectItem((currentIndex + 1) % buttons.size)
                true
            }

            // Numpad * = Move to previous item
            keyCode == KeyEvent.KEYCODE_NUMPAD_MULTIPLY -> {
                // Wraps backward, e.g. from index 0 the base becomes 6 and 6 - 1 = 5.
                selectItem((if (currentIndex <= 0) buttons.size else currentIndex) - 1)
                true
            }

            // Digits 0 to 5 = Select and open the matching item
            keyCode == KeyEvent.KEYCODE_0 && event?.isShiftPressed == false -> {
                selectItem(0)
                binding.fifthRow.callOnClick()
                true
            }

            keyCode == KeyEvent.KEYCODE_1 && event?.isShiftPressed == false -> {
                selectItem(1)
                binding.fourthRow.callOnClick()
                true
            }

            keyCode == KeyEvent.KEYCODE_2 && event?.isShiftPressed == false -> {
                selectItem(2)
                binding.sixthRow.callOnClick()
                true
            }

            keyCode == KeyEvent.KEYCODE_3 && event?.isShiftPressed == false -> {
                selectItem(3)
                binding.firstRow.callOnClick()
                true
            }

            keyCode == KeyEvent.KEYCODE_4 && event?.isShiftPressed == false -> {
                selectItem(4)
                binding.thirdRow.callOnClick()
                true
            }

            keyCode == KeyEvent.KEYCODE_5 && event?.isShiftPressed == false -> {
                selectItem(5)
                binding.secondRow.callOnClick()
                true
            }

            // Enter = Select current item
            keyCode == KeyEvent.KEYCODE_ENTER -> {
                // Runs the same listener that a tap on the highlighted row would.
                buttons[currentIndex].callOnClick()
                true
            }

            keyCode == KeyEvent.KEYCODE_BACK -> {
                onBackPressedDispatcher.onBackPressed()
                true
            }

            else -> false
        }
    }

    /**
     * Toggles rather than sets: with showWage true it stores "false", then loadShowWage reads it
     * back so AppConfig matches storage.
     */
    private suspend fun saveShowWage() {
        val settingValue = (AppConfig.showWage.not()).toString()
        dataStore.saveDataStore("showWage", settingValue)
        loadShowWage()
    }

    private suspend fun loadShowWage() {
        // A missing key gives true; any stored text other than "true" in any case gives false.
        AppConfig.showWage = dataStore.readDataStore("showWage")?.toBoolean() ?: true
    }

    fun resetCountDownTimer() {
        // Cancel then start restarts the countdown from its full length instead of continuing the
        // old one.
        countDownTimer.cancel()
        countDownTimer.start()
    }

    private fun selectItem(index: Int) {
        // The old row is shrunk and unhighlighted before currentIndex changes; doing it afterwards
        // would reset the new row instead.
        buttons[currentIndex].animate().scaleX(1f).scaleY(1f).setDuration(150).start()
        buttons[currentIndex].setBackgroundResource(R.drawable.unhighlighted_btn_bg)

        currentIndex = index
        // The new row is enlarged by 3% over 150 ms and highlighted, then the scroll view moves to
        // that row's top offset.
        buttons[currentIndex].animate().scaleX(1.03f).scaleY(1.03f).setDuration(150).start()
        buttons[currentIndex].setBackgroundResource(R.drawable.highlighted_btn_bg)

        //scroll to the selected button
        binding.scrollView.smoothScrollTo(0, buttons[currentIndex].top)
        binding.scrollView.isFocusable = false
    }

    companion object {
        const val INITIAL_INDEX = 0
    }


}
