/*
 * Guards the merchant menu with a stored password and a failed-attempt counter kept in dataSore. A
 * locked counter or a wrong password shows a Snackbar and returns; only a match resets the counter
 * and opens the menu.
 */
package com.selmetix.pos

import android.content.Intent
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import com.google.android.material.snackbar.Snackbar

suspend fun checkMerchantPassword(
    activity: MainActivity,
    password: String,
    activityResult: ActivityResultLauncher<Intent>,
    view: LinearLayout
) {
    val dataStore = activity.dataSore
    val merchantPassword = (dataStore.readDataStore("merchantPass")
        ?: "1111") as String

    val merchantPassAttempt = (dataStore.readDataStore("merchantPassAttempt")
        ?: "3") as String

    // The counter is 3 when unset and drops by one per miss (3, 2, 1, 0), so at zero every try is
    // refused here, even a correct one.
    if (merchantPassAttempt.toInt() <= 0){
        Snackbar.make(
            view,
            "رمز پذیرنده بیش از ۳ بار اشتباه وارد شده است، لطفا با پشتیبانی تماس بگیرید",
            Snackbar.LENGTH_LONG
        ).show()

        return
    }
    if (password != merchantPassword) {
        Snackbar.make(
            view,
            "رمز وارد شده اشتباه است",
            Snackbar.LENGTH_LONG
        ).show()

        dataStore.saveDataStore("merchantPassAttempt", (merchantPassAttempt.toInt() - 1).toString())

        return
    }

    dataStore.saveDataStore("merchantPassAttempt", "3")
    activityResult.launch(Intent(activity, MerchantMenuActivity::class.java))
}
