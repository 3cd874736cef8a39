/*
 * Binds the views of the dialog_amount layout to typed final fields, so callers reach each one
 * without their own id lookups. Both inflate methods inflate that layout and hand the root to
 * bind; a caller that already has an inflated root can call bind directly. bind looks up
 * thirty-five ids beneath the root in a fixed order. It builds the object only when every lookup
 * succeeds, and otherwise throws with the name of the first missing id. The instance keeps no
 * state beyond these view references and the root.
 */
package com.selmetix.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmetix.pos.R;

/**
 * Fields are all final and set once by the private constructor, so a built instance can never have
 * a field swapped or cleared.
 */
public final class DialogAmountBinding implements ViewBinding {
  /**
   * The view given to bind, exposed through getRoot. bind casts it to RelativeLayout, so a root of
   * another type fails with a ClassCastException even when every child id is present.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the view found under the id it is named after. bind checks every
   * lookup for null before construction, so none is null on a built instance.
   */
  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final LinearLayout linearDialogProgress;

  @NonNull
  public final LinearLayout llPaymentBackspace;

  @NonNull
  public final LinearLayout llPaymentCancel;

  /**
   * The llPaymentNumber fields cover twelve ids: number0, number00 and number000, then number1 to
   * number9. Each field is found separately in bind, so dropping any one of these ids from the
   * layout makes bind throw.
   */
  @NonNull
  public final LinearLayout llPaymentNumber0;

  @NonNull
  public final LinearLayout llPaymentNumber00;

  @NonNull
  public final LinearLayout llPaymentNumber000;

  @NonNull
  public final LinearLayout llPaymentNumber1;

  @NonNull
  public final LinearLayout llPaymentNumber2;

  @NonNull
  public final LinearLayout llPaymentNumber3;

  @NonNull
  public final LinearLayout llPaymentNumber4;

  @NonNull
  public final LinearLayout llPaymentNumber5;

  @NonNull
  public final LinearLayout llPaymentNumber6;

  @NonNull
  public final LinearLayout llPaymentNumber7;

  @NonNull
  public final LinearLayout llPaymentNumber8;

  @NonNull
  public final LinearLayout llPaymentNumber9;

  @NonNull
  public final LinearLayout llPaymentSubmit;

  /**
   * Looked up under payment_ll_keyboard, so the field name reorders the id's words; renaming the
   * id in the layout changes this field's name too.
   */
  @NonNull
  public final LinearLayout paymentLlKeyboard;

  /**
   * Named after the id textView5 as it stands in the layout, not after any role in the code.
   */
  @NonNull
  public final TextView textView5;

  /**
   * Like the llPaymentNumber fields, these come as twelve ids (0, 00, 000, then 1 to 9), each
   * checked on its own in bind.
   */
  @NonNull
  public final TextView textViewPaymentNumber0;

  @NonNull
  public final TextView textViewPaymentNumber00;

  @NonNull
  public final TextView textViewPaymentNumber000;

  @NonNull
  public final TextView textViewPaymentNumber1;

  @NonNull
  public final TextView textViewPaymentNumber2;

  @NonNull
  public final TextView textViewPaymentNumber3;

  @NonNull
  public final TextView textViewPaymentNumber4;

  @NonNull
  public final TextView textViewPaymentNumber5;

  @NonNull
  public final TextView textViewPaymentNumber6;

  @NonNull
  public final TextView textViewPaymentNumber7;

  @NonNull
  public final TextView textViewPaymentNumber8;

  @NonNull
  public final TextView textViewPaymentNumber9;

  /**
   * Its id is textview_payment_amount with a lowercase v, unlike the textView_payment_number ids,
   * so this field is textviewPaymentAmount while its neighbours use textViewPaymentNumber; any
   * code that references it must keep that casing.
   */
  @NonNull
  public final TextView textviewPaymentAmount;

  @NonNull
  public final TextView tvDialogProgressMsg;

