/*
 * Opens the settings screen only when PspUtil.checkPassword accepts the entry against posLib's
 * serial; otherwise it shows a wrong-password Snackbar. Unlike the merchant check, failures are
 * neither counted nor stored.
 */
package com.selmetix.pos

import android.content.Intent
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import com.google.android.material.snackbar.Snackbar
import com.selmetix.pos.utils.PspUtil

fun checkSettingsPassword(
    activity: MainActivity,
    password: String,
    activityResult: ActivityResultLauncher<Intent>,
    view: LinearLayout
) {
    if (PspUtil.checkPassword(password, activity.posLib.serial))
        activityResult.launch(Intent(activity, SettingsActivity::class.java))
    else
        Snackbar.make(
            view,
            "رمز وارد شده اشتباه است",
            Snackbar.LENGTH_LONG
        ).show()
}
