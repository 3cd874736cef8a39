/*
 * Wraps the dialog_printer layout, a LinearLayout root with two TextViews, as non-null fields.
 * inflate and bind work as in the other bindings: bind looks up tv_dialog_battery_msg, then
 * tv_dialog_battery_title, and builds the binding only if both exist.
 */
package com.selmetix.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmetix.pos.R;

public final class DialogPrinterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDialogBatteryMsg;

  @NonNull
  public final TextView tvDialogBatteryTitle;

  private DialogPrinterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDialogBatteryMsg, @NonNull TextView tvDialogBatteryTitle) {
    this.rootView = rootView;
    this.tvDialogBatteryMsg = tvDialogBatteryMsg;
    this.tvDialogBatteryTitle = tvDialogBatteryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root itself; when attachToParent is true, parent must be
    // non-null for the addView call below.
    View root = inflater.inflate(R.layout.dialog_printer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrinterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogPrinterBinding((LinearLayout) rootView, tvDialogBatteryMsg,
          tvDialogBatteryTitle);
    }
    // Reached only by a break, so id is the first of the two IDs whose lookup returned null,
    // turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
