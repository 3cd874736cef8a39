/*
 * Binds the dialog_connection layout, a LinearLayout root holding one button, an image and two
 * text views, to public final fields. Its image id, iv_dialog_message_type, is the same one the
 * confirm and direct dialogs use, while its button and text ids are its own. Both inflate
 * overloads end in bind, which looks up the four ids in order and throws on the first one absent.
 */
package com.selmetix.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmetix.pos.R;

public final class DialogConnectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDialogMsgSubmit;

  @NonNull
  public final ImageView ivDialogMessageType;

  @NonNull
  public final TextView tvDialogMsgText;

  @NonNull
  public final TextView tvDialogMsgTitle;

  private DialogConnectionBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDialogMsgSubmit, @NonNull ImageView ivDialogMessageType,
      @NonNull TextView tvDialogMsgText, @NonNull TextView tvDialogMsgTitle) {
    this.rootView = rootView;
    this.btnDialogMsgSubmit = btnDialogMsgSubmit;
    this.ivDialogMessageType = ivDialogMessageType;
    this.tvDialogMsgText = tvDialogMsgText;
    this.tvDialogMsgTitle = tvDialogMsgTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the dialog_connection root itself, not the parent, so the
    // LinearLayout cast in bind holds.
    View root = inflater.inflate(R.layout.dialog_connection, parent, false);
    // parent must be non-null when this is true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConnectionBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      // Example: if only tv_dialog_msg_title is absent, the first three lookups succeed, the
      // fourth breaks out, and the message names tv_dialog_msg_title.
      id = R.id.btn_dialog_msg_submit;
      Button btnDialogMsgSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogMsgSubmit == null) {
        break missingId;
      }

      id = R.id.iv_dialog_message_type;
      ImageView ivDialogMessageType = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogMessageType == null) {
        break missingId;
      }

      id = R.id.tv_dialog_msg_text;
      TextView tvDialogMsgText = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMsgText == null) {
        break missingId;
      }

      id = R.id.tv_dialog_msg_title;
      TextView tvDialogMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMsgTitle == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root. Another root type throws ClassCastException after
      // all four views were found.
      return new DialogConnectionBinding((LinearLayout) rootView, btnDialogMsgSubmit,
          ivDialogMessageType, tvDialogMsgText, tvDialogMsgTitle);
    }
    // getResourceName expands the failing id into its package:type/name string for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
