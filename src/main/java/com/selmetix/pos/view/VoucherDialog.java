/*
 * Runs a full-window voucher purchase form that cannot be cancelled by back press or outside taps.
 * The user picks an operator and then an amount, and the result goes to a ClickListener. Choosing
 * an operator reveals the amount row, drops any earlier amount and shows only that operator's
 * amounts. The amount listener turns the checked button into a digit string. show() resets the
 * state and starts a 30-second timer, and OK, cancel and timeout all end through dismiss(), which
 * closes the dialog and cancels the timer.
 */
package com.selmetix.pos.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.selmetix.pos.R;

public class VoucherDialog {

    Dialog dialog;
    String amount = "";
    /**
     * -1 means no operator is chosen. The operator listener sets 1 to 4, and onSubmit receives the
     * value as operatorType.
     */
    int type = -1;
    ClickListener clickListener;
    CountDownTimer countDownTimer;
    RadioGroup rg_operator;
    RadioGroup rg_amount;
    LinearLayout ll_amount;

    public VoucherDialog(Activity activity, final ClickListener clickListener) {

        dialog = new Dialog(activity, R.style.DialogFull);
        dialog.setContentView(R.layout.dialog_voucher);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Back press and outside taps cannot close the dialog, so only OK, cancel or the timer end
        // it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        this.clickListener = clickListener;

        // Runs 30 s with 1 s ticks that do nothing. The timer is started in show().
        countDownTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                clickListener.onTimeout();
                dismiss();
            }
        };

        Button cancel = dialog.findViewById(R.id.btn_charge_cancel);
        Button ok = dialog.findViewById(R.id.btn_charge_ok);

        cancel.setOnClickListener(view -> {
            // Here the listener is told before the dialog is dismissed.
            clickListener.onCancel();
            dismiss();
        });

        ok.setOnClickListener(view -> {
            // The amount is checked before the operator. A failure shows a toast and keeps the
            // dialog open.
            if (amount.equals("")) {
                Toast.makeText(activity, "لطفا مبلغ را انتخاب کنید", Toast.LENGTH_LONG).show();
            } else if (type == -1) {
                Toast.makeText(activity, "لطفا اپراتور را انتخاب کنید", Toast.LENGTH_LONG).show();
            } else {
                clickListener.onSubmit(amount, type);
                dismiss();
            }
        });

        rg_operator = dialog.findViewById(R.id.rg_charge_operator);
        rg_amount = dialog.findViewById(R.id.rg_charge_amount);

        RadioButton amount_10 = dialog.findViewById(R.id.rb_charge_10);
        RadioButton amount_20 = dialog.findViewById(R.id.rb_charge_20);
        RadioButton amount_50 = dialog.findViewById(R.id.rb_charge_50);
        RadioButton amount_100 = dialog.findViewById(R.id.rb_charge_100);
        RadioButton amount_200 = dialog.findViewById(R.id.rb_charge_200);
        RadioButton amount_500 = dialog.findViewById(R.id.rb_charge_500);
        RadioButton amount_1000 = dialog.findViewById(R.id.rb_charge_1000);

        ll_amount = dialog.findViewById(R.id.ll_dialog_voucher_amount);
        // INVISIBLE, unlike GONE, keeps the row's space in the layout while no operator is chosen.
        ll_amount.setVisibility(View.INVISIBLE);

        // Every operator change clears the amount first, so an amount picked for one operator
        // never carries over to another. Operator 1 then shows 50 to 200, operator 2 shows 50 to
        // 1000, operator 3 shows 20 to 500, and operator 4 shows 10 to 200.
        rg_operator.setOnCheckedChangeListener((radioGroup, value) -> {
            ll_amount.setVisibility(View.VISIBLE);
            amount = "";
            // clearCheck fires the amount listener with -1, which matches no case, so amount stays
            // empty from the line above.
            rg_amount.clearCheck();
            switch (value) {
                case R.id.rb_charge_mtn:
                    type = 1;
                    amount_10.setVisibility(View.GONE);
                    amount_20.setVisibility(View.GONE);
                    amount_50.setVisibility(View.VISIBLE);
                    amount_100.setVisibility(View.VISIBLE);
                    amount_200.setVisibility(View.VISIBLE);
                    amount_500.setVisibility(View.GONE);
                    amount_1000.setVisibility(View.GONE);
                    break;
                case R.id.rb_charge_mci:
                    type = 2;
                    amount_10.setVisibility(View.GONE);
                    amount_20.setVisibility(View.GONE);
                    amount_50.setVisibility(View.VISIBLE);
                    amount_100.setVisibility(View.VISIBLE);
                    amount_200.setVisibility(View.VISIBLE);
                    amount_500.setVisibility(View.VISIBLE);
                    amount_1000.setVisibility(View.VISIBLE);
                    break;
                case R.id.rb_charge_rightel:
                    type = 3;
                    amount_10.setVisibility(View.GONE);
                    amount_20.setVisibility(View.VISIBLE);
                    amount_50.setVisibility(View.VISIBLE);
                    amount_100.setVisibility(View.VISIBLE);
                    amount_200.setVisibility(View.VISIBLE);
                    amount_500.setVisibility(View.VISIBLE);
                    amount_1000.setVisibility(View.GONE);
                    break;
                case R.id.rb_charge_talia:
                    type = 4;
                    amount_10.setVisibility(View.VISIBLE);
                    amount_20.setVisibility(View.VISIBLE);
                    amount_50.setVisibility(View.VISIBLE);
                    amount_100.setVisibility(View.VISIBLE);
                    amount_200.setVisibility(View.VISIBLE);
                    amount_500.setVisibility(View.GONE);
                    amount_1000.setVisibility(View.GONE);
                    break;
            }

        });

        rg_amount.setOnCheckedChangeListener((radioGroup, value) -> {
            // Maps each button to its label times 1000, as a string; for example, rb_charge_200
            // gives "200000". The -1 from clearCheck matches no case.
            switch (value) {
                case R.id.rb_charge_10:
                    amount = "10000";
                    break;
                case R.id.rb_charge_20:
                    amount = "20000";
                    break;
                case R.id.rb_charge_50:
                    amount = "50000";
                    break;
                case R.id.rb_charge_100:
                    amount = "100000";
                    break;
                case R.id.rb_charge_200:
                    amount = "200000";
                    break;
                case R.id.rb_charge_500:
                    amount = "500000";
                    break;
                case R.id.rb_charge_1000:
                    amount = "1000000";
                    break;
            }
        });
    }

    /**
     * Cancels the timer so it cannot call onTimeout after OK or cancel has closed the dialog.
     */
    private void dismiss() {
        dialog.dismiss();
        countDownTimer.cancel();
    }

    public void show() {
        rg_operator.clearCheck();
        rg_amount.clearCheck();
        // Must come after the clearCheck calls, because clearing rg_operator runs its listener,
        // which makes the amount row visible.
        ll_amount.setVisibility(View.INVISIBLE);
        amount = "";
        type = -1;
        // Sets full height on each show, replacing the wrap-content height from the constructor.
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dialog.show();
        // start() begins a fresh 30 s countdown on every show.
        countDownTimer.start();
    }

    public interface ClickListener {
        /**
         * operatorType carries the type field, 1 to 4, and amount is the digit string from the
         * chosen button.
         */
        void onSubmit(String amount, int operatorType);

        void onCancel();

        void onTimeout();
    }
}
