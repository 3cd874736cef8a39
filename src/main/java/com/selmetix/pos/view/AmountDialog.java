/*
 * Shows a full-screen numeric keypad for entering a payment amount and reports the result through
 * ClickListener. Each key press appends digits to the displayed text, and numberFormat regroups
 * them with commas. Submit strips the commas with amountCast, checks the range and passes the
 * plain digit string on. A 30-second timer started by show calls onTimeout and closes the dialog;
 * the private dismiss stops that timer on submit or cancel. One listener serves every key and
 * branches on the view id.
 */
package com.selmetix.pos.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selmetix.pos.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class AmountDialog
{
    Dialog dialog;
    ClickListener clickListener;
    CountDownTimer countDownTimer;
    TextView tv_amount;
    /**
     * Set only on submit, from the displayed text with commas removed; show does not reset it.
     */
    String amount = "";


    public AmountDialog(Activity activity, ClickListener clickListener)
    {

        dialog = new Dialog(activity, R.style.DialogFull);
        // Counts 30 seconds from show, not from the last key press, because onTick does nothing
        // and the timer is restarted only in show.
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
                dialog.dismiss();
            }
        };

        dialog.setContentView(R.layout.dialog_amount);
        // Height wraps content here; show switches it to match the parent before display.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        this.clickListener = clickListener;
        LinearLayout submit = dialog.findViewById(R.id.ll_payment_submit);
        LinearLayout backspace = dialog.findViewById(R.id.ll_payment_backspace);
        LinearLayout cancel = dialog.findViewById(R.id.ll_payment_cancel);
        LinearLayout number0 = dialog.findViewById(R.id.ll_payment_number0);
        LinearLayout number1 = dialog.findViewById(R.id.ll_payment_number1);
        LinearLayout number2 = dialog.findViewById(R.id.ll_payment_number2);
        LinearLayout number3 = dialog.findViewById(R.id.ll_payment_number3);
        LinearLayout number4 = dialog.findViewById(R.id.ll_payment_number4);
        LinearLayout number5 = dialog.findViewById(R.id.ll_payment_number5);
        LinearLayout number6 = dialog.findViewById(R.id.ll_payment_number6);
        LinearLayout number7 = dialog.findViewById(R.id.ll_payment_number7);
        LinearLayout number8 = dialog.findViewById(R.id.ll_payment_number8);
        LinearLayout number9 = dialog.findViewById(R.id.ll_payment_number9);
        LinearLayout number00 = dialog.findViewById(R.id.ll_payment_number00);
        LinearLayout number000 = dialog.findViewById(R.id.ll_payment_number000);


        tv_amount = dialog.findViewById(R.id.textview_payment_amount);

        View.OnClickListener onClickListener = view -> {

            int id = view.getId();


            if (id == R.id.ll_payment_number1) {

                // Appending and then reformatting drops a leading zero once another digit follows:
                // '0' + '1' is parsed as 1 and shown as '1'.
                tv_amount.setText(numberFormat(tv_amount.getText().toString() + "1"));

            } else if (id == R.id.ll_payment_number2) {

                tv_amount.setText(numberFormat(tv_amount.getText().toString() + "2"));

            } else if (id == R.id.ll_payment_number3) {

                tv_amount.setText(numberFormat(tv_amount.getText().toString() + "3"));

            } else if (id == R.id.ll_payment_number4) {

                tv_amount.setText(numberFormat(tv_amount.getText().toString() + "4"));

            } else if (id == R.id.ll_payment_number5) {

                tv_amount.setText(numberFormat(tv_amount.getText().toString() + "5"));

            } else if (id == R.id.ll_payment_number6) {

                tv_amount.setText(numberFormat(tv_amount.getText().toString() + "6"));

            } else if (id == R.id.ll_payment_number7) {

                tv_amount.setText(numberFormat(tv_amount.getText().toString() + "7"));

            } else if (id == R.id.ll_payment_number8) {

                tv_amount.setText(numberFormat(tv_amount.getText().toString() + "8"));

            } else if (id == R.id.ll_payment_number9) {

                tv_amount.setText(numberFormat(tv_amount.getText().toString() + "9"));

            } else if (id == R.id.ll_payment_number0) {

                tv_amount.setText(numberFormat(tv_amount.getText().toString() + "0"));

            } else if (id == R.id.ll_payment_number00) {

                tv_amount.setText(numberFormat(tv_amount.getText().toString() + "00"));

            } else if (id == R.id.ll_payment_number000) {

                tv_amount.setText(numberFormat(tv_amount.getText().toString() + "000"));

            } else if (id == R.id.ll_payment_submit) {


                // The text only ever comes from numberFormat or the empty reset in show, so after
                // the commas are stripped it is empty or all digits, which Long.parseLong below
                // accepts.
                amount = amountCast(tv_amount.getText().toString());

                if (amount.length() == 0) {
                    Toast.makeText(activity, "لطفا مبلغ را وارد کنید", Toast.LENGTH_LONG).show();
                } else if (Long.parseLong(amount) < 2000) {
                    Toast.makeText(activity, "مبلغ وارد شده نمیتواند کمتر از ۲،۰۰۰ ریال باشد", Toast.LENGTH_LONG).show();
                } else if (Long.parseLong(amount) > 1000000000) {
                    Toast.makeText(activity, "مبلغ وارد شده بیش از حد مجاز است", Toast.LENGTH_LONG).show();
                }else{
                    // onSubmit runs before the dialog closes, whereas cancel below closes first
                    // and then calls onCancel.
                    clickListener.onSubmit(amount);
                    dismiss();
                }


            } else if (id == R.id.ll_payment_cancel) {

                dismiss();
                clickListener.onCancel();

            } else if (id == R.id.ll_payment_backspace) {
                // This local amount shadows the field. Removing the last digit and reformatting
                // turns '12,345' into '1,234'.
                String amount = amountCast(tv_amount.getText().toString());
                if (amount.length() > 0) {
                    amount = amount.substring(0, amount.length() - 1);
                    tv_amount.setText(numberFormat(amount));
                }
            }

        };

        submit.setOnClickListener(onClickListener);
        backspace.setOnClickListener(onClickListener);
        cancel.setOnClickListener(onClickListener);
        number0.setOnClickListener(onClickListener);
        number1.setOnClickListener(onClickListener);
        number2.setOnClickListener(onClickListener);
        number3.setOnClickListener(onClickListener);
        number4.setOnClickListener(onClickListener);
        number5.setOnClickListener(onClickListener);
        number6.setOnClickListener(onClickListener);
        number7.setOnClickListener(onClickListener);
        number8.setOnClickListener(onClickListener);
        number9.setOnClickListener(onClickListener);
        number00.setOnClickListener(onClickListener);
        number000.setOnClickListener(onClickListener);

    }

    private String numberFormat(String str) {
        // Strips the earlier grouping so the string can be cut and parsed. The 10-digit cap means
        // '000' added to '123,456,789' keeps only '1234567890', shown as '1,234,567,890'.
        str = str.replaceAll(",", "");

        if (str.length() > 10)
            str = str.substring(0, 10);

        // Empty input stays empty instead of reaching Long.parseLong, which would throw.
        if (str.length() == 0) return str;
        long value = Long.parseLong(str);
        DecimalFormat formatter = new DecimalFormat("#,###");
        DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
        // Forces ',' as the grouping separator whatever the locale, so amountCast and the comma
        // stripping above can undo the formatting.
        symbols.setGroupingSeparator(',');
        formatter.setDecimalFormatSymbols(symbols);
        return formatter.format(value);
    }

    private String amountCast(String str) {

        str = str.replaceAll(",", "");
        return str;
    }

    public void show()
    {
        tv_amount.setText("");
        // Full height here overrides the wrap-content height set in the constructor.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
        countDownTimer.start();
    }

    private void dismiss()
    {
        dialog.dismiss();
        // Cancelling the timer keeps onTimeout from firing after a submit or cancel.
        countDownTimer.cancel();
    }

    public interface ClickListener
    {
        void onCancel();

        void onSubmit(String amount);

        void onTimeout();
    }
}
