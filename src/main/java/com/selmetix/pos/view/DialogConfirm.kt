/*
 * Shows a reusable confirmation dialog that cannot be cancelled, with a title, text and submit and
 * cancel buttons. Cancel only closes it, while submit closes it and then runs the callback passed
 * to the latest show call.
 */
package com.selmetix.pos.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import com.selmetix.pos.R
import com.selmetix.pos.databinding.DialogConfirmBinding

class DialogConfirm(val context: Context) {
    lateinit var dialog: Dialog
    private lateinit var binding: DialogConfirmBinding

    init {
        binding = DialogConfirmBinding.inflate(LayoutInflater.from(context))
        dialog = Dialog(context, R.style.DialogMsg)
        dialog.setContentView(binding.root)
        dialog.window!!.let {
            it.attributes = it.attributes.apply {
                flags = flags and WindowManager.LayoutParams.FLAG_BLUR_BEHIND.inv()
            }
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        // Back presses and outside taps are ignored, so the dialog closes only through its
        // buttons.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        binding.btnDialogConfirmCancel.setOnClickListener {
            dismiss()
        }
    }

    fun show(title: String, text: String, onSubmit: () -> Unit) {
        binding.tvDialogConfirmTitle.text = title
        binding.tvDialogConfirmText.text = text
        // The submit listener is replaced on every call, so only the most recent onSubmit runs,
        // and the dialog is already closed when it does.
        binding.btnDialogConfirmSubmit.setOnClickListener {
            dismiss()
            onSubmit()
        }
        // Non-focusable while it is shown, then focusable again right after, as in the battery
        // dialog.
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
