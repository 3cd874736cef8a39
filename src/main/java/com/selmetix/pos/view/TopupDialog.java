/*
 * Runs a full-window mobile top-up form that cannot be cancelled by back press or outside taps.
 * The user picks an operator, an optional charge type and an amount, and enters a mobile number;
 * the result goes to a ClickListener. Listeners on the three radio groups write operatorType,
 * chargeType and amount, and they switch which charge-type and amount buttons are visible.
 * clearHiddenAmount drops an amount choice once its button is hidden. Views and listeners are
 * wired once in the constructor, and show() resets every field and starts a 30-second timer before
 * each use. Submit, cancel and timeout all end through dismiss(), which closes the dialog and
 * stops the timer.
 */
package com.selmetix.pos.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.selmetix.pos.R;

public class TopupDialog {

    Dialog dialog;
    String mobile = "";
    String amount = "";
    /**
     * -1 means no operator is chosen. The operator listener sets 1, 2 or 3, and the OK handler
     * refuses to submit while the value is still -1.
     */
    int operatorType = -1;
    /**
     * -1 until a charge-type button is checked. The rg_type listener sets 1, 2 or 3, and the value
     * is passed to onSubmit as it is.
     */
    int chargeType = -1;
    ClickListener clickListener;
    CountDownTimer countDownTimer;
    /**
     * Button last checked in rg_amount. It is kept so clearHiddenAmount can tell whether a later
     * operator or type change has hidden the current amount choice.
     */
    View checkedAmount;

    EditText et_mobile;
    RadioGroup rg_operator, rg_type;
    RadioGridGroup rg_amount;
    LinearLayout ll_type, ll_amount;

