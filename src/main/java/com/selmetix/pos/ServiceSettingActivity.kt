/*
 * Lets the operator switch five features on or off with paired radio buttons and keeps those
 * choices in the data store. On creation it starts loading the stored values, defaulting each to
 * true, copies them into the AppConfig flags and checks the matching button in each pair. Each
 * radio group's change listener passes the checked state of one button in its pair, with a fixed
 * index, to saveSetting, which maps the index to a data store key and writes it on the IO
 * dispatcher. Tapping the layout leaves the screen through the back dispatcher.
 */
package com.selmetix.pos

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.selmetix.pos.data.DataStoreManager
import com.selmetix.pos.databinding.ActivityServiceSettingsBinding
import config.AppConfig
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ServiceSettingActivity : BaseSettingsActivity() {

    lateinit var binding: ActivityServiceSettingsBinding
    @Inject
    lateinit var dataSore: DataStoreManager
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityServiceSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.apply {
            layout.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

            // The factory result is not kept, so nothing in this class can reset this timer.
            CountdownTimerFactory(this@ServiceSettingActivity, 5, 0)
                .start()

            // Loading runs in a coroutine, so the radio buttons show their stored state only after
            // the reads finish.
            lifecycleScope.launch {
                loadSettings()
            }

            // The listener ignores its arguments and saves whether radioButton8 is checked, so
            // radioButton8 means enabled and radioButton7 disabled for remainingKey; the other
            // groups follow the same pattern with their own pair and index.
            radioGroup4.setOnCheckedChangeListener { _, _ ->
                saveSetting(0, radioButton8.isChecked)
            }

            radioGroup3.setOnCheckedChangeListener { _, _ ->
                saveSetting(1, radioButton6.isChecked)
            }

            radioGroup1.setOnCheckedChangeListener { _, _ ->
                saveSetting(2, radioButton2.isChecked)
            }

            radioGroup5.setOnCheckedChangeListener { _, _ ->
                saveSetting(3, radioButton10.isChecked)
            }

            radioGroup2.setOnCheckedChangeListener { _, _ ->
                saveSetting(4, radioButton4.isChecked)
            }
        }
    }

    fun saveSetting(index: Int, value: Boolean) {
        lifecycleScope.launch(Dispatchers.IO) {
                // Indexes 0 to 3 pick a named key; 4 and any other value fall to directChargeKey.
                val key = when (index) {
                    0 -> "remainingKey"
                    1 -> "purchaseKey"
                    2 -> "billKey"
                    3 -> "voucherKey"
                    else -> "directChargeKey"
                }
                // Only storage is written; the AppConfig flags take these values the next time
                // loadSettings runs.
                dataSore.saveDataStore(
                    key = key,
                    value = value.toString()
                )
        }
    }

    private suspend fun loadSettings() {
        val dataStoreManager = dataSore
        // A missing key counts as enabled.
        val remaining = dataStoreManager.readDataStore("remainingKey") ?: "true"
        val purchase = dataStoreManager.readDataStore("purchaseKey") ?: "true"
        val bill = dataStoreManager.readDataStore("billKey") ?: "true"
        val voucher = dataStoreManager.readDataStore("voucherKey") ?: "true"
        val directCharge = dataStoreManager.readDataStore("directChargeKey") ?: "true"

        AppConfig.apply {
            // String.toBoolean is true only for "true" ignoring case, so any other stored text
            // disables the feature.
            remainingEnabled = remaining.toBoolean()
            purchaseEnabled = purchase.toBoolean()
            billEnabled = bill.toBoolean()
            voucherEnabled = voucher.toBoolean()
            directChargeEnabled = directCharge.toBoolean()
        }

        binding.apply {
            // Both buttons of each pair are set explicitly, e.g. stored "false" checks
            // radioButton7 and unchecks radioButton8.
            if(remaining.toBoolean()) {
                radioButton8.isChecked = true
                radioButton7.isChecked = false
            }
            else {
                radioButton8.isChecked = false
                radioButton7.isChecked = true
            }

            if(purchase.toBoolean()) {
                radioButton6.isChecked = true
                radioButton5.isChecked = false
            } else {
                radioButton6.isChecked = false
                radioButton5.isChecked = true
            }

            if(bill.toBoolean()) {
                radioButton2.isChecked = true
                radioButton1.isChecked = false
            } else {
                radioButton2.isChecked = false
                radioButton1.isChecked = true
            }

            if (voucher.toBoolean()) {
                radioButton10.isChecked = true
                radioButton9.isChecked = false
            } else {
                radioButton10.isChecked = false
                radioButton9.isChecked = true
            }

            if(directCharge.toBoolean()) {
                radioButton4.isChecked = true
                radioButton3.isChecked = false
            } else {
                radioButton4.isChecked = false
                radioButton3.isChecked = true
            }
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
