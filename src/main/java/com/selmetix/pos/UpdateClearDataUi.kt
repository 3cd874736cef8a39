/*
 * Ends the clear-data busy state by hiding the spinner and restoring the clear icon and button.
 */
package com.selmetix.pos

import android.view.View

suspend fun SettingsActivity.updateClearDataUi() {
    binding.progressCircularClear.visibility = View.GONE
    binding.ivSettingsClear.visibility = View.VISIBLE
    binding.btnSettingsClear.isEnabled = true
}
