/*
 * Holds direct references to the four text views of the transaction_item layout so callers can
 * fill in amount, date, result and type without repeated view lookups. The inflate overloads build
 * the view hierarchy and then pass it to bind. bind resolves every child by ID and either returns
 * a fully populated instance or throws. The constructor is private, so bind is the only route to
 * an instance.
 */
package com.selmetix.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmetix.pos.R;

public final class TransactionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvTransactionAmount;

  @NonNull
  public final AppCompatTextView tvTransactionDate;

  @NonNull
  public final AppCompatTextView tvTransactionResult;

  @NonNull
  public final AppCompatTextView tvTransactionType;

  private TransactionItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvTransactionAmount,
      @NonNull AppCompatTextView tvTransactionDate,
      @NonNull AppCompatTextView tvTransactionResult,
      @NonNull AppCompatTextView tvTransactionType) {
    this.rootView = rootView;
    this.tvTransactionAmount = tvTransactionAmount;
    this.tvTransactionDate = tvTransactionDate;
    this.tvTransactionResult = tvTransactionResult;
    this.tvTransactionType = tvTransactionType;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; attaching is done separately below, while a given
    // parent still supplies layout parameters during inflation.
    View root = inflater.inflate(R.layout.transaction_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first
    // absent view for the error message.
    missingId: {
      id = R.id.tv_transaction_amount;
      AppCompatTextView tvTransactionAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionAmount == null) {
        break missingId;
      }

      id = R.id.tv_transaction_date;
      AppCompatTextView tvTransactionDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionDate == null) {
        break missingId;
      }

      id = R.id.tv_transaction_result;
      AppCompatTextView tvTransactionResult = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionResult == null) {
        break missingId;
      }

      id = R.id.tv_transaction_type;
      AppCompatTextView tvTransactionType = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionType == null) {
        break missingId;
      }

      // Reached only when all four views were found; the root is cast to LinearLayoutCompat, the
      // type getRoot returns.
      return new TransactionItemBinding((LinearLayoutCompat) rootView, tvTransactionAmount,
          tvTransactionDate, tvTransactionResult, tvTransactionType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
