/*
 * Binds a shift_item layout's button and two AppCompatTextView children under a LinearLayoutCompat
 * root to typed fields. The inflate overloads pass the inflated root to bind, which creates the
 * binding only if all three views are found and otherwise throws, naming the first missing ID.
 */
package com.selmetix.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmetix.pos.R;

public final class ShiftItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayoutCompat, so another root type fails
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button btnShiftTransactions;

  /**
   * Both text views are typed as AppCompatTextView; a view of another class under these IDs fails
   * the cast in bind.
   */
  @NonNull
  public final AppCompatTextView tvShiftDate;

  @NonNull
  public final AppCompatTextView tvShiftNum;

  /**
   * Private, so only bind builds instances, with all three views non-null.
   */
  private ShiftItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Button btnShiftTransactions, @NonNull AppCompatTextView tvShiftDate,
      @NonNull AppCompatTextView tvShiftNum) {
    this.rootView = rootView;
    this.btnShiftTransactions = btnShiftTransactions;
    this.tvShiftDate = tvShiftDate;
    this.tvShiftNum = tvShiftNum;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ShiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself; parent only supplies layout params.
    View root = inflater.inflate(R.layout.shift_item, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShiftItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    // Success returns inside this block; each failed lookup breaks out with id set to that view's
    // ID.
    missingId: {
      id = R.id.btn_shift_transactions;
      Button btnShiftTransactions = ViewBindings.findChildViewById(rootView, id);
      if (btnShiftTransactions == null) {
        break missingId;
      }

      id = R.id.tv_shift_date;
      AppCompatTextView tvShiftDate = ViewBindings.findChildViewById(rootView, id);
      if (tvShiftDate == null) {
        break missingId;
      }

      // Checked last, so with every view absent the message names btn_shift_transactions, not
      // tv_shift_num.
      id = R.id.tv_shift_num;
      AppCompatTextView tvShiftNum = ViewBindings.findChildViewById(rootView, id);
      if (tvShiftNum == null) {
        break missingId;
      }

      // The cast to LinearLayoutCompat happens only after all three lookups succeed.
      return new ShiftItemBinding((LinearLayoutCompat) rootView, btnShiftTransactions, tvShiftDate,
          tvShiftNum);
    }
    // Turns the ID into a name such as com.selmetix.pos:id/tv_shift_date for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
