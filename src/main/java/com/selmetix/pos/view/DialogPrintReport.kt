/*
 * Runs a two-stage print dialog. show asks the user to confirm printing the given number of
 * receipts. On confirm, it swaps the Submit and Cancel buttons for a single Abort button and runs
 * the caller's callback while the dialog stays open. The caller then reports progress through
 * setCount and sets, through setOnAbort, what Abort does. Cancel only closes the dialog, and since
 * the window is non-cancelable, these buttons and dismiss are the only ways to close it.
 */
package com.selmetix.pos.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.selmetix.pos.R
import com.selmetix.pos.databinding.DialogPrintReportBinding

@SuppressLint("InflateParams")
class DialogPrintReport(val context: Context) {
    private var binding: DialogPrintReportBinding
    var dialog: Dialog

    init {
        binding = DialogPrintReportBinding.inflate(LayoutInflater.from(context))
        dialog = Dialog(context, R.style.DialogMsg)
        dialog.setContentView(binding.root)

        val attributes = dialog.window!!.attributes
        // Clears only the blur-behind bit by AND-ing with its inverse, so every other window flag
        // is kept.
        attributes.flags = attributes.flags and WindowManager.LayoutParams.FLAG_BLUR_BEHIND.inv()
        dialog.window!!.attributes = attributes
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        // Back press and outside touches are ignored, so the dialog closes only through its
        // buttons or dismiss.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        binding.btnDialogPrintReportCancel.setOnClickListener {
            dismiss()
        }
    }

    fun show(count: Int, onSubmit: () -> Unit) {
        binding.tvDialogPrintReportText.setText("از چاپ $count رسید اطمینان دارید؟ ")

        // A previous submit leaves only Abort visible, so each call resets all three buttons,
        // which lets one instance be shown again.
        binding.btnDialogPrintReportSubmit.visibility = View.VISIBLE
        binding.btnDialogPrintReportCancel.visibility = View.VISIBLE
        binding.btnDialogPrintReportAbort.visibility = View.GONE

        // Replaces any earlier listener, so only the onSubmit passed to the latest show call runs.
        binding.btnDialogPrintReportSubmit.setOnClickListener {
            binding.btnDialogPrintReportSubmit.visibility = View.GONE
            binding.btnDialogPrintReportCancel.visibility = View.GONE
            binding.btnDialogPrintReportAbort.visibility = View.VISIBLE

            onSubmit()
        }

        // The window is added while not focusable and made focusable again right after show
        // returns, so it takes no focus at the moment it appears.
        dialog.window!!.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
        dialog.show()
        dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

    fun setCount(total: Int, current: Int) {
        binding.tvDialogPrintReportText.setText("در حال چاپ رسید ${current} از $total")
    }

    /**
     * show does not reset this listener, so one registration applies to every later showing, and
     * until it is set, Abort has no listener.
     */
    fun setOnAbort(onAbort: () -> Unit) {
        binding.btnDialogPrintReportAbort.setOnClickListener {
            dismiss()
            onAbort()
        }
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
