/*
 * Opens a shift from the merchant menu and stores two payments, one carrying the open shift's id
 * and one without. It checks that the shift's transaction list and total count only the first,
 * then ends the shift.
 */
package com.selmetix.pos

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selmetix.pos.SettingsScreens.openMerchantMenu
import com.selmetix.pos.SettingsScreens.press
import com.selmetix.pos.data.Transaction
import com.selmetix.pos.utils.Statics
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShiftActivityTest {

    @After
    fun endShift() {
        // Statics.shiftId is shared static state, and -1 means no open shift; resetting it here
        // keeps a shift left open by a failing test from reaching the next.
        Statics.shiftId = -1
        SettingsScreens.endCardReads()
    }

    @Test
    fun shiftStartedHoldsItsPaymentsAndTotal() {
        val menu = openMerchantMenu()
        val shifts = press(menu, menu.binding.btnMerchantShift, ShiftActivity::class.java)
        shifts.findViewById<View>(R.id.btn_shift_start).performClick()
        // Starting a shift sets Statics.shiftId and adds one row to the shift list; both are
        // waited for.
        idleUntil { Statics.shiftId != -1 && shifts.findViewById<RecyclerView>(R.id.rv_shift).adapter!!.itemCount == 1 }
        assertEquals(" شماره شیفت: 1", shifts.findViewById<TextView>(R.id.tv_shift_num).text.toString())

        // a payment made while the shift is open carries its id, as the purchase job saves it
        runBlocking {
            menu.transactionDao.insertTransaction(
                merchantRow(Transaction.TYPE_PAYMENT, true, "15000", "500001", shift = Statics.shiftId))
            menu.transactionDao.insertTransaction(merchantRow(Transaction.TYPE_PAYMENT, true, "8000", "500002"))
        }

        val shiftTransactions = press(shifts, shifts.findViewById<RecyclerView>(R.id.rv_shift)
            .findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.btn_shift_transactions),
            ShiftTransactionActivity::class.java)
        assertEquals(1, shiftTransactions.intent.getIntExtra("shiftNum", 0))
        val list = shiftTransactions.findViewById<RecyclerView>(R.id.rv_transactions)
        idleUntil { list.adapter!!.itemCount == 1 }
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("جمع خرید: 15,000 ریال",
            shiftTransactions.findViewById<TextView>(R.id.tv_transaction_total).text.toString())

        shifts.findViewById<View>(R.id.btn_shift_end).performClick()
        // Ending the shift resets the id at once, within the click.
        assertEquals(-1, Statics.shiftId)
    }
}
