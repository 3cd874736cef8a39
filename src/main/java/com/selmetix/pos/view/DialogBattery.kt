/*
 * Shows a full-width warning dialog for a low or missing battery, built once in the constructor
 * from a view binding, which the user cannot cancel. show and showUnplugged only swap the icon and
 * texts before displaying the same dialog, and it stays up until dismiss is called.
 */
package com.selmetix.pos.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.selmetix.pos.R
import com.selmetix.pos.databinding.DialogBatteryBinding

class DialogBattery(val context: Context) {
    lateinit var dialog: Dialog
    private lateinit var binding: DialogBatteryBinding

    init {
        binding = DialogBatteryBinding.inflate(LayoutInflater.from(context))
        dialog = Dialog(context, R.style.DialogMsg)
        dialog.setContentView(binding.root)
        dialog.window!!.let {
            it.attributes = it.attributes.apply {
                // Clears the blur-behind bit by AND-ing with its inverse, leaving every other
                // window flag as it was.
                flags = flags and WindowManager.LayoutParams.FLAG_BLUR_BEHIND.inv()
            }
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        // The user cannot close it with a back press or an outside tap; only dismiss does.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
    }

    fun show() {
        binding.ivDialogBattery.setImageResource(R.drawable.low_battery)
        binding.tvDialogBatteryTitle.text = "باتری ضعیف است"
        binding.tvDialogBatteryMsg.text = "میزان باتری دستگاه کم است لطفا دستگاه را به شارژر متصل کنید"
        // The window is non-focusable while it is shown and while the immersive fullscreen and
        // hide-navigation flags are set on its decor view, then becomes focusable again. Showing
        // it therefore does not take focus before those flags apply.
        dialog.window!!.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
        dialog.show()
        dialog.window!!.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

    fun showUnplugged() {
        // Same steps as show, with the no-battery icon and message.
        binding.ivDialogBattery.setImageResource(R.drawable.no_battery)
        binding.tvDialogBatteryTitle.text = "باتری متصل نیست"
        binding.tvDialogBatteryMsg.text = "لطفا از متصل بودن باتری در دستگاه اطمینان حاصل کنید"
        dialog.window!!.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
        dialog.show()
        dialog.window!!.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

    fun dismiss(){
        dialog.dismiss()
    }
}
