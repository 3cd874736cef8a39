package com.selmetix.pos

import android.os.Looper
import com.selmetix.pos.data.Transaction
import com.melmerio.trans.api.PrinterApi
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until the condition holds, while the screens' IO coroutines finish. */
internal fun idleUntil(condition: () -> Boolean) {
    var rounds = 0
    while (!condition() && rounds++ < 1000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(10)
    }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
}

/** A finished row as the purchase job saves it. */
internal fun merchantRow(
    type: Int, isSuccess: Boolean, amount: String, tracking: String,
    dateInsert: Long = System.currentTimeMillis(), shift: Int = -1, status: Int = Transaction.STATUS_FINISHED
) = Transaction(
    type = type, isSuccess = isSuccess, dateInsert = dateInsert, date = "1405/09/25", time = "10:20:30",
    terminal = "12345678", reference = "R$tracking", cardNumber = "603799******1234", bank = "ملی",
    tracking = tracking, amount = amount, error = if (isSuccess) "" else "خطا", extra = "",
    shift = shift, status = status
)

/** Pages the terminal stand-in's printer has printed so far. */
internal fun printedReceipts(): Int = PrinterApi.printedFolder().list()?.size ?: 0
