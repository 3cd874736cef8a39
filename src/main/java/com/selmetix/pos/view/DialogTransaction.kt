/*
 * Shows the outcome of one transaction. show chooses a success or failure icon, title and title
 * color from one flag, copies the six given strings into their text views unchanged, and opens a
 * non-cancelable dialog. Submit closes the dialog and then runs the caller's callback, while
 * Cancel, wired once at construction, only closes it. One instance can be shown again, since every
 * call rewrites all fields and the submit listener.
 */
package com.selmetix.pos.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.WindowManager
import com.selmetix.pos.R
import com.selmetix.pos.databinding.DialogTransactionBinding

@SuppressLint("InflateParams")
class DialogTransaction(val context: Context) {
    private var binding: DialogTransactionBinding
    var dialog: Dialog

    init {
        binding = DialogTransactionBinding.inflate(LayoutInflater.from(context))
        dialog = Dialog(context, R.style.DialogMsg)
        dialog.setContentView(binding.root)

        val attributes = dialog.window!!.attributes
        // Clears the blur-behind bit and keeps the other window flags.
        attributes.flags = attributes.flags and WindowManager.LayoutParams.FLAG_BLUR_BEHIND.inv()
        dialog.window!!.attributes = attributes
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        // Cancel closes the dialog without running onSubmit.
        binding.btnDialogTransactionCancel.setOnClickListener {
            dismiss()
        }
    }

    fun show(success: Boolean, date: String, amount: String, card: String, reference: String, tracking: String, extra: String, onSubmit: () -> Unit) {
        // For example, success = false shows the error icon with the failure title in red.
        if (success) {
            binding.ivDialogTransactionType.setImageResource(R.drawable.ic_success)
            binding.tvDialogTransactionTitle.setText("تراکنش موفق")
            binding.tvDialogTransactionTitle.setTextColor(context.resources.getColor(R.color.green2))
        } else {
            binding.ivDialogTransactionType.setImageResource(R.drawable.ic_error)
            binding.tvDialogTransactionTitle.setText("تراکنش ناموفق")
            binding.tvDialogTransactionTitle.setTextColor(context.resources.getColor(R.color.red))
        }

        // Values are displayed exactly as passed, so any formatting of date, amount or card must
        // happen in the caller.
        binding.tvDialogTransactionDate.setText(date)
        binding.tvDialogTransactionAmount.setText(amount)
        binding.tvDialogTransactionCard.setText(card)
        binding.tvDialogTransactionReference.setText(reference)
        binding.tvDialogTransactionTracking.setText(tracking)
        binding.tvDialogTransactionExtra.setText(extra)

        // The dialog is dismissed before onSubmit runs, so the callback finds it already closed.
        binding.btnDialogTransactionSubmit.setOnClickListener {
            dismiss()
            onSubmit()
        }

        // Shown while not focusable, then made focusable right after show returns, so it takes no
        // focus as it appears.
        dialog.window!!.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
        dialog.show()
        dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
