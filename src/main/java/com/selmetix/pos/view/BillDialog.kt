/*
 * Shows a full-screen bill dialog that collects a bill id and a payment id, passes them to a
 * ClickListener, then switches to a result view that shows the amount and type. The constructor
 * builds the dialog, a 60-second timer and every button handler, but nothing is displayed until
 * showMain is called, which clears the inputs and starts the timer. showResult reuses the values
 * still held in the two EditTexts. Every close goes through dismiss, which also stops the timer,
 * and when the timer runs out it calls onTimeout before closing.
 */
package com.selmetix.pos.view

import android.app.Activity
import android.app.Dialog
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.selmetix.pos.R

class BillDialog(var activity:Activity, var clickListener: ClickListener) {
    var dialog: Dialog = Dialog(activity, R.style.DialogFull)
    var countDownTimer: CountDownTimer
    lateinit var et_billId: EditText
    lateinit var et_paymentId: EditText
    lateinit var tv_billId: TextView
    lateinit var tv_paymentId: TextView
    lateinit var tv_type: TextView
    lateinit var tv_amount: TextView
    lateinit var ll_inputs: LinearLayout
    lateinit var ll_result: LinearLayout

    init {
        dialog.setContentView(R.layout.dialog_bill)
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Runs for 60000 ms with 1000 ms ticks that do nothing; only onFinish matters, and it
        // tells the listener about the timeout before closing the dialog.
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(l: Long) {}
            override fun onFinish() {
                clickListener.onTimeout()
                dismiss()
            }
        }


        // Back presses and outside taps cannot close the dialog, so only the cancel and pay
        // buttons or the timer end it.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.findViewById<Button>(R.id.btn_bill_cancel)
            .setOnClickListener {
                dismiss()
                clickListener.onCancel()
            }
        et_billId = dialog.findViewById(R.id.et_bill_bill_id)
        et_paymentId = dialog.findViewById(R.id.et_bill_payment_id)
        tv_billId = dialog.findViewById(R.id.tv_bill_bill_id)
        tv_paymentId = dialog.findViewById(R.id.tv_bill_payment_id)
        tv_type = dialog.findViewById(R.id.tv_bill_type)
        tv_amount = dialog.findViewById(R.id.tv_bill_amount)
        ll_inputs = dialog.findViewById(R.id.ll_bill_inputs)
        ll_result = dialog.findViewById(R.id.ll_bill_result)

        dialog.findViewById<Button>(R.id.btn_bill_check)
            .setOnClickListener {
                // The bill id is checked first, so with both fields empty only its prompt appears;
                // onCheck fires only when both fields are non-empty.
                if (et_billId.text.toString() == "") {
                    Toast.makeText(activity, "لطفا شناسه قبض را وراد کنید", Toast.LENGTH_LONG).show()
                } else if (et_paymentId.text.toString() == "") {
                    Toast.makeText(activity, "لطفا شناسه پرداخت را وراد کنید", Toast.LENGTH_LONG).show()
                }else{
                    clickListener.onCheck(et_billId.text.toString(), et_paymentId.text.toString())
                }
            }

        dialog.findViewById<Button>(R.id.btn_bill_pay)
            .setOnClickListener {
                clickListener.onInquiry()
                dismiss()
            }
    }

    /**
     * Cancelling the timer here keeps onTimeout from firing after a button has already closed the
     * dialog.
     */
    private fun dismiss() {
        dialog.dismiss()
        countDownTimer.cancel()
    }

    fun showMain() {
        ll_inputs.visibility = View.VISIBLE
        ll_result.visibility = View.GONE
        et_billId.setText("")
        et_paymentId.setText("")
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog.show()
        // Cancelling before starting resets the countdown to a full 60 s, even if an earlier
        // countdown was still running.
        countDownTimer.cancel()
        countDownTimer.start()
    }

    fun showResult(amount: String, type: String){
        hideKeyboard()
        ll_inputs.visibility = View.GONE
        ll_result.visibility = View.VISIBLE
        // The ids are read back from the input fields, so those fields must not be cleared between
        // onCheck and this call.
        tv_paymentId.setText("شناسه پرداخت: ${et_paymentId.text}")
        tv_billId.setText("شناسه قبض: ${et_billId.text}")
        tv_amount.setText("مبلغ: $amount")
        tv_type.setText("نوع قبض: $type")
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog.show()
        countDownTimer.cancel()
        countDownTimer.start()
    }

    fun showError(error: String) {
        Toast.makeText(activity, error, Toast.LENGTH_LONG).show()
    }

    fun hideKeyboard() {
        // Does nothing when no view in the dialog has focus, because the window token comes from
        // the focused view.
        if (dialog.currentFocus != null) {
            val inputMethodManager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(dialog.currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    interface ClickListener{
        fun onCheck(billId: String, paymentId: String)
        fun onInquiry()
        fun onPay()
        fun onCancel()
        fun onTimeout()
    }
}
