/*
 * Wraps the dialog_pin layout so callers get typed, non-null references to its views instead of
 * looking them up one by one. The two inflate methods both end in bind, and a caller can also pass
 * a tree it has already inflated straight to bind. bind looks up all 31 child views by resource ID
 * in a fixed order. Only when every one is present does it call the private constructor, so each
 * public field is set once and never holds null. A missing view ends in a NullPointerException
 * naming the first absent ID.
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
 * Instances come only from bind, so a binding exists only for a tree that held every required
 * view.
 */
public final class DialogPinBinding implements ViewBinding {
  /**
   * The RelativeLayout that bind received; getRoot returns this same object on every call.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final LinearLayout linearPin;

  @NonNull
  public final LinearLayout llPinBackspace;

  @NonNull
  public final LinearLayout llPinCancel;

  /**
   * llPinNumber0 through llPinNumber9 and tvPinNumber0 through tvPinNumber9 are ten LinearLayout
   * and ten TextView fields, one of each per digit suffix; bind fills them from the matching
   * ll_pin_numberN and tv_pin_numberN IDs.
   */
  @NonNull
  public final LinearLayout llPinNumber0;

  @NonNull
  public final LinearLayout llPinNumber1;

  @NonNull
  public final LinearLayout llPinNumber2;

  @NonNull
  public final LinearLayout llPinNumber3;

  @NonNull
  public final LinearLayout llPinNumber4;

  @NonNull
  public final LinearLayout llPinNumber5;

  @NonNull
  public final LinearLayout llPinNumber6;

  @NonNull
  public final LinearLayout llPinNumber7;

  @NonNull
  public final LinearLayout llPinNumber8;

  @NonNull
  public final LinearLayout llPinNumber9;

  @NonNull
  public final LinearLayout llPinSubmit;

  @NonNull
  public final LinearLayout paymentLlKeyboard;

  @NonNull
  public final TextView tvPinAmount;

  @NonNull
  public final TextView tvPinMsg;

  @NonNull
  public final TextView tvPinNumber0;

  @NonNull
  public final TextView tvPinNumber1;

  @NonNull
  public final TextView tvPinNumber2;

  @NonNull
  public final TextView tvPinNumber3;

  @NonNull
  public final TextView tvPinNumber4;

  @NonNull
  public final TextView tvPinNumber5;

  @NonNull
  public final TextView tvPinNumber6;

  @NonNull
  public final TextView tvPinNumber7;

  @NonNull
  public final TextView tvPinNumber8;

  @NonNull
  public final TextView tvPinNumber9;

  @NonNull
  public final TextView tvPinPin;

