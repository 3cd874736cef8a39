/*
 * Overwrites the stored merchant password and attempt count with fixed values, then confirms with
 * a snackbar.
 */
package com.selmetix.pos

import com.google.android.material.snackbar.Snackbar

suspend fun SettingsActivity.resetMerchantPassword() {
    dataSore.saveDataStore("merchantPass", "1111")
    dataSore.saveDataStore("merchantPassAttempt", "3")
    Snackbar.make(binding.root, "رمز پذیرنده با موفقیت بازنشانی شد", Snackbar.LENGTH_LONG).show()
}
