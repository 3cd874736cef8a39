/*
 * Builds a confirmation dialog from the inflated layout and keeps it ready for reuse. The dialog
 * cannot be cancelled by back press or outside touch, so it closes only through its cancel or
 * submit buttons. The cancel button is wired once, at construction. show() rebinds the submit
 * button on each call so that it closes the dialog and then runs the caller's action.
 */
package com.selmetix.pos.plugin

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.WindowManager
import com.selmetix.pos.R
import com.selmetix.pos.databinding.DialogDirectBinding

class DialogDirect(val context: Context) {

    private lateinit var binding: DialogDirectBinding
    var dialog: Dialog


    init {
        binding = DialogDirectBinding.inflate(LayoutInflater.from(context))
        dialog = Dialog(context, R.style.DialogMsg)
        dialog.setContentView(binding.root)
        val attributes = dialog.window!!.attributes
        // Clears only the blur-behind bit and keeps every other window flag as it was.
        attributes.flags = (attributes.flags and WindowManager.LayoutParams.FLAG_BLUR_BEHIND.inv())
        dialog.window!!.attributes = attributes
        // The transparent window background lets the layout's own background define the visible
        // shape.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        binding.btnDialogConfirmCancel.setOnClickListener {
            dismiss()
        }
    }

    fun show(onSubmit: () -> Unit) {
        // The listener is replaced on each call, so only the latest onSubmit runs, and it runs
        // after the dialog is dismissed.
        binding.btnDialogConfirmSubmit.setOnClickListener {
            dismiss()
            onSubmit.invoke()
        }
        // The window is added as non-focusable and is made focusable again right after show()
        // returns.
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