    public TopupDialog(Activity activity, final ClickListener clickListener) {

        dialog = new Dialog(activity, R.style.DialogFull);
        dialog.setContentView(R.layout.dialog_topup);
        // The constructor sets wrap-content height; show() later replaces it with full height.
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Back press and outside taps cannot close the dialog, so it ends only through OK, cancel
        // or the timer.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        this.clickListener = clickListener;

        // Runs 30 s in total with 1 s ticks. The ticks do nothing, and only onFinish acts. The
        // timer is started in show(), not here.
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

        Button cancel = dialog.findViewById(R.id.btn_topup_cancel);
        et_mobile = dialog.findViewById(R.id.et_topup_mobile);
        ll_type = dialog.findViewById(R.id.ll_topup_type);
        ll_amount = dialog.findViewById(R.id.ll_topup_amount);
        Button ok = dialog.findViewById(R.id.btn_topup_ok);

        ok.setOnClickListener(view -> {
            // The number is read from the field only when OK is pressed, not on each edit.
            mobile = et_mobile.getText().toString();
            // Checks run in the order amount, operator, mobile. The first failure shows a toast
            // and keeps the dialog open. For example, with no amount and no operator, only the
            // missing amount is reported.
            if (amount.equals("")) {
                Toast.makeText(activity, "لطفا مبلغ را انتخاب کنید", Toast.LENGTH_LONG).show();
            } else if (operatorType == -1) {
                Toast.makeText(activity, "لطفا اپراتور را انتخاب کنید", Toast.LENGTH_LONG).show();
            } else if (!isMobileValid(mobile)) {
                Toast.makeText(activity, "لطفا شماره موبایل را به درستی وارد کنید", Toast.LENGTH_LONG).show();
            } else {
                // chargeType can be 1 even when the type row is hidden, because choosing
                // operatorType 2 checks the rb_topup_normal button.
                clickListener.onSubmit(mobile, amount, operatorType, chargeType);
                dismiss();
            }
        });

        // Closes the dialog first, then notifies the listener.
        cancel.setOnClickListener(view -> {
            dismiss();
            clickListener.onCancel();
        });

        RadioButton netNormal = dialog.findViewById(R.id.rb_topup_normal);
        RadioButton netShoorangiz = dialog.findViewById(R.id.rb_topup_shoorangiz);
        RadioButton netShegeftangiz = dialog.findViewById(R.id.rb_topup_shegeftangiz);
        RadioButton amount_10 = dialog.findViewById(R.id.rb_topup_10);
        RadioButton amount_20 = dialog.findViewById(R.id.rb_topup_20);
        RadioButton amount_50 = dialog.findViewById(R.id.rb_topup_50);
        RadioButton amount_100 = dialog.findViewById(R.id.rb_topup_100);
        RadioButton amount_200 = dialog.findViewById(R.id.rb_topup_200);
        RadioButton amount_500 = dialog.findViewById(R.id.rb_topup_500);
        RadioButton amount_1000 = dialog.findViewById(R.id.rb_topup_1000);

        rg_operator = dialog.findViewById(R.id.rg_topup_operator);
        // Each operator resets the type row to rb_topup_normal and decides which types and amounts
        // exist. Operator 1 shows rb_topup_shegeftangiz and all seven amounts. Operator 2 hides
        // the type row and the 10 and 20 amounts. Operator 3 shows rb_topup_shoorangiz and all
        // amounts.
        rg_operator.setOnCheckedChangeListener((radioGroup, value) -> {
            // clearCheck() calls this with -1, which matches no case, so only clearHiddenAmount
            // runs.
            switch (value) {
                case R.id.rb_topup_mtn:
                    operatorType = 1;
                    netShoorangiz.setVisibility(View.GONE);
                    netShegeftangiz.setVisibility(View.VISIBLE);
                    // operatorType is assigned before this line because checking rb_topup_normal
                    // fires the rg_type listener, and its normal branch reads operatorType. That
                    // listener fires only if the checked button actually changes.
                    netNormal.setChecked(true);
                    ll_type.setVisibility(View.VISIBLE);
                    ll_amount.setVisibility(View.VISIBLE);
                    amount_10.setVisibility(View.VISIBLE);
                    amount_20.setVisibility(View.VISIBLE);
                    amount_50.setVisibility(View.VISIBLE);
                    amount_100.setVisibility(View.VISIBLE);
                    amount_200.setVisibility(View.VISIBLE);
                    amount_500.setVisibility(View.VISIBLE);
                    amount_1000.setVisibility(View.VISIBLE);
                    break;
                case R.id.rb_topup_mci:
                    operatorType = 2;
                    netShoorangiz.setVisibility(View.GONE);
                    netShegeftangiz.setVisibility(View.GONE);
                    netNormal.setChecked(true);
                    ll_type.setVisibility(View.GONE);
                    ll_amount.setVisibility(View.VISIBLE);
                    amount_10.setVisibility(View.GONE);
                    amount_20.setVisibility(View.GONE);
                    amount_50.setVisibility(View.VISIBLE);
                    amount_100.setVisibility(View.VISIBLE);
                    amount_200.setVisibility(View.VISIBLE);
                    amount_500.setVisibility(View.VISIBLE);
                    amount_1000.setVisibility(View.VISIBLE);
                    break;
                case R.id.rb_topup_rightel:
                    operatorType = 3;
                    netShoorangiz.setVisibility(View.VISIBLE);
                    netShegeftangiz.setVisibility(View.GONE);
                    netNormal.setChecked(true);
                    ll_type.setVisibility(View.VISIBLE);
                    ll_amount.setVisibility(View.VISIBLE);
                    amount_10.setVisibility(View.VISIBLE);
                    amount_20.setVisibility(View.VISIBLE);
                    amount_50.setVisibility(View.VISIBLE);
                    amount_100.setVisibility(View.VISIBLE);
                    amount_200.setVisibility(View.VISIBLE);
                    amount_500.setVisibility(View.VISIBLE);
                    amount_1000.setVisibility(View.VISIBLE);
                    break;
            }
            // Runs after visibility is final, so an amount button that was just hidden loses its
            // selection. For example, with 10 selected, choosing operator 2 hides rb_topup_10 and
            // clears amount.
            clearHiddenAmount();
        });

        rg_type = dialog.findViewById(R.id.rg_topup_type);
        // The charge type narrows the amount buttons. Normal shows the operator's full set,
        // rb_topup_shegeftangiz shows only 50 to 200, and rb_topup_shoorangiz shows 20 to 1000.
        rg_type.setOnCheckedChangeListener((radioGroup, value) -> {
            switch (value) {
                case R.id.rb_topup_normal:
                    chargeType = 1;
                    // The normal branch restores the same set the operator listener showed for the
                    // current operatorType.
                    if (operatorType == 2) {
                        amount_10.setVisibility(View.GONE);
                        amount_20.setVisibility(View.GONE);
                        amount_50.setVisibility(View.VISIBLE);
                        amount_100.setVisibility(View.VISIBLE);
                        amount_200.setVisibility(View.VISIBLE);
                        amount_500.setVisibility(View.VISIBLE);
                        amount_1000.setVisibility(View.VISIBLE);
                    } else if (operatorType == 1) {
                        amount_10.setVisibility(View.VISIBLE);
                        amount_20.setVisibility(View.VISIBLE);
                        amount_50.setVisibility(View.VISIBLE);
                        amount_100.setVisibility(View.VISIBLE);
                        amount_200.setVisibility(View.VISIBLE);
                        amount_500.setVisibility(View.VISIBLE);
                        amount_1000.setVisibility(View.VISIBLE);
                    } else if (operatorType == 3) {
                        amount_10.setVisibility(View.VISIBLE);
                        amount_20.setVisibility(View.VISIBLE);
                        amount_50.setVisibility(View.VISIBLE);
                        amount_100.setVisibility(View.VISIBLE);
                        amount_200.setVisibility(View.VISIBLE);
                        amount_500.setVisibility(View.VISIBLE);
                        amount_1000.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.rb_topup_shegeftangiz:
                    chargeType = 2;
                    amount_10.setVisibility(View.GONE);
                    amount_20.setVisibility(View.GONE);
                    amount_50.setVisibility(View.VISIBLE);
                    amount_100.setVisibility(View.VISIBLE);
                    amount_200.setVisibility(View.VISIBLE);
                    amount_500.setVisibility(View.GONE);
                    amount_1000.setVisibility(View.GONE);
                    break;
                case R.id.rb_topup_shoorangiz:
                    chargeType = 3;
                    amount_10.setVisibility(View.GONE);
                    amount_20.setVisibility(View.VISIBLE);
                    amount_50.setVisibility(View.VISIBLE);
                    amount_100.setVisibility(View.VISIBLE);
                    amount_200.setVisibility(View.VISIBLE);
                    amount_500.setVisibility(View.VISIBLE);
                    amount_1000.setVisibility(View.VISIBLE);
                    break;
            }
            // For example, with 500 selected, choosing rb_topup_shegeftangiz hides that button, so
            // the amount is cleared here.
            clearHiddenAmount();
        });

        rg_amount = dialog.findViewById(R.id.rg_topup_amount);
        rg_amount.setOnCheckedChangeListener((radioGroup, value) -> {
            // Recorded on every change, including the -1 that clearCheck sends, for which no view
            // has a matching id.
            checkedAmount = dialog.findViewById(value);
            // Each button maps to its label times 1000, as a string; for example, rb_topup_50
            // gives "50000". A value of -1 matches no case and leaves amount unchanged.
            switch (value) {
                case R.id.rb_topup_10:
                    amount = "10000";
                    break;
                case R.id.rb_topup_20:
                    amount = "20000";
                    break;
                case R.id.rb_topup_50:
                    amount = "50000";
                    break;
                case R.id.rb_topup_100:
                    amount = "100000";
                    break;
                case R.id.rb_topup_200:
                    amount = "200000";
                    break;
                case R.id.rb_topup_500:
                    amount = "500000";
                    break;
                case R.id.rb_topup_1000:
                    amount = "1000000";
                    break;
            }
        });
    }

    /**
     * Returns true exactly when the text starts with "09" and is 11 characters long. A
     * 10-character entry starting with "09" fails.
     */
    public boolean isMobileValid(String mobile) {
        return mobile.startsWith("09") && mobile.length() == 11;
    }

    /**
     * Every exit goes through here, so the timer cannot call onTimeout after OK or cancel has
     * already closed the dialog.
     */
    private void dismiss() {
        dialog.dismiss();
        countDownTimer.cancel();
    }

    /**
     * Clears the amount only when a previously selected button is no longer VISIBLE; a choice that
     * is still visible is kept.
     */
    private void clearHiddenAmount() {
        if (checkedAmount != null && checkedAmount.getVisibility() != View.VISIBLE) {
            // clearCheck fires the amount listener with -1, which does not reset amount, so amount
            // is emptied on the next line.
            rg_amount.clearCheck();
            amount = "";
        }
    }

    public void show() {
        // Clearing fires each group listener with -1. Those calls match no case, so the fields are
        // reset explicitly below.
        rg_operator.clearCheck();
        rg_amount.clearCheck();
        rg_type.clearCheck();
        mobile = "";
        et_mobile.setText("");
        amount = "";
        operatorType = -1;
        chargeType = -1;
        // The type and amount rows stay hidden until an operator is picked.
        ll_type.setVisibility(View.GONE);
        ll_amount.setVisibility(View.GONE);
        // Sets full height on every show, replacing the wrap-content height from the constructor.
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dialog.show();
        // start() runs the full 30 s again on each show.
        countDownTimer.start();
    }

    public interface ClickListener {
        /**
         * type receives chargeType, and amount is the digit string chosen from the buttons.
         */
        void onSubmit(String mobile, String amount, int operatorType, int type);

        void onCancel();

        void onTimeout();
    }
}
