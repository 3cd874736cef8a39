/*
 * Binds the dialog_battery layout, a LinearLayout root holding one image and two text views, to
 * public final fields. Both inflate overloads finish in bind, and bind can also be called on a
 * root inflated elsewhere. bind looks up each child by id in a fixed order and builds the holder
 * only once all three are found, so a returned holder has every field set.
 */
package com.selmetix.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmetix.pos.R;

public final class DialogBatteryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDialogBattery;

  @NonNull
  public final TextView tvDialogBatteryMsg;

  @NonNull
  public final TextView tvDialogBatteryTitle;

  private DialogBatteryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDialogBattery,
      @NonNull TextView tvDialogBatteryMsg, @NonNull TextView tvDialogBatteryTitle) {
    this.rootView = rootView;
    this.ivDialogBattery = ivDialogBattery;
    this.tvDialogBatteryMsg = tvDialogBatteryMsg;
    this.tvDialogBatteryTitle = tvDialogBatteryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout's own root rather than
    // the parent, which is what bind needs for its cast. A non-null parent still supplies the
    // layout params.
    View root = inflater.inflate(R.layout.dialog_battery, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBatteryBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      // Example: if both the message and the title views are absent, the lookup stops at
      // tv_dialog_battery_msg, and only that name reaches the exception.
      id = R.id.iv_dialog_battery;
      ImageView ivDialogBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogBattery == null) {
        break missingId;
      }

      id = R.id.tv_dialog_battery_msg;
      TextView tvDialogBatteryMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogBatteryMsg == null) {
        break missingId;
      }

      id = R.id.tv_dialog_battery_title;
      TextView tvDialogBatteryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogBatteryTitle == null) {
        break missingId;
      }

      return new DialogBatteryBinding((LinearLayout) rootView, ivDialogBattery, tvDialogBatteryMsg,
          tvDialogBatteryTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
