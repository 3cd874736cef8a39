/*
 * Shows and edits the terminal's receipt-printing, response-timeout and direct-plugin settings by
 * loading each saved value from DataStoreManager into a control and writing it back when the
 * control changes. onCreate first starts lifecycleScope coroutines that restore the stored values,
 * then attaches listeners that call the save helpers. The helpers write to the store on
 * Dispatchers.IO, and the print helpers also set the matching Statics field at once. A
 * sixty-second CountDownTimer closes the screen. The plugin checkbox pauses that timer while an
 * external registration activity runs through an activity-result launcher, and the launcher's
 * callback restarts it.
 */
package com.selmetix.pos

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import com.selmetix.pos.data.DataStoreManager
import com.selmetix.pos.databinding.ActivityTerminalSettingsBinding
import com.selmetix.pos.helper.LazyLog
import com.selmetix.pos.plugin.DirectPlugin
import com.selmetix.pos.utils.Statics
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint(AppCompatActivity::class)
class TerminalSettingActivity : Hilt_TerminalSettingActivity() {

    /**
     * Set in onCreate before any view access; touching it earlier throws because it is lateinit.
     */
    private lateinit var binding: ActivityTerminalSettingsBinding


    /**
     * Filled by Hilt during super.onCreate, which is why every use comes after that call.
     */
    @Inject
    lateinit var dataSore: DataStoreManager


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTerminalSettingsBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        binding.llBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Closes the screen after 60 seconds through the same back path as the back button. It is
        // cancelled while the registration screen is open and started again when that screen
        // returns.
        val timer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                onBackPressedDispatcher.onBackPressed()
            } // finish activity after a minute
        }.start()
        // Cancelling on destroy stops onFinish from pressing back on an activity that is already
        // gone.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) timer.cancel()
        })


        //setting print merchant
        lifecycleScope.launch {
            //----------------------------------
            val isPrintMerchant = dataSore.readDataStore("printMerchantReceipt")
            // With no stored value the merchant copy defaults to No, while the customer copy below
            // defaults to Yes.
            if (isPrintMerchant != null) {
                // toBoolean is true only for the text "true" in any letter case, so any other
                // stored text shows No.
                if (isPrintMerchant.toBoolean()) {
                    binding.rbSettingPrintMerchantYes.isChecked=true
                    binding.rbSettingPrintMerchantNo.isChecked=false
                } else {
                    binding.rbSettingPrintMerchantYes.isChecked=false
                    binding.rbSettingPrintMerchantNo.isChecked=true
                }
            } else {
                //no value saved
                binding.rbSettingPrintMerchantYes.isChecked=false
                binding.rbSettingPrintMerchantNo.isChecked=true
            }
            //----------------------------------
            //setting print customer
            val isPrintCustomer = dataSore.readDataStore("printCustomerReceipt")
            if (isPrintCustomer != null) {
                if (isPrintCustomer.toBoolean()) {
                    binding.rbSettingPrintCustomerYes.isChecked=true
                    binding.rbSettingPrintCustomerNo.isChecked=false
                } else {
                    binding.rbSettingPrintCustomerYes.isChecked=false
                    binding.rbSettingPrintCustomerNo.isChecked=true
                }
            } else {
                binding.rbSettingPrintCustomerYes.isChecked=true
                binding.rbSettingPrintCustomerNo.isChecked=false
            }
        }
        //----------------------------------
        //setting print type
        lifecycleScope.launch {
            val rTypes = dataSore.readDataStore("printReceiptType")
            // Only a stored 2 selects black; null or any other number selects white, matching the
            // 2 and 1 written by the print-type listener.
            if (rTypes != null && rTypes.toInt() == 2) {
                binding.rbSettingPrintTypeBlack.isChecked=true
                binding.rbSettingPrintTypeWhite.isChecked=false
            } else {
                binding.rbSettingPrintTypeBlack.isChecked=false
                binding.rbSettingPrintTypeWhite.isChecked=true
            }
        }


        // Each radio group maps its checked button id to a save helper; any other id, such as the
        // one reported when the group is cleared, saves nothing.
        binding.rgSettingPrintCustomer.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_setting_print_customer_no -> {
                    savePrintCustomerSetting(false)
                }
                R.id.rb_setting_print_customer_yes -> {
                    savePrintCustomerSetting(true)
                }
            }
        }

        binding.rgSettingPrintMerchant.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_setting_print_merchant_no -> {
                    savePrintMerchantSetting(false)
                }
                R.id.rb_setting_print_merchant_yes -> {
                    savePrintMerchantSetting(true)
                }
            }
        }

        // Black is stored as 2 and white as 1, the same codes the restore step reads.
        binding.rgSettingPrintType.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_setting_print_type_black -> {
                    savePrintReceiptTypeSetting(2)
                }
                R.id.rb_setting_print_type_white -> {
                    savePrintReceiptTypeSetting(1)
                }
            }
        }

        //----------------------------------
        //setting: response timer duration
        lifecycleScope.launch {
            val res = dataSore.readDataStore("resetTimeout")
            LazyLog.d("devlog", "slider:" + res)
            if (res != null) {
                // The stored text is parsed as the slider value, so "10" becomes 10.0f, and the
                // label shows the stored text unchanged.
                binding.slSettingTimeout.value = res.toFloat()
                binding.tvSettingTimer.text = "مدت تایمر پاسخ: $res ثانیه"
            } else {
                //default settings -> 6 second
                binding.slSettingTimeout.value = 6.0f
                binding.tvSettingTimer.text = "مدت تایمر پاسخ: 6 ثانیه"
            }
        }
        //----------------------------------
        binding.slSettingTimeout.addOnChangeListener { slider, value, fromUser ->
            LazyLog.d("devlog", "slider listener:" + value)
            // value.toInt() drops the fraction, so 7.0f is shown and saved as 7; fromUser is not
            // checked, so every change event is saved.
            binding.tvSettingTimer.text = "مدت تایمر پاسخ: ${value.toInt()} ثانیه"
            // saveTimeoutSetting starts its own IO coroutine, so this outer launch only hands the
            // value over.
            lifecycleScope.launch(Dispatchers.IO) { saveTimeoutSetting(value.toInt()) }
        }
        //----------------------------------
        //plugin direct setting section
        var restoringPlugin = false
        // String?.toBoolean() gives false for null, so a missing value leaves the box unchecked;
        // the restoringPlugin flag is raised around the check so the checkbox listener ignores it
        // and does not launch registration.
        lifecycleScope.launch {
            val res = dataSore.readDataStore("pluginDirect")
            if (res.toBoolean()) {
                restoringPlugin = true
                binding.chkPluginDirect.isChecked = true
                restoringPlugin = false
            }
        }

        // Registered in onCreate, before the activity starts, as the activity-result API requires.
        // Only RESULT_OK with a "result" extra of 0 stores "true"; every other outcome unchecks
        // the box.
        val startForResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                if (result.resultCode == RESULT_OK) {
                    val intent = result.data
                    // 0 means the registration succeeded
                    val res = intent?.getIntExtra("result", -1)
                    LazyLog.d("devlog register direct", "result:" + res)
                    // A missing intent or extra gives null or -1 and falls to the uncheck branch.
                    if (res != null && res == 0) {
                        lifecycleScope.launch { dataSore.saveDataStore("pluginDirect", "true") }
                    } else {
                        // Unchecking here runs the checkbox listener's false branch, which stores
                        // "false".
                        binding.chkPluginDirect.isChecked = false
                    }
                } else {
                    binding.chkPluginDirect.isChecked = false
                }
                // Restarts the close timer from a full sixty seconds whatever the registration
                // outcome was.
                timer.start()
            }

        // When the plugin package is absent, the checkbox is hidden and the stored flag is forced
        // to "false".
        if (!DirectPlugin.isPackageInstalled(this)) {
            //not installed
            binding.chkPluginDirect.visibility = View.GONE
            lifecycleScope.launch { dataSore.saveDataStore("pluginDirect", "false") }
        }


        //----------------------------------
        binding.chkPluginDirect.setOnCheckedChangeListener { buttonView, isChecked ->
            if (restoringPlugin) return@setOnCheckedChangeListener
            // Checking pauses the close timer so the screen cannot close during registration; the
            // box stays checked until the result callback decides.
            if (isChecked) {
                timer.cancel()
                val intent = Intent("com.selmetix.direct.ACTION_REGISTER").apply {
                    this.putExtra("username", DirectPlugin.getUsername(Statics.terminal))
                }

                // The result is handled by the launcher callback registered above.
                startForResult.launch(intent)
            } else {
                // Unchecking saves "false" at once, with no call to the plugin.
                lifecycleScope.launch { dataSore.saveDataStore("pluginDirect", "false") }
            }
        }

    }


    /**
     * The store write runs in the background, but Statics is updated immediately on the calling
     * thread, before that write finishes.
     */
    private fun savePrintMerchantSetting(flag: Boolean) {
        lifecycleScope.launch(Dispatchers.IO) {
            dataSore.saveDataStore("printMerchantReceipt", flag.toString())
        }
        Statics.printMerchantReceipt = flag
    }

    private fun savePrintCustomerSetting(flag: Boolean) {
        lifecycleScope.launch(Dispatchers.IO) {
            dataSore.saveDataStore("printCustomerReceipt", flag.toString())
        }
        Statics.printCustomerReceipt = flag
    }

    private fun savePrintReceiptTypeSetting(flag: Int) {
        lifecycleScope.launch(Dispatchers.IO) {
            dataSore.saveDataStore("printReceiptType", flag.toString())
        }
        Statics.printReceiptType = flag
    }

    /**
     * Unlike the print helpers, this only writes to the store and sets no Statics field.
     */
    fun saveTimeoutSetting(value: Int) {
        lifecycleScope.launch(Dispatchers.IO) {
            dataSore.saveDataStore("resetTimeout", value.toString())
        }
    }

    /**
     * Asks the input method service to hide the soft keyboard for the window this view is attached
     * to, with no extra flags.
     */
    fun View.hideSoftInput() {
        val inputMethodManager = context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
    }
}
