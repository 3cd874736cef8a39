/*
 * Shows a full-screen masked keypad for entering a fixed-length numeric password and reports
 * through ClickListener. Digits go into pass while tv_pass gets one '●' per digit, so both strings
 * keep the same length, and the length of tv_pass is the entered count. Both show overloads reset
 * the entry, set the required length and a type tag, and start a 30-second timer. Submit is
 * accepted only at exactly length digits and hands type and pass to onSubmit. Every exit goes
 * through dismiss, which also calls onDismiss.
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

public class DialogPass {

    /**
     * Tags passed to show and handed back unchanged in onSubmit, so one listener can tell which
     * show call a submit belongs to.
     */
    public static final int TYPE_PASS_MAIN = 1;
    public static final int TYPE_PASS_MERCHANT = 2;

    Dialog dialog;
    ClickListener clickListener;

    TextView tv_pass;
    TextView tv_title;
    TextView tv_msg;
    CountDownTimer countDownTimer;

    /**
     * Holds the real digits; only masks are displayed. Each show clears it, and backspace trims it
     * together with tv_pass.
     */
    String pass = "";

    /**
     * Defaults used until show or setPassLength sets them: merchant type and 4 digits.
     */
    private int type = TYPE_PASS_MERCHANT;
    private int length = 4;

    public DialogPass(Activity activity, ClickListener clickListener) {

        dialog = new Dialog(activity, R.style.DialogFull);
        dialog.setContentView(R.layout.dialog_pass);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Runs 30 seconds from show; key presses do not restart it.
        countDownTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                // On timeout the listener gets onTimeout first, then onDismiss from dismiss.
                clickListener.onTimeout();
                dismiss();
            }
        };


        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        this.clickListener = clickListener;
        LinearLayout submit = dialog.findViewById(R.id.ll_pass_submit);
        LinearLayout backspace = dialog.findViewById(R.id.ll_pass_backspace);
        LinearLayout cancel = dialog.findViewById(R.id.ll_pass_cancel);
        LinearLayout number0 = dialog.findViewById(R.id.ll_pass_number0);
        LinearLayout number1 = dialog.findViewById(R.id.ll_pass_number1);
        LinearLayout number2 = dialog.findViewById(R.id.ll_pass_number2);
        LinearLayout number3 = dialog.findViewById(R.id.ll_pass_number3);
        LinearLayout number4 = dialog.findViewById(R.id.ll_pass_number4);
        LinearLayout number5 = dialog.findViewById(R.id.ll_pass_number5);
        LinearLayout number6 = dialog.findViewById(R.id.ll_pass_number6);
        LinearLayout number7 = dialog.findViewById(R.id.ll_pass_number7);
        LinearLayout number8 = dialog.findViewById(R.id.ll_pass_number8);
        LinearLayout number9 = dialog.findViewById(R.id.ll_pass_number9);


        tv_pass = dialog.findViewById(R.id.textview_pass_pass);

        tv_title = dialog.findViewById(R.id.tv_dialog_pass_title);
        tv_msg = dialog.findViewById(R.id.tv_dialog_pass_msg);

        View.OnClickListener onClickListener = view -> {

            int id = view.getId();


            if (id == R.id.ll_pass_number1) {
                // Further digits are ignored once the count reaches length.
                if (tv_pass.getText().toString().length() >= length) {
                    return;
                }
                tv_pass.setText(tv_pass.getText().toString() + "●");
                pass += "1";
            } else if (id == R.id.ll_pass_number2) {
                if (tv_pass.getText().toString().length() >= length) {
                    return;
                }
                tv_pass.setText(tv_pass.getText().toString() + "●");
                pass += "2";
            } else if (id == R.id.ll_pass_number3) {
                if (tv_pass.getText().toString().length() >= length) {
                    return;
                }
                tv_pass.setText(tv_pass.getText().toString() + "●");
                pass += "3";
            } else if (id == R.id.ll_pass_number4) {
                if (tv_pass.getText().toString().length() >= length) {
                    return;
                }
                tv_pass.setText(tv_pass.getText().toString() + "●");
                pass += "4";
            } else if (id == R.id.ll_pass_number5) {
                if (tv_pass.getText().toString().length() >= length) {
                    return;
                }
                tv_pass.setText(tv_pass.getText().toString() + "●");
                pass += "5";
            } else if (id == R.id.ll_pass_number6) {
                if (tv_pass.getText().toString().length() >= length) {
                    return;
                }
                tv_pass.setText(tv_pass.getText().toString() + "●");
                pass += "6";
            } else if (id == R.id.ll_pass_number7) {
                if (tv_pass.getText().toString().length() >= length) {
                    return;
                }
                tv_pass.setText(tv_pass.getText().toString() + "●");
                pass += "7";
            } else if (id == R.id.ll_pass_number8) {
                if (tv_pass.getText().toString().length() >= length) {
                    return;
                }
                tv_pass.setText(tv_pass.getText().toString() + "●");
                pass += "8";
            } else if (id == R.id.ll_pass_number9) {
                if (tv_pass.getText().toString().length() >= length) {
                    return;
                }
                tv_pass.setText(tv_pass.getText().toString() + "●");
                pass += "9";
            } else if (id == R.id.ll_pass_number0) {
                if (tv_pass.getText().toString().length() >= length) {
                    return;
                }
                tv_pass.setText(tv_pass.getText().toString() + "●");
                pass += "0";
            } else if (id == R.id.ll_pass_submit) {

                // Exactly length digits are needed, and fewer shows a toast. Because dismiss runs
                // first, the listener gets onDismiss before onSubmit.
                if (tv_pass.getText().toString().length() == length) {
                    dismiss();
                    clickListener.onSubmit(type, pass);
                } else {
                    Toast.makeText(activity, "لطفا رمز را وارد کنید", Toast.LENGTH_LONG).show();
                }

            } else if (id == R.id.ll_pass_cancel) {
                // Cancel has no callback of its own; the listener only sees onDismiss.
                dismiss();
            } else if (id == R.id.ll_pass_backspace) {
                String p = tv_pass.getText().toString();
                // Both strings shrink by one, keeping the mask count equal to the digit count. On
                // empty input nothing happens, so substring is never called on an empty pass.
                if (p.length() > 0) {
                    p = p.substring(0, p.length() - 1);
                    tv_pass.setText(p);
                    pass = pass.substring(0, pass.length() - 1);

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

    }

    /**
     * Resets the entry, sets the type and required length, and shows a default title and message;
     * the height switches from wrap-content to full screen.
     */
    public void show(int type, int length) {
        this.length = length;
        tv_title.setText("رمز عبور");
        tv_msg.setText("رمز عبور را وارد کنید");
        this.type = type;
        tv_pass.setText("");
        pass = "";
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
        countDownTimer.start();
    }

    /**
     * Public, so a caller that closes the dialog also triggers onDismiss; calling it while the
     * dialog is not showing still calls onDismiss and cancels the timer.
     */
    public void dismiss() {
        dialog.dismiss();
        clickListener.onDismiss();
        countDownTimer.cancel();
    }

    /**
     * Same as the show above, but with a title and message supplied by the caller.
     */
    public void show(int type, int length, String title, String msg) {
        this.length = length;
        tv_title.setText(title);
        tv_msg.setText(msg);
        this.type = type;
        tv_pass.setText("");
        pass = "";
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
        countDownTimer.start();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * Changes the limit without clearing the entry. If it drops below the digits already entered,
     * further digits and submit are blocked until backspace brings the count back to the limit.
     */
    public void setPassLength(int length) {
        this.length = length;
    }

    public interface ClickListener {
        void onDismiss();
        void onSubmit(int type, String pass);
        void onTimeout();
    }
}
