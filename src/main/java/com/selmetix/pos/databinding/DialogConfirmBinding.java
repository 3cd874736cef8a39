/*
 * Binds the dialog_confirm layout, a LinearLayout root holding two buttons, an image and two text
 * views, to public final fields. Its ids, view types and field names match those of
 * DialogDirectBinding exactly, and only the layout inflated differs. Code written against one
 * therefore uses the same field names on the other. bind, reached from both inflate overloads or
 * called directly, resolves the five ids in order and throws on the first one missing.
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

public final class DialogConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDialogConfirmCancel;

  @NonNull
  public final Button btnDialogConfirmSubmit;

  @NonNull
  public final ImageView ivDialogMessageType;

  @NonNull
  public final TextView tvDialogConfirmText;

  @NonNull
  public final TextView tvDialogConfirmTitle;

  private DialogConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDialogConfirmCancel, @NonNull Button btnDialogConfirmSubmit,
      @NonNull ImageView ivDialogMessageType, @NonNull TextView tvDialogConfirmText,
      @NonNull TextView tvDialogConfirmTitle) {
    this.rootView = rootView;
    this.btnDialogConfirmCancel = btnDialogConfirmCancel;
    this.btnDialogConfirmSubmit = btnDialogConfirmSubmit;
    this.ivDialogMessageType = ivDialogMessageType;
    this.tvDialogConfirmText = tvDialogConfirmText;
    this.tvDialogConfirmTitle = tvDialogConfirmTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument overload with no parent, so the root is created unattached and
   * without parent-derived layout params.
   */
  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the dialog_confirm root rather than the parent, so bind can
    // cast it. Attaching, if asked, happens separately just below.
    View root = inflater.inflate(R.layout.dialog_confirm, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      // Lookups run cancel, submit, image, text, then title. With both the image and the title
      // missing, the error names iv_dialog_message_type alone.
      id = R.id.btn_dialog_confirm_cancel;
      Button btnDialogConfirmCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogConfirmCancel == null) {
        break missingId;
      }

      id = R.id.btn_dialog_confirm_submit;
      Button btnDialogConfirmSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogConfirmSubmit == null) {
        break missingId;
      }

      id = R.id.iv_dialog_message_type;
      ImageView ivDialogMessageType = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogMessageType == null) {
        break missingId;
      }

      id = R.id.tv_dialog_confirm_text;
      TextView tvDialogConfirmText = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogConfirmText == null) {
        break missingId;
      }

      id = R.id.tv_dialog_confirm_title;
      TextView tvDialogConfirmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogConfirmTitle == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root. Another root type fails with ClassCastException even
      // though all five views were found.
      return new DialogConfirmBinding((LinearLayout) rootView, btnDialogConfirmCancel,
          btnDialogConfirmSubmit, ivDialogMessageType, tvDialogConfirmText, tvDialogConfirmTitle);
    }
    // id holds the id that was being looked up when the block was left, so the message names
    // exactly one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
