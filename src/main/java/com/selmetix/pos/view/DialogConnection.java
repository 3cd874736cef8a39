/*
 * Shows a non-cancelable message dialog whose button opens the system Settings screen, with the
 * status and navigation bars hidden while it is up. The button only starts Settings, so the dialog
 * stays open until dismiss is called.
 */
package com.selmetix.pos.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.selmetix.pos.R;

public class DialogConnection
{
    Dialog dialog;
    Context context;

    TextView tv_title;
    TextView tv_text;
    Button btn_submit;


    public DialogConnection(final Context context)
    {
        this.context = context;
        dialog = new Dialog(context,R.style.DialogMsg);
        dialog.setContentView(R.layout.dialog_connection);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        // Clears blur-behind so the screen underneath is not blurred while the dialog shows.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        tv_title = dialog.findViewById(R.id.tv_dialog_msg_title);
        tv_text = dialog.findViewById(R.id.tv_dialog_msg_text);

        btn_submit = dialog.findViewById(R.id.btn_dialog_msg_submit);
        btn_submit.setOnClickListener(view -> {
            // Starts Settings from the supplied context and leaves the dialog showing.
            context.startActivity(new Intent(Settings.ACTION_SETTINGS));
        });
    }

    public void show()
    {
        // The window is non-focusable while it is shown and given the immersive flags, then is
        // made focusable again so the button can take input. This order is a common way to keep
        // the system bars from reappearing when a dialog opens.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.show();
        int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION //hide navigation bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        dialog.getWindow().getDecorView().setSystemUiVisibility(uiFlags);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    public void dismiss()
    {
        dialog.dismiss();
    }
}
