/*
 * Binds the dialog_bill layout to public final fields. Its LinearLayout root holds three buttons,
 * two edit texts, two nested LinearLayouts and four text views. Both inflate overloads route
 * through bind, which may also receive a root inflated elsewhere. bind resolves the eleven ids one
 * at a time in a fixed order and calls the private constructor only after every one is found, so
 * no partly filled instance can exist.
 */
package com.selmetix.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmetix.pos.R;

public final class DialogBillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBillCancel;

  @NonNull
  public final Button btnBillCheck;

  @NonNull
  public final Button btnBillPay;

  @NonNull
  public final EditText etBillBillId;

  @NonNull
  public final EditText etBillPaymentId;

  @NonNull
  public final LinearLayout llBillInputs;

  @NonNull
  public final LinearLayout llBillResult;

  @NonNull
  public final TextView tvBillAmount;

  @NonNull
  public final TextView tvBillBillId;

  @NonNull
  public final TextView tvBillPaymentId;

  @NonNull
  public final TextView tvBillType;

  /**
   * Private, so instances come only from bind after all eleven views were found. The parameters
   * follow the same order as the lookups in bind.
   */
  private DialogBillBinding(@NonNull LinearLayout rootView, @NonNull Button btnBillCancel,
      @NonNull Button btnBillCheck, @NonNull Button btnBillPay, @NonNull EditText etBillBillId,
      @NonNull EditText etBillPaymentId, @NonNull LinearLayout llBillInputs,
      @NonNull LinearLayout llBillResult, @NonNull TextView tvBillAmount,
      @NonNull TextView tvBillBillId, @NonNull TextView tvBillPaymentId,
      @NonNull TextView tvBillType) {
    this.rootView = rootView;
    this.btnBillCancel = btnBillCancel;
    this.btnBillCheck = btnBillCheck;
    this.btnBillPay = btnBillPay;
    this.etBillBillId = etBillBillId;
    this.etBillPaymentId = etBillPaymentId;
    this.llBillInputs = llBillInputs;
    this.llBillResult = llBillResult;
    this.tvBillAmount = tvBillAmount;
    this.tvBillBillId = tvBillBillId;
    this.tvBillPaymentId = tvBillPaymentId;
    this.tvBillType = tvBillType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBillBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_* attributes get no parent to generate params
    // from, and the view is left unattached for the caller to place, for example as dialog
    // content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view the dialog_bill root instead of the parent, so
    // bind can cast it. A given parent still supplies the layout params.
    View root = inflater.inflate(R.layout.dialog_bill, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBillBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      // Example: if et_bill_payment_id and tv_bill_type are both absent, the lookup stops at
      // et_bill_payment_id, the fifth id. Only that name reaches the exception, and tv_bill_type
      // is never checked.
      id = R.id.btn_bill_cancel;
      Button btnBillCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnBillCancel == null) {
        break missingId;
      }

      id = R.id.btn_bill_check;
      Button btnBillCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnBillCheck == null) {
        break missingId;
      }

      id = R.id.btn_bill_pay;
      Button btnBillPay = ViewBindings.findChildViewById(rootView, id);
      if (btnBillPay == null) {
        break missingId;
      }

      id = R.id.et_bill_bill_id;
      EditText etBillBillId = ViewBindings.findChildViewById(rootView, id);
      if (etBillBillId == null) {
        break missingId;
      }

      id = R.id.et_bill_payment_id;
      EditText etBillPaymentId = ViewBindings.findChildViewById(rootView, id);
      if (etBillPaymentId == null) {
        break missingId;
      }

      // The nested containers are looked up like any other view, so they are required too. If
      // either is missing, bind throws even when all inputs and texts are present.
      id = R.id.ll_bill_inputs;
      LinearLayout llBillInputs = ViewBindings.findChildViewById(rootView, id);
      if (llBillInputs == null) {
        break missingId;
      }

      id = R.id.ll_bill_result;
      LinearLayout llBillResult = ViewBindings.findChildViewById(rootView, id);
      if (llBillResult == null) {
        break missingId;
      }

      id = R.id.tv_bill_amount;
      TextView tvBillAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBillAmount == null) {
        break missingId;
      }

      id = R.id.tv_bill_bill_id;
      TextView tvBillBillId = ViewBindings.findChildViewById(rootView, id);
      if (tvBillBillId == null) {
        break missingId;
      }

      id = R.id.tv_bill_payment_id;
      TextView tvBillPaymentId = ViewBindings.findChildViewById(rootView, id);
      if (tvBillPaymentId == null) {
        break missingId;
      }

      id = R.id.tv_bill_type;
      TextView tvBillType = ViewBindings.findChildViewById(rootView, id);
      if (tvBillType == null) {
        break missingId;
      }

      // The cast assumes the bound root is a LinearLayout. A root of another type fails here with
      // a ClassCastException, after all eleven ids were already found.
      return new DialogBillBinding((LinearLayout) rootView, btnBillCancel, btnBillCheck, btnBillPay,
          etBillBillId, etBillPaymentId, llBillInputs, llBillResult, tvBillAmount, tvBillBillId,
          tvBillPaymentId, tvBillType);
    }
    // id still holds the last id assigned before the break, which is the first one that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
