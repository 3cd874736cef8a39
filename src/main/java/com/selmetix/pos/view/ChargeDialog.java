/*
 * Shows a full-screen choice between voucher and top-up and reports the pick through
 * ClickListener. A 30-second timer started in show calls onTimeout. Every exit goes through the
 * private dismiss, which closes the dialog and cancels the timer.
 */
package com.selmetix.pos.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.WindowManager;
import android.widget.Button;

import com.selmetix.pos.R;

public class ChargeDialog
{
    Dialog dialog;
    ClickListener clickListener;
    CountDownTimer countDownTimer;


    public ChargeDialog(Activity activity, ClickListener clickListener)
    {
        dialog = new Dialog(activity, R.style.DialogFull);
        dialog.setContentView(R.layout.dialog_charge);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        this.clickListener = clickListener;
        countDownTimer = new CountDownTimer(30000, 1000)
        {
            @Override
            public void onTick(long l)
            {

            }

            @Override
            public void onFinish()
            {
                clickListener.onTimeout();
                dismiss();
            }
        };
        Button btn_cancel = dialog.findViewById(R.id.btn_charge_cancel);
        btn_cancel.setOnClickListener(view -> {
            // Cancel reports before closing, while voucher and top-up close first and then report.
            clickListener.onCancel();
            dismiss();
        });
        Button btn_voucher = dialog.findViewById(R.id.btn_charge_voucher);
        Button btn_topup = dialog.findViewById(R.id.btn_charge_topup);

        btn_voucher.setOnClickListener(view -> {
            dismiss();
            clickListener.onVoucher();
        });

        btn_topup.setOnClickListener(view -> {
            dismiss();
            clickListener.onTopup();
        });
    }

    private void dismiss()
    {
        dialog.dismiss();
        countDownTimer.cancel();
    }

    public void show()
    {
        // Height switches from the wrap-content value set in the constructor to match the parent
        // before showing.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
        countDownTimer.start();
    }

    public interface ClickListener
    {
        void onVoucher();
        void onTopup();
        void onCancel();
        void onTimeout();
    }
}