  /**
   * Only stores its arguments, which bind passes in this exact order; many parameters share a
   * type, so swapping two of them would compile but bind the wrong views.
   */
  private DialogPinBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView2,
      @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull LinearLayout linearPin, @NonNull LinearLayout llPinBackspace,
      @NonNull LinearLayout llPinCancel, @NonNull LinearLayout llPinNumber0,
      @NonNull LinearLayout llPinNumber1, @NonNull LinearLayout llPinNumber2,
      @NonNull LinearLayout llPinNumber3, @NonNull LinearLayout llPinNumber4,
      @NonNull LinearLayout llPinNumber5, @NonNull LinearLayout llPinNumber6,
      @NonNull LinearLayout llPinNumber7, @NonNull LinearLayout llPinNumber8,
      @NonNull LinearLayout llPinNumber9, @NonNull LinearLayout llPinSubmit,
      @NonNull LinearLayout paymentLlKeyboard, @NonNull TextView tvPinAmount,
      @NonNull TextView tvPinMsg, @NonNull TextView tvPinNumber0, @NonNull TextView tvPinNumber1,
      @NonNull TextView tvPinNumber2, @NonNull TextView tvPinNumber3,
      @NonNull TextView tvPinNumber4, @NonNull TextView tvPinNumber5,
      @NonNull TextView tvPinNumber6, @NonNull TextView tvPinNumber7,
      @NonNull TextView tvPinNumber8, @NonNull TextView tvPinNumber9, @NonNull TextView tvPinPin) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.linearPin = linearPin;
    this.llPinBackspace = llPinBackspace;
    this.llPinCancel = llPinCancel;
    this.llPinNumber0 = llPinNumber0;
    this.llPinNumber1 = llPinNumber1;
    this.llPinNumber2 = llPinNumber2;
    this.llPinNumber3 = llPinNumber3;
    this.llPinNumber4 = llPinNumber4;
    this.llPinNumber5 = llPinNumber5;
    this.llPinNumber6 = llPinNumber6;
    this.llPinNumber7 = llPinNumber7;
    this.llPinNumber8 = llPinNumber8;
    this.llPinNumber9 = llPinNumber9;
    this.llPinSubmit = llPinSubmit;
    this.paymentLlKeyboard = paymentLlKeyboard;
    this.tvPinAmount = tvPinAmount;
    this.tvPinMsg = tvPinMsg;
    this.tvPinNumber0 = tvPinNumber0;
    this.tvPinNumber1 = tvPinNumber1;
    this.tvPinNumber2 = tvPinNumber2;
    this.tvPinNumber3 = tvPinNumber3;
    this.tvPinNumber4 = tvPinNumber4;
    this.tvPinNumber5 = tvPinNumber5;
    this.tvPinNumber6 = tvPinNumber6;
    this.tvPinNumber7 = tvPinNumber7;
    this.tvPinNumber8 = tvPinNumber8;
    this.tvPinNumber9 = tvPinNumber9;
    this.tvPinPin = tvPinPin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pin, parent, false);
    // Attaching happens before bind, so if bind then throws for a missing view, the root is
    // already a child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPinBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup returned null.
    int id;
    // Each lookup breaks out of missingId on null, so the return is reached only when all 31 views
    // were found; the lookup order decides which ID is reported. Example: if both tv_pin_msg and
    // tv_pin_pin are absent, the break happens at tv_pin_msg and only that name reaches the
    // message.
    missingId: {
      id = R.id.imageView2;
      // findChildViewById searches the views under rootView; its generic result is assigned
      // straight to ImageView, so a view with this ID but another type fails with
      // ClassCastException rather than returning null.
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

      id = R.id.linear_pin;
      LinearLayout linearPin = ViewBindings.findChildViewById(rootView, id);
      if (linearPin == null) {
        break missingId;
      }

      id = R.id.ll_pin_backspace;
      LinearLayout llPinBackspace = ViewBindings.findChildViewById(rootView, id);
      if (llPinBackspace == null) {
        break missingId;
      }

      id = R.id.ll_pin_cancel;
      LinearLayout llPinCancel = ViewBindings.findChildViewById(rootView, id);
      if (llPinCancel == null) {
        break missingId;
      }

      id = R.id.ll_pin_number0;
      LinearLayout llPinNumber0 = ViewBindings.findChildViewById(rootView, id);
      if (llPinNumber0 == null) {
        break missingId;
      }

      id = R.id.ll_pin_number1;
      LinearLayout llPinNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (llPinNumber1 == null) {
        break missingId;
      }

      id = R.id.ll_pin_number2;
      LinearLayout llPinNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (llPinNumber2 == null) {
        break missingId;
      }

      id = R.id.ll_pin_number3;
      LinearLayout llPinNumber3 = ViewBindings.findChildViewById(rootView, id);
      if (llPinNumber3 == null) {
        break missingId;
      }

      id = R.id.ll_pin_number4;
      LinearLayout llPinNumber4 = ViewBindings.findChildViewById(rootView, id);
      if (llPinNumber4 == null) {
        break missingId;
      }

      id = R.id.ll_pin_number5;
      LinearLayout llPinNumber5 = ViewBindings.findChildViewById(rootView, id);
      if (llPinNumber5 == null) {
        break missingId;
      }

      id = R.id.ll_pin_number6;
      LinearLayout llPinNumber6 = ViewBindings.findChildViewById(rootView, id);
      if (llPinNumber6 == null) {
        break missingId;
      }

      id = R.id.ll_pin_number7;
      LinearLayout llPinNumber7 = ViewBindings.findChildViewById(rootView, id);
      if (llPinNumber7 == null) {
        break missingId;
      }

      id = R.id.ll_pin_number8;
      LinearLayout llPinNumber8 = ViewBindings.findChildViewById(rootView, id);
      if (llPinNumber8 == null) {
        break missingId;
      }

      id = R.id.ll_pin_number9;
      LinearLayout llPinNumber9 = ViewBindings.findChildViewById(rootView, id);
      if (llPinNumber9 == null) {
        break missingId;
      }

      id = R.id.ll_pin_submit;
      LinearLayout llPinSubmit = ViewBindings.findChildViewById(rootView, id);
      if (llPinSubmit == null) {
        break missingId;
      }

      id = R.id.payment_ll_keyboard;
      LinearLayout paymentLlKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (paymentLlKeyboard == null) {
        break missingId;
      }

      id = R.id.tv_pin_amount;
      TextView tvPinAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPinAmount == null) {
        break missingId;
      }

      id = R.id.tv_pin_msg;
      TextView tvPinMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvPinMsg == null) {
        break missingId;
      }

      id = R.id.tv_pin_number0;
      TextView tvPinNumber0 = ViewBindings.findChildViewById(rootView, id);
      if (tvPinNumber0 == null) {
        break missingId;
      }

      id = R.id.tv_pin_number1;
      TextView tvPinNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPinNumber1 == null) {
        break missingId;
      }

      id = R.id.tv_pin_number2;
      TextView tvPinNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPinNumber2 == null) {
        break missingId;
      }

      id = R.id.tv_pin_number3;
      TextView tvPinNumber3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPinNumber3 == null) {
        break missingId;
      }

      id = R.id.tv_pin_number4;
      TextView tvPinNumber4 = ViewBindings.findChildViewById(rootView, id);
      if (tvPinNumber4 == null) {
        break missingId;
      }

      id = R.id.tv_pin_number5;
      TextView tvPinNumber5 = ViewBindings.findChildViewById(rootView, id);
      if (tvPinNumber5 == null) {
        break missingId;
      }

      id = R.id.tv_pin_number6;
      TextView tvPinNumber6 = ViewBindings.findChildViewById(rootView, id);
      if (tvPinNumber6 == null) {
        break missingId;
      }

      id = R.id.tv_pin_number7;
      TextView tvPinNumber7 = ViewBindings.findChildViewById(rootView, id);
      if (tvPinNumber7 == null) {
        break missingId;
      }

      id = R.id.tv_pin_number8;
      TextView tvPinNumber8 = ViewBindings.findChildViewById(rootView, id);
      if (tvPinNumber8 == null) {
        break missingId;
      }

      id = R.id.tv_pin_number9;
      TextView tvPinNumber9 = ViewBindings.findChildViewById(rootView, id);
      if (tvPinNumber9 == null) {
        break missingId;
      }

      id = R.id.tv_pin_pin;
      TextView tvPinPin = ViewBindings.findChildViewById(rootView, id);
      if (tvPinPin == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; this cast runs only after every lookup succeeded, so a
      // wrong root type shows up as ClassCastException, not as a missing ID.
      return new DialogPinBinding((RelativeLayout) rootView, imageView2, imageView3, imageView4,
          linearPin, llPinBackspace, llPinCancel, llPinNumber0, llPinNumber1, llPinNumber2,
          llPinNumber3, llPinNumber4, llPinNumber5, llPinNumber6, llPinNumber7, llPinNumber8,
          llPinNumber9, llPinSubmit, paymentLlKeyboard, tvPinAmount, tvPinMsg, tvPinNumber0,
          tvPinNumber1, tvPinNumber2, tvPinNumber3, tvPinNumber4, tvPinNumber5, tvPinNumber6,
          tvPinNumber7, tvPinNumber8, tvPinNumber9, tvPinPin);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message,
    // and throws Resources.NotFoundException if rootView's resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers never get a partly bound object; a layout that lacks a required view always ends
    // here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
