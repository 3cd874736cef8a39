/*
 * Binds Transaction rows for a RecyclerView from differ's current list, which compares each
 * submitted list off the main thread by id and equals. Each row shows the type label, the amount
 * in rials, the date and time, and whether the transaction succeeded. A tap on the row passes its
 * transaction to the registered listener.
 */
package com.selmetix.pos.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.selmetix.pos.data.Transaction
import com.selmetix.pos.databinding.TransactionItemBinding
import com.selmetix.pos.helper.ConvertHelper

class TransactionAdapter : RecyclerView.Adapter<TransactionAdapter.ViewHolder>() {

    private var onItemClickListener: ((Transaction) -> Unit)? = null

    val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<Transaction>() {
        override fun areItemsTheSame(oldItem: Transaction, newItem: Transaction): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Transaction, newItem: Transaction): Boolean {
            return oldItem == newItem
        }
    })

    inner class ViewHolder(val binding: TransactionItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(TransactionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val transaction = differ.currentList[position]
        // Any type other than these four gets an empty label.
        holder.binding.tvTransactionType.text = when (transaction.type) {
            Transaction.TYPE_PAYMENT -> "خرید"
            Transaction.TYPE_BILL -> "پرداخت قبض"
            Transaction.TYPE_VOUCHER -> "کارت شارژ"
            Transaction.TYPE_TOPUP -> "شارژ مستقیم"
            else -> ""
        }
        // amount must be a plain integer string. An empty, decimal or grouped value makes toLong
        // throw NumberFormatException while the row is being bound.
        holder.binding.tvTransactionAmount.text = ConvertHelper.priceFormat(transaction.amount.toLong()) + " ریال"
        holder.binding.tvTransactionDate.text = "${transaction.date} - ${transaction.time}"
        holder.binding.tvTransactionResult.text = if (transaction.isSuccess) "موفق" else "ناموفق"
        // The whole row is the tap target. The listener is looked up at tap time, so taps do
        // nothing until one is set.
        holder.itemView.setOnClickListener {
            onItemClickListener?.let { it(transaction) }
        }
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    fun setOnItemClickListener(listener: (Transaction) -> Unit) {
        onItemClickListener = listener
    }
}
