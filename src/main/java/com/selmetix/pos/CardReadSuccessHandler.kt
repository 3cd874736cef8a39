/*
 * Reacts to a card read by playing a swipe sound and then choosing one path. It resets if no
 * terminal is set. It hands off to checkLastTransaction if the last transaction is unfinished.
 * Otherwise it stores the trimmed card data and, based on printer status, shows the menu, asks for
 * the PIN, or resets.
 */
package com.selmetix.pos

import android.widget.Toast
import com.selmetix.pos.helper.LazyLog
import com.selmetix.pos.utils.Statics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Handles a read card; UI work is switched to the main dispatcher
suspend fun MainActivity.handleCardReadSuccess(card: String, printStatus: Int) {
    soundPlayer.playSound(R.raw.swipe)

    // Without a terminal the read is dropped, and the return stops any further handling.
    if (Statics.terminal=="") {
        withContext(Dispatchers.Main) {
            Toast.makeText(
                this@handleCardReadSuccess,
                "خطا: مشخصات دریافت نشده است",
                Toast.LENGTH_LONG
            ).show()
            reset()
        }
        return
    }

    // کنترل تراکنش ناتمام
    if (!isLastTransactionFinished()) {
        checkLastTransaction()
    } else {
        withContext(Dispatchers.Main) {
            binding.tvTest.setText(card)
            track2 = card
            // Only one trailing "F" is removed, e.g. "1234F" becomes "1234".
            if (track2.endsWith("F")) track2 = track2.substring(0, track2.length - 1)
            // printer status: 136 ready, 2 out of paper
            if (printStatus == 136) {
                LazyLog.d("pos_dev", "track2 read success")
                // Normal mode shows the menu, while any other mode sets a payment action and opens
                // the PIN pad directly.
                if (posMode == POS_MODE_NORMAL) {
                    showMenu()
                } else {
                    action = ACTION_PAYMENT
                    showMsg("رمز خود را وارد کنید", R.drawable.lock)
                    openPinPadReader()
                }
            } else if (printStatus == 2) {
                Toast.makeText(this@handleCardReadSuccess, "خطا: پرینتر کاغذ ندارد", Toast.LENGTH_LONG).show()
                reset()
            } else {
                Toast.makeText(this@handleCardReadSuccess, "خطای پرینتر", Toast.LENGTH_LONG).show()
                reset()
            }
        }
    }
}