  /**
   * Only bind calls this, after each of the thirty-five views has been checked for null. The
   * parameter order matches the order of the lookups, so a swap of two parameters of the same type
   * would compile silently.
   */
  private DialogAmountBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView2,
      @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull LinearLayout linearDialogProgress, @NonNull LinearLayout llPaymentBackspace,
      @NonNull LinearLayout llPaymentCancel, @NonNull LinearLayout llPaymentNumber0,
      @NonNull LinearLayout llPaymentNumber00, @NonNull LinearLayout llPaymentNumber000,
      @NonNull LinearLayout llPaymentNumber1, @NonNull LinearLayout llPaymentNumber2,
      @NonNull LinearLayout llPaymentNumber3, @NonNull LinearLayout llPaymentNumber4,
      @NonNull LinearLayout llPaymentNumber5, @NonNull LinearLayout llPaymentNumber6,
      @NonNull LinearLayout llPaymentNumber7, @NonNull LinearLayout llPaymentNumber8,
      @NonNull LinearLayout llPaymentNumber9, @NonNull LinearLayout llPaymentSubmit,
      @NonNull LinearLayout paymentLlKeyboard, @NonNull TextView textView5,
      @NonNull TextView textViewPaymentNumber0, @NonNull TextView textViewPaymentNumber00,
      @NonNull TextView textViewPaymentNumber000, @NonNull TextView textViewPaymentNumber1,
      @NonNull TextView textViewPaymentNumber2, @NonNull TextView textViewPaymentNumber3,
      @NonNull TextView textViewPaymentNumber4, @NonNull TextView textViewPaymentNumber5,
      @NonNull TextView textViewPaymentNumber6, @NonNull TextView textViewPaymentNumber7,
      @NonNull TextView textViewPaymentNumber8, @NonNull TextView textViewPaymentNumber9,
      @NonNull TextView textviewPaymentAmount, @NonNull TextView tvDialogProgressMsg) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.linearDialogProgress = linearDialogProgress;
    this.llPaymentBackspace = llPaymentBackspace;
    this.llPaymentCancel = llPaymentCancel;
    this.llPaymentNumber0 = llPaymentNumber0;
    this.llPaymentNumber00 = llPaymentNumber00;
    this.llPaymentNumber000 = llPaymentNumber000;
    this.llPaymentNumber1 = llPaymentNumber1;
    this.llPaymentNumber2 = llPaymentNumber2;
    this.llPaymentNumber3 = llPaymentNumber3;
    this.llPaymentNumber4 = llPaymentNumber4;
    this.llPaymentNumber5 = llPaymentNumber5;
    this.llPaymentNumber6 = llPaymentNumber6;
    this.llPaymentNumber7 = llPaymentNumber7;
    this.llPaymentNumber8 = llPaymentNumber8;
    this.llPaymentNumber9 = llPaymentNumber9;
    this.llPaymentSubmit = llPaymentSubmit;
    this.paymentLlKeyboard = paymentLlKeyboard;
    this.textView5 = textView5;
    this.textViewPaymentNumber0 = textViewPaymentNumber0;
    this.textViewPaymentNumber00 = textViewPaymentNumber00;
    this.textViewPaymentNumber000 = textViewPaymentNumber000;
    this.textViewPaymentNumber1 = textViewPaymentNumber1;
    this.textViewPaymentNumber2 = textViewPaymentNumber2;
    this.textViewPaymentNumber3 = textViewPaymentNumber3;
    this.textViewPaymentNumber4 = textViewPaymentNumber4;
    this.textViewPaymentNumber5 = textViewPaymentNumber5;
    this.textViewPaymentNumber6 = textViewPaymentNumber6;
    this.textViewPaymentNumber7 = textViewPaymentNumber7;
    this.textViewPaymentNumber8 = textViewPaymentNumber8;
    this.textViewPaymentNumber9 = textViewPaymentNumber9;
    this.textviewPaymentAmount = textviewPaymentAmount;
    this.tvDialogProgressMsg = tvDialogProgressMsg;
  }

  /**
   * Returns the root passed to bind, typed as RelativeLayout so callers can use it without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is attached nowhere and gets no layout parameters from a
   * container; the caller is responsible for placing it in a window or view tree.
   */
  @NonNull
  public static DialogAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to LayoutInflater as false, because with true it returns the
    // parent rather than the new root, and bind needs the root; parent is still passed so it can
    // supply layout parameters.
    View root = inflater.inflate(R.layout.dialog_amount, parent, false);
    // parent is dereferenced here without a check, so a caller that asks for attachment must pass
    // a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root has already been added to parent by now, so if bind throws, the view stays
    // attached.
    return bind(root);
  }

  /**
   * Each step sets id, asks ViewBindings.findChildViewById for a view with that id beneath
   * rootView, and breaks out of the labeled block when the result is null. The steps run in the
   * same order as the fields, so the first missing one in that order is the one reported.
   */
  @NonNull
  public static DialogAmountBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error message.
    int id;
    missingId: {
      // id must be assigned before each lookup, since the code after the block reads it to name
      // the failure. Example: if imageView3 and ll_payment_submit are both absent, the break
      // happens at imageView3, and only that name appears in the message.
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      // This lookup and each one after it follows the same three-step pattern; a new view would
      // need its own id assignment, lookup and null check, plus a matching field and constructor
      // parameter.
      id = R.id.linear_dialog_progress;
      LinearLayout linearDialogProgress = ViewBindings.findChildViewById(rootView, id);
      if (linearDialogProgress == null) {
        break missingId;
      }

      id = R.id.ll_payment_backspace;
      LinearLayout llPaymentBackspace = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentBackspace == null) {
        break missingId;
      }

      id = R.id.ll_payment_cancel;
      LinearLayout llPaymentCancel = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentCancel == null) {
        break missingId;
      }

      // The twelve llPaymentNumber lookups go in the order 0, 00, 000, then 1 to 9, matching the
      // field and parameter order.
      id = R.id.ll_payment_number0;
      LinearLayout llPaymentNumber0 = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentNumber0 == null) {
        break missingId;
      }

      id = R.id.ll_payment_number00;
      LinearLayout llPaymentNumber00 = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentNumber00 == null) {
        break missingId;
      }

      id = R.id.ll_payment_number000;
      LinearLayout llPaymentNumber000 = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentNumber000 == null) {
        break missingId;
      }

      id = R.id.ll_payment_number1;
      LinearLayout llPaymentNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentNumber1 == null) {
        break missingId;
      }

      id = R.id.ll_payment_number2;
      LinearLayout llPaymentNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentNumber2 == null) {
        break missingId;
      }

      id = R.id.ll_payment_number3;
      LinearLayout llPaymentNumber3 = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentNumber3 == null) {
        break missingId;
      }

      id = R.id.ll_payment_number4;
      LinearLayout llPaymentNumber4 = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentNumber4 == null) {
        break missingId;
      }

      id = R.id.ll_payment_number5;
      LinearLayout llPaymentNumber5 = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentNumber5 == null) {
        break missingId;
      }

      id = R.id.ll_payment_number6;
      LinearLayout llPaymentNumber6 = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentNumber6 == null) {
        break missingId;
      }

      id = R.id.ll_payment_number7;
      LinearLayout llPaymentNumber7 = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentNumber7 == null) {
        break missingId;
      }

      id = R.id.ll_payment_number8;
      LinearLayout llPaymentNumber8 = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentNumber8 == null) {
        break missingId;
      }

      id = R.id.ll_payment_number9;
      LinearLayout llPaymentNumber9 = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentNumber9 == null) {
        break missingId;
      }

      id = R.id.ll_payment_submit;
      LinearLayout llPaymentSubmit = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentSubmit == null) {
        break missingId;
      }

      id = R.id.payment_ll_keyboard;
      LinearLayout paymentLlKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (paymentLlKeyboard == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // Only the generic type of the field limits what comes back: a view found under this id
      // whose class is not a TextView fails with a ClassCastException at the assignment instead of
      // taking the null path.
      id = R.id.textView_payment_number0;
      TextView textViewPaymentNumber0 = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaymentNumber0 == null) {
        break missingId;
      }

      id = R.id.textView_payment_number00;
      TextView textViewPaymentNumber00 = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaymentNumber00 == null) {
        break missingId;
      }

      id = R.id.textView_payment_number000;
      TextView textViewPaymentNumber000 = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaymentNumber000 == null) {
        break missingId;
      }

      id = R.id.textView_payment_number1;
      TextView textViewPaymentNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaymentNumber1 == null) {
        break missingId;
      }

      id = R.id.textView_payment_number2;
      TextView textViewPaymentNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaymentNumber2 == null) {
        break missingId;
      }

      id = R.id.textView_payment_number3;
      TextView textViewPaymentNumber3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaymentNumber3 == null) {
        break missingId;
      }

      id = R.id.textView_payment_number4;
      TextView textViewPaymentNumber4 = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaymentNumber4 == null) {
        break missingId;
      }

      id = R.id.textView_payment_number5;
      TextView textViewPaymentNumber5 = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaymentNumber5 == null) {
        break missingId;
      }

      id = R.id.textView_payment_number6;
      TextView textViewPaymentNumber6 = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaymentNumber6 == null) {
        break missingId;
      }

      id = R.id.textView_payment_number7;
      TextView textViewPaymentNumber7 = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaymentNumber7 == null) {
        break missingId;
      }

      id = R.id.textView_payment_number8;
      TextView textViewPaymentNumber8 = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaymentNumber8 == null) {
        break missingId;
      }

      id = R.id.textView_payment_number9;
      TextView textViewPaymentNumber9 = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaymentNumber9 == null) {
        break missingId;
      }

      // The id here is spelled with a lowercase v, unlike the textView_payment_number ids above,
      // so the two families cannot be renamed together by one search on the id text.
      id = R.id.textview_payment_amount;
      TextView textviewPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (textviewPaymentAmount == null) {
        break missingId;
      }

      // Last lookup; once it succeeds, all thirty-five ids have resolved to views.
      id = R.id.tv_dialog_progress_msg;
      TextView tvDialogProgressMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogProgressMsg == null) {
        break missingId;
      }

      // The cast of rootView happens only here, after every child lookup has passed, so a wrongly
      // typed root is reported after the child checks rather than before them.
      return new DialogAmountBinding((RelativeLayout) rootView, imageView2, imageView3, imageView4,
          linearDialogProgress, llPaymentBackspace, llPaymentCancel, llPaymentNumber0,
          llPaymentNumber00, llPaymentNumber000, llPaymentNumber1, llPaymentNumber2,
          llPaymentNumber3, llPaymentNumber4, llPaymentNumber5, llPaymentNumber6, llPaymentNumber7,
          llPaymentNumber8, llPaymentNumber9, llPaymentSubmit, paymentLlKeyboard, textView5,
          textViewPaymentNumber0, textViewPaymentNumber00, textViewPaymentNumber000,
          textViewPaymentNumber1, textViewPaymentNumber2, textViewPaymentNumber3,
          textViewPaymentNumber4, textViewPaymentNumber5, textViewPaymentNumber6,
          textViewPaymentNumber7, textViewPaymentNumber8, textViewPaymentNumber9,
          textviewPaymentAmount, tvDialogProgressMsg);
    }
    // Turns the numeric id into its full resource name of the form package:type/entry for a
    // readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so code that wants to handle a layout
    // missing views must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
