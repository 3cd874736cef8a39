/*
 * Binds the dialog_charge layout, a RelativeLayout root holding three buttons, to public final
 * fields. The inflate overloads route through bind, which finds the buttons by id in turn and
 * throws on the first one absent, so a returned holder has all three buttons set.
 */
package com.selmetix.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmetix.pos.R;

public final class DialogChargeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnChargeCancel;

  @NonNull
  public final Button btnChargeTopup;

  @NonNull
  public final Button btnChargeVoucher;

  private DialogChargeBinding(@NonNull RelativeLayout rootView, @NonNull Button btnChargeCancel,
      @NonNull Button btnChargeTopup, @NonNull Button btnChargeVoucher) {
    this.rootView = rootView;
    this.btnChargeCancel = btnChargeCancel;
    this.btnChargeTopup = btnChargeTopup;
    this.btnChargeVoucher = btnChargeVoucher;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unlike the LinearLayout dialogs, this root is a RelativeLayout. Inflating with false still
    // returns that root itself, not the parent, which the cast in bind depends on.
    View root = inflater.inflate(R.layout.dialog_charge, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChargeBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      // Example: with only btn_charge_voucher missing, cancel and top-up are found, the third
      // check breaks out, and the message names btn_charge_voucher.
      id = R.id.btn_charge_cancel;
      Button btnChargeCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnChargeCancel == null) {
        break missingId;
      }

      id = R.id.btn_charge_topup;
      Button btnChargeTopup = ViewBindings.findChildViewById(rootView, id);
      if (btnChargeTopup == null) {
        break missingId;
      }

      id = R.id.btn_charge_voucher;
      Button btnChargeVoucher = ViewBindings.findChildViewById(rootView, id);
      if (btnChargeVoucher == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root. Binding a root of another type throws
      // ClassCastException here.
      return new DialogChargeBinding((RelativeLayout) rootView, btnChargeCancel, btnChargeTopup,
          btnChargeVoucher);
    }
    // getResourceName gives the full package:type/name for the id that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
