/*
 * Builds a full-width dialog with a transparent window background that ignores back press and
 * outside touches and wires no buttons, so the caller controls its lifetime through show and
 * dismiss. show adds the window without focus, applies immersive system UI flags to its decor
 * view, and only then makes the window focusable.
 */
package com.selmetix.pos.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.selmetix.pos.R
import com.selmetix.pos.databinding.DialogPrinterBinding

class DialogPrinter(val context: Context) {
    private var binding: DialogPrinterBinding
    var dialog: Dialog

    init {
        binding = DialogPrinterBinding.inflate(LayoutInflater.from(context))
        dialog = Dialog(context, R.style.DialogMsg)
        dialog.setContentView(binding.root)

        val attributes = dialog.window!!.attributes
        // Removes only the blur-behind bit, and the other flags stay as the style set them.
        attributes.flags = attributes.flags and WindowManager.LayoutParams.FLAG_BLUR_BEHIND.inv()
        dialog.window!!.attributes = attributes
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        // Since nothing inside the dialog closes it, a shown instance stays up until dismiss is
        // called.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
    }

    fun show() {
        dialog.window!!.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
        dialog.show()
        // Keep the system bars hidden (sticky immersive) while the dialog is shown
        dialog.window!!.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        // Focusability is restored only after the immersive flags are in place, so the window
        // becomes focusable with the bars already hidden.
        dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
