/*
 * Shows a button for printing the remaining-time receipt and starts resetTimer. A tap hides the
 * button, cancels the timer and prints the receipt on an IO coroutine with the given transaction
 * fields and remainedTimeLine.
 */
package com.selmetix.pos

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.selmetix.pos.utils.Statics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun MainActivity.showPrintRemaining(date: String , time: String , terminal: String , reference: String , cardNumber: String , bank: String , tracking: String,remainedTimeLine:List<String >) {
    binding.btnPrintRemaining.visibility = View.VISIBLE
    resetTimer.start()

    binding.btnPrintRemaining.setOnClickListener {
        binding.btnPrintRemaining.visibility = View.GONE

        resetTimer.cancel()
        lifecycleScope.launch(Dispatchers.IO) {
            print(
                printerHelper.PRINT_TYPE_REMAINING,
                true,
                date,
                time,
                Statics.merchant,
                terminal,
                reference,
                cardNumber,
                bank,
                tracking,
                "",
                "",
                arrayListOf(),
                remainedTimeLine
            )
        }
        // Runs as soon as the print coroutine is launched, so the screen resets without waiting
        // for printing to finish.
        reset()
    }
}
