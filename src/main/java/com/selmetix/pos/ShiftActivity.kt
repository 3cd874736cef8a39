/*
 * Shows the saved shift list and lets the user start or end a shift, using Statics.shiftId as the
 * shared flag for the active shift, where -1 means none. On creation it shows the list, sets the
 * buttons from that flag and reads today's last shift in the background to find the next shift
 * number. Starting a shift inserts a row through shiftDao, stores the returned id in Statics and
 * reloads the list. Ending a shift only resets the flag. A 60-second timer closes the screen and
 * restarts only when the start or end button is pressed.
 */
package com.selmetix.pos

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.selmetix.pos.adapter.ShiftAdapter
import com.selmetix.pos.data.Shift
import com.selmetix.pos.data.ShiftDao
import com.selmetix.pos.databinding.ActivityShiftsBinding
import com.selmetix.pos.helper.LazyLog
import com.selmetix.pos.utils.Statics
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint(AppCompatActivity::class)
class ShiftActivity : Hilt_ShiftActivity() {

    @Inject lateinit var shiftDao: ShiftDao

    private lateinit var binding: ActivityShiftsBinding
    private lateinit var shiftAdapter: ShiftAdapter
    lateinit var countDownTimer: CountDownTimer
    private lateinit var rv : RecyclerView

    /**
     * Holds today's last shift number once the startup query finishes, or 0 if today has none, so
     * numbering restarts each day.
     */
    private var shiftNum = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShiftsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.llBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // Closes the screen after a minute without interaction
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                finish()
            }
        }
        // Item taps and scrolling do not restart this timer; only resetCount does.
        countDownTimer.start()

        rv = binding.rvShift
        shiftAdapter = ShiftAdapter()
        rv.adapter = shiftAdapter

        // Passes the tapped shift's num and id as extras to the transaction screen.
        shiftAdapter.setOnItemClickListener {
            val intent = Intent(this@ShiftActivity, ShiftTransactionActivity::class.java)
            intent.putExtra("shiftNum", it.num)
            intent.putExtra("shiftId", it.id)
            startActivity(intent)
        }

        getShifts()

        // Sets the visible button from the shared flag, so a shift started earlier still shows as
        // active when the screen is reopened.
        if (Statics.shiftId == -1) {
            binding.tvShiftStatus.text = "وضعیت: غیرفعال"
            binding.tvShiftNum.visibility = View.INVISIBLE
            binding.btnShiftStart.visibility = View.VISIBLE
            binding.btnShiftEnd.visibility = View.GONE
        } else {
            binding.tvShiftStatus.text = "وضعیت: فعال"
            binding.tvShiftNum.visibility = View.VISIBLE
            binding.btnShiftStart.visibility = View.GONE
            binding.btnShiftEnd.visibility = View.VISIBLE
        }

        // Start stays disabled until shiftNum is loaded; otherwise a tap would insert number 1
        // even when today already has shifts.
        binding.btnShiftStart.isEnabled = false
        lifecycleScope.launch(Dispatchers.IO) {
            val lastShift = shiftDao.getLastShift(getStartOfDay(), getEndOfDay())
            if (lastShift == null) {
                LazyLog.d("arman shift", "null")
            } else {
                LazyLog.d("arman shift", "null")
                shiftNum = lastShift.num
            }

            withContext(Dispatchers.Main) {
                binding.tvShiftNum.text = " شماره شیفت: $shiftNum"
                binding.btnShiftStart.isEnabled = true
            }
        }

        binding.btnShiftStart.setOnClickListener {
            resetCount()
            binding.tvShiftStatus.text = "وضعیت: فعال"
            binding.tvShiftNum.visibility = View.VISIBLE
            binding.btnShiftStart.visibility = View.GONE
            binding.btnShiftEnd.visibility = View.VISIBLE

            // For example, if today's last shift is 3, the new row is saved as 4.
            shiftNum++
            binding.btnShiftEnd.isEnabled = false

            lifecycleScope.launch(Dispatchers.IO) {
                Statics.shiftId = shiftDao.insertShift(Shift(null, System.currentTimeMillis(), shiftNum)).toInt()
                // Runs after the insert, so the reloaded list includes the new row.
                getShifts()
                withContext(Dispatchers.Main) {
                    binding.btnShiftEnd.isEnabled = true
                }
            }

            binding.tvShiftNum.text = " شماره شیفت: $shiftNum"
        }

        binding.btnShiftEnd.setOnClickListener {
            resetCount()
            // Ending writes nothing to the database; it only clears the shared flag.
            Statics.shiftId = -1
            binding.tvShiftStatus.text = "وضعیت: غیرفعال"
            binding.tvShiftNum.visibility = View.INVISIBLE
            binding.btnShiftStart.visibility = View.VISIBLE
            binding.btnShiftEnd.visibility = View.GONE
        }
    }

    private fun getStartOfDay(): Long {
        val cal = Calendar.getInstance()
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0)
        // Calendar.set with date and time fields leaves the current milliseconds in place, so they
        // are zeroed here to get exactly 00:00:00.000 local time.
        cal.set(Calendar.MILLISECOND, 0)
        return cal.timeInMillis
    }

    /**
     * Ends at 23:59:59.999 local time on the current day.
     */
    private fun getEndOfDay(): Long {
        val cal = Calendar.getInstance()
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), 23, 59, 59)
        cal.set(Calendar.MILLISECOND, 999)
        return cal.timeInMillis
    }

    fun getShifts() {
        lifecycleScope.launch(Dispatchers.IO) {
            val shifts = shiftDao.getShifts()
            withContext(Dispatchers.Main) {
                // The callback runs once the new list is applied, so the scroll goes to the first
                // item of the updated list.
                shiftAdapter.differ.submitList(shifts) {
                    rv.scrollToPosition(0)
                }
            }
        }
    }

    /**
     * Cancelling first makes start begin a fresh 60-second countdown.
     */
    private fun resetCount() {
        countDownTimer.cancel()
        countDownTimer.start()
    }

    override fun onDestroy() {
        // Stops a pending onFinish from calling finish on an activity that is already destroyed.
        countDownTimer.cancel()
        super.onDestroy()
    }
}
