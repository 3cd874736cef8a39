/*
 * Binds the dialog_voucher layout's sixteen required child views to typed fields: two buttons, one
 * amount layout, eleven radio buttons and two radio groups under a RelativeLayout root. The
 * inflate overloads create the view tree and pass its root to bind. Bind finds each view by ID,
 * then builds the binding through the private constructor. The first ID it cannot find ends the
 * lookups with an exception, so a returned binding always has every view. References are final and
 * set once; the binding changes no view state.
 */
package com.selmetix.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmetix.pos.R;

public final class DialogVoucherBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a RelativeLayout; bind casts to that type, so another
   * root class fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnChargeCancel;

  @NonNull
  public final Button btnChargeOk;

  /**
   * The one layout container exposed besides the two radio groups; it is found by its own ID like
   * every other view.
   */
  @NonNull
  public final LinearLayout llDialogVoucherAmount;

  /**
   * Seven amount buttons in string order of their names (10, 100, 1000, 20, 200, 50, 500),
   * matching the lookup order in bind.
   */
  @NonNull
  public final RadioButton rbCharge10;

  @NonNull
  public final RadioButton rbCharge100;

  @NonNull
  public final RadioButton rbCharge1000;

  @NonNull
  public final RadioButton rbCharge20;

  @NonNull
  public final RadioButton rbCharge200;

  @NonNull
  public final RadioButton rbCharge50;

  @NonNull
  public final RadioButton rbCharge500;

  /**
   * Four operator buttons, named as they stand: Mci, Mtn, Rightel and Talia, looked up in that
   * order.
   */
  @NonNull
  public final RadioButton rbChargeMci;

  @NonNull
  public final RadioButton rbChargeMtn;

  @NonNull
  public final RadioButton rbChargeRightel;

  @NonNull
  public final RadioButton rbChargeTalia;

  /**
   * Both groups here are plain RadioGroup, unlike the RadioGridGroup used for amounts in the
   * top-up binding; a view of another class under this ID fails the cast in bind.
   */
  @NonNull
  public final RadioGroup rgChargeAmount;

  @NonNull
  public final RadioGroup rgChargeOperator;

  /**
   * Private, so only bind creates instances, and only after all sixteen lookups returned non-null.
   */
  private DialogVoucherBinding(@NonNull RelativeLayout rootView, @NonNull Button btnChargeCancel,
      @NonNull Button btnChargeOk, @NonNull LinearLayout llDialogVoucherAmount,
      @NonNull RadioButton rbCharge10, @NonNull RadioButton rbCharge100,
      @NonNull RadioButton rbCharge1000, @NonNull RadioButton rbCharge20,
      @NonNull RadioButton rbCharge200, @NonNull RadioButton rbCharge50,
      @NonNull RadioButton rbCharge500, @NonNull RadioButton rbChargeMci,
      @NonNull RadioButton rbChargeMtn, @NonNull RadioButton rbChargeRightel,
      @NonNull RadioButton rbChargeTalia, @NonNull RadioGroup rgChargeAmount,
      @NonNull RadioGroup rgChargeOperator) {
    // Each assignment copies a view reference; the binding holds the views but does not create
    // them.
    this.rootView = rootView;
    this.btnChargeCancel = btnChargeCancel;
    this.btnChargeOk = btnChargeOk;
    this.llDialogVoucherAmount = llDialogVoucherAmount;
    this.rbCharge10 = rbCharge10;
    this.rbCharge100 = rbCharge100;
    this.rbCharge1000 = rbCharge1000;
    this.rbCharge20 = rbCharge20;
    this.rbCharge200 = rbCharge200;
    this.rbCharge50 = rbCharge50;
    this.rbCharge500 = rbCharge500;
    this.rbChargeMci = rbChargeMci;
    this.rbChargeMtn = rbChargeMtn;
    this.rbChargeRightel = rbChargeRightel;
    this.rbChargeTalia = rbChargeTalia;
    this.rgChargeAmount = rgChargeAmount;
    this.rgChargeOperator = rgChargeOperator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attachToRoot false makes inflate return the layout
    // root that bind expects.
    View root = inflater.inflate(R.layout.dialog_voucher, parent, false);
    // Attachment is manual; attachToParent true with a null parent throws NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind runs after attaching, so a missing view throws only once the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static DialogVoucherBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    // Only a break leaves this block, each one with id set to the failed lookup; the success path
    // returns inside it.
    missingId: {
      id = R.id.btn_charge_cancel;
      Button btnChargeCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnChargeCancel == null) {
        break missingId;
      }

      id = R.id.btn_charge_ok;
      Button btnChargeOk = ViewBindings.findChildViewById(rootView, id);
      if (btnChargeOk == null) {
        break missingId;
      }

      id = R.id.ll_dialog_voucher_amount;
      LinearLayout llDialogVoucherAmount = ViewBindings.findChildViewById(rootView, id);
      if (llDialogVoucherAmount == null) {
        break missingId;
      }

      // Example of the order: with rb_charge_20 and rb_charge_100 both absent, rb_charge_100 is
      // checked first and is the only ID reported.
      id = R.id.rb_charge_10;
      RadioButton rbCharge10 = ViewBindings.findChildViewById(rootView, id);
      if (rbCharge10 == null) {
        break missingId;
      }

      id = R.id.rb_charge_100;
      RadioButton rbCharge100 = ViewBindings.findChildViewById(rootView, id);
      if (rbCharge100 == null) {
        break missingId;
      }

      id = R.id.rb_charge_1000;
      RadioButton rbCharge1000 = ViewBindings.findChildViewById(rootView, id);
      if (rbCharge1000 == null) {
        break missingId;
      }

      id = R.id.rb_charge_20;
      RadioButton rbCharge20 = ViewBindings.findChildViewById(rootView, id);
      if (rbCharge20 == null) {
        break missingId;
      }

      id = R.id.rb_charge_200;
      RadioButton rbCharge200 = ViewBindings.findChildViewById(rootView, id);
      if (rbCharge200 == null) {
        break missingId;
      }

      id = R.id.rb_charge_50;
      RadioButton rbCharge50 = ViewBindings.findChildViewById(rootView, id);
      if (rbCharge50 == null) {
        break missingId;
      }

      id = R.id.rb_charge_500;
      RadioButton rbCharge500 = ViewBindings.findChildViewById(rootView, id);
      if (rbCharge500 == null) {
        break missingId;
      }

      id = R.id.rb_charge_mci;
      RadioButton rbChargeMci = ViewBindings.findChildViewById(rootView, id);
      if (rbChargeMci == null) {
        break missingId;
      }

      id = R.id.rb_charge_mtn;
      RadioButton rbChargeMtn = ViewBindings.findChildViewById(rootView, id);
      if (rbChargeMtn == null) {
        break missingId;
      }

      id = R.id.rb_charge_rightel;
      RadioButton rbChargeRightel = ViewBindings.findChildViewById(rootView, id);
      if (rbChargeRightel == null) {
        break missingId;
      }

      // Searches every descendant of rootView, so these buttons are found whichever container
      // holds them.
      id = R.id.rb_charge_talia;
      RadioButton rbChargeTalia = ViewBindings.findChildViewById(rootView, id);
      if (rbChargeTalia == null) {
        break missingId;
      }

      // A view with this ID that is not a RadioGroup throws ClassCastException here, bypassing the
      // missing-ID message.
      id = R.id.rg_charge_amount;
      RadioGroup rgChargeAmount = ViewBindings.findChildViewById(rootView, id);
      if (rgChargeAmount == null) {
        break missingId;
      }

      id = R.id.rg_charge_operator;
      RadioGroup rgChargeOperator = ViewBindings.findChildViewById(rootView, id);
      if (rgChargeOperator == null) {
        break missingId;
      }

      // The RelativeLayout cast comes only after every lookup has succeeded.
      return new DialogVoucherBinding((RelativeLayout) rootView, btnChargeCancel, btnChargeOk,
          llDialogVoucherAmount, rbCharge10, rbCharge100, rbCharge1000, rbCharge20, rbCharge200,
          rbCharge50, rbCharge500, rbChargeMci, rbChargeMtn, rbChargeRightel, rbChargeTalia,
          rgChargeAmount, rgChargeOperator);
    }
    // Gives the package:type/entry name, for example com.selmetix.pos:id/rg_charge_operator.
    String missingId = rootView.getResources().getResourceName(id);
    // Views found before the failure are dropped; the caller gets no partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
