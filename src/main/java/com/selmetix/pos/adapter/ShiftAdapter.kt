/*
 * Binds Shift rows for a RecyclerView from the list held by differ, which compares each submitted
 * list on a background thread and updates only the rows that changed. Each row shows the shift
 * number and its start time as a Persian date, plus a button that hands the shift to the
 * registered click listener.
 */
package com.selmetix.pos.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.selmetix.pos.data.Shift
import com.selmetix.pos.databinding.ShiftItemBinding
import com.selmetix.pos.helper.JalaliCalc
import java.util.Calendar

class ShiftAdapter : RecyclerView.Adapter<ShiftAdapter.ViewHolder>() {

    private var onItemClickListener: ((Shift) -> Unit)? = null
    private val jalaliCalc = JalaliCalc()

    /**
     * Rows are matched by id, and a matched row is redrawn only when equals reports a change.
     */
    val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<Shift>() {
        override fun areItemsTheSame(oldItem: Shift, newItem: Shift): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Shift, newItem: Shift): Boolean {
            return oldItem == newItem
        }
    })

    inner class ViewHolder(val binding: ShiftItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ShiftItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val shift = differ.currentList[position]
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = shift.date
        // One JalaliCalc is shared by all rows, so its date has to be read right after this call.
        // Calendar months start at 0, hence the +1.
        jalaliCalc.GregorianToPersian(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        holder.binding.tvShiftNum.text = "شیفت شماره ${shift.num}"
        holder.binding.tvShiftDate.text = "${jalaliCalc.date} - ${calendar.get(Calendar.HOUR_OF_DAY)}:${calendar.get(Calendar.MINUTE)}"
        // The listener is looked up when the button is tapped, so one set after binding still
        // applies. Until one is set, taps do nothing.
        holder.binding.btnShiftTransactions.setOnClickListener {
            onItemClickListener?.let { it(shift) }
        }
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    fun setOnItemClickListener(listener: (Shift) -> Unit) {
        onItemClickListener = listener
    }
}
