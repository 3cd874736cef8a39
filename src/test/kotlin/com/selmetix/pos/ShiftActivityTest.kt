package com.selmetix.pos

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selmetix.pos.data.Transaction
import com.selmetix.pos.utils.Statics
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShiftActivityTest {

    @After
    fun endShift() {
        Statics.shiftId = -1
    }

    @Test
    fun shiftStartedHoldsItsPaymentsAndTotal() {
        val shifts = Robolectric.buildActivity(ShiftActivity::class.java).setup().get()
        shifts.findViewById<View>(R.id.btn_shift_start).performClick()
        idleUntil { Statics.shiftId != -1 && shifts.findViewById<RecyclerView>(R.id.rv_shift).adapter!!.itemCount == 1 }
        assertEquals(" شماره شیفت: 1", shifts.findViewById<TextView>(R.id.tv_shift_num).text.toString())

        // a payment made while the shift is open carries its id, as the purchase job saves it
        val transactions = Robolectric.buildActivity(TransactionActivity::class.java).setup().get()
        runBlocking {
            transactions.transactionDao.insertTransaction(
                merchantRow(Transaction.TYPE_PAYMENT, true, "15000", "500001", shift = Statics.shiftId))
            transactions.transactionDao.insertTransaction(merchantRow(Transaction.TYPE_PAYMENT, true, "8000", "500002"))
        }

        shifts.findViewById<RecyclerView>(R.id.rv_shift).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<View>(R.id.btn_shift_transactions).performClick()
        val opened = shadowOf(shifts).nextStartedActivity
        assertEquals(1, opened.getIntExtra("shiftNum", 0))
        val shiftTransactions = Robolectric.buildActivity(ShiftTransactionActivity::class.java, opened).setup().get()
        val list = shiftTransactions.findViewById<RecyclerView>(R.id.rv_transactions)
        idleUntil { list.adapter!!.itemCount == 1 }
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("جمع خرید: 15,000 ریال",
            shiftTransactions.findViewById<TextView>(R.id.tv_transaction_total).text.toString())

        shifts.findViewById<View>(R.id.btn_shift_end).performClick()
        assertEquals(-1, Statics.shiftId)
    }
}
