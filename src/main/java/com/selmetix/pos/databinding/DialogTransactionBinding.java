/*
 * Binds the dialog_transaction layout's ten required child views to typed fields: two buttons, one
 * image view and seven text views under a LinearLayout root. Either inflate overload inflates the
 * layout and hands the root to bind. Bind looks each ID up in turn and calls the private
 * constructor only when every lookup succeeds; otherwise it throws, naming the first ID it could
 * not find. The binding only keeps references, set once, and writes no text or image itself.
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

public final class DialogTransactionBinding implements ViewBinding {
  /**
   * Private root reference, exposed by getRoot as a LinearLayout; bind's cast makes any other root
   * type fail with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDialogTransactionCancel;

  @NonNull
  public final Button btnDialogTransactionSubmit;

  /**
   * The only image view; bind sets nothing on it, so what it shows is left to the code holding the
   * binding.
   */
  @NonNull
  public final ImageView ivDialogTransactionType;

  /**
   * The seven text views are declared and looked up in alphabetical order of their names, from
   * amount to tracking, which is also the order in which bind checks for a missing one.
   */
  @NonNull
  public final TextView tvDialogTransactionAmount;

  @NonNull
  public final TextView tvDialogTransactionCard;

  @NonNull
  public final TextView tvDialogTransactionDate;

  @NonNull
  public final TextView tvDialogTransactionExtra;

  @NonNull
  public final TextView tvDialogTransactionReference;

  @NonNull
  public final TextView tvDialogTransactionTitle;

  @NonNull
  public final TextView tvDialogTransactionTracking;

  /**
   * Reachable only from bind, so every instance has all ten views non-null.
   */
  private DialogTransactionBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDialogTransactionCancel, @NonNull Button btnDialogTransactionSubmit,
      @NonNull ImageView ivDialogTransactionType, @NonNull TextView tvDialogTransactionAmount,
      @NonNull TextView tvDialogTransactionCard, @NonNull TextView tvDialogTransactionDate,
      @NonNull TextView tvDialogTransactionExtra, @NonNull TextView tvDialogTransactionReference,
      @NonNull TextView tvDialogTransactionTitle, @NonNull TextView tvDialogTransactionTracking) {
    // Reference copies only; the views stay owned by the tree under rootView.
    this.rootView = rootView;
    this.btnDialogTransactionCancel = btnDialogTransactionCancel;
    this.btnDialogTransactionSubmit = btnDialogTransactionSubmit;
    this.ivDialogTransactionType = ivDialogTransactionType;
    this.tvDialogTransactionAmount = tvDialogTransactionAmount;
    this.tvDialogTransactionCard = tvDialogTransactionCard;
    this.tvDialogTransactionDate = tvDialogTransactionDate;
    this.tvDialogTransactionExtra = tvDialogTransactionExtra;
    this.tvDialogTransactionReference = tvDialogTransactionReference;
    this.tvDialogTransactionTitle = tvDialogTransactionTitle;
    this.tvDialogTransactionTracking = tvDialogTransactionTracking;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are generated for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, which bind needs, rather than
    // parent; parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_transaction, parent, false);
    // A true flag with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTransactionBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    // Falling out of this block happens only through a break, with id holding the ID that failed;
    // success returns from inside.
    missingId: {
      // Cancel is checked first, so a layout with none of these views reports
      // btn_dialog_transaction_cancel.
      id = R.id.btn_dialog_transaction_cancel;
      Button btnDialogTransactionCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogTransactionCancel == null) {
        break missingId;
      }

      id = R.id.btn_dialog_transaction_submit;
      Button btnDialogTransactionSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogTransactionSubmit == null) {
        break missingId;
      }

      // findChildViewById searches the children of rootView, so this ID set on rootView itself
      // would still count as missing.
      id = R.id.iv_dialog_transaction_type;
      ImageView ivDialogTransactionType = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogTransactionType == null) {
        break missingId;
      }

      id = R.id.tv_dialog_transaction_amount;
      TextView tvDialogTransactionAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTransactionAmount == null) {
        break missingId;
      }

      id = R.id.tv_dialog_transaction_card;
      TextView tvDialogTransactionCard = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTransactionCard == null) {
        break missingId;
      }

      id = R.id.tv_dialog_transaction_date;
      TextView tvDialogTransactionDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTransactionDate == null) {
        break missingId;
      }

      id = R.id.tv_dialog_transaction_extra;
      TextView tvDialogTransactionExtra = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTransactionExtra == null) {
        break missingId;
      }

      id = R.id.tv_dialog_transaction_reference;
      TextView tvDialogTransactionReference = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTransactionReference == null) {
        break missingId;
      }

      id = R.id.tv_dialog_transaction_title;
      TextView tvDialogTransactionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTransactionTitle == null) {
        break missingId;
      }

      id = R.id.tv_dialog_transaction_tracking;
      TextView tvDialogTransactionTracking = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTransactionTracking == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all ten lookups succeed, so a missing view is
      // reported ahead of a wrong root type.
      return new DialogTransactionBinding((LinearLayout) rootView, btnDialogTransactionCancel,
          btnDialogTransactionSubmit, ivDialogTransactionType, tvDialogTransactionAmount,
          tvDialogTransactionCard, tvDialogTransactionDate, tvDialogTransactionExtra,
          tvDialogTransactionReference, tvDialogTransactionTitle, tvDialogTransactionTracking);
    }
    // Converts the numeric ID to a name such as com.selmetix.pos:id/tv_dialog_transaction_title
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Views found before the failure are discarded; no partial binding escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
