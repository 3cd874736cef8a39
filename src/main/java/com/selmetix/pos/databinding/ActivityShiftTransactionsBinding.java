/*
 * Binds the activity_shift_transactions layout so callers get typed references to its twelve child
 * views without repeated lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind finds each required child by id, stops at the first one absent, and calls the private
 * constructor only when all were found. Every public field is therefore non-null and fixed for the
 * object's lifetime, and getRoot returns the LinearLayoutCompat under which they were found.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmetix.pos.R;

/**
 * This class contains a mapping between the Xml view definitions and the Java object representation.
 */
public final class ActivityShiftTransactionsBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which narrows the ViewBinding return type to
   * LinearLayoutCompat so callers need no cast.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Each public field below is assigned once, by the constructor, from a lookup in bind that was
   * already checked against null, so callers can use them without null checks.
   */
  @NonNull
  public final ImageView actionDrawer;

  @NonNull
  public final LinearLayoutCompat actionHeader;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayoutCompat llHeader;

  @NonNull
  public final LinearLayoutCompat llSum;

  @NonNull
  public final RecyclerView rvTransactions;

  @NonNull
  public final TextView tvShiftTransactionTitle;

  @NonNull
  public final AppCompatTextView tvTransactionAmount;

  @NonNull
  public final AppCompatTextView tvTransactionDate;

  @NonNull
  public final AppCompatTextView tvTransactionResult;

  @NonNull
  public final TextView tvTransactionTotal;

  @NonNull
  public final AppCompatTextView tvTransactionType;

  /**
   * Private, so bind is the only way to create an instance; the references are stored unchecked
   * because bind has already rejected every null.
   */
  private ActivityShiftTransactionsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView actionDrawer, @NonNull LinearLayoutCompat actionHeader,
      @NonNull LinearLayout llBack, @NonNull LinearLayoutCompat llHeader,
      @NonNull LinearLayoutCompat llSum, @NonNull RecyclerView rvTransactions,
      @NonNull TextView tvShiftTransactionTitle, @NonNull AppCompatTextView tvTransactionAmount,
      @NonNull AppCompatTextView tvTransactionDate, @NonNull AppCompatTextView tvTransactionResult,
      @NonNull TextView tvTransactionTotal, @NonNull AppCompatTextView tvTransactionType) {
    this.rootView = rootView;
    this.actionDrawer = actionDrawer;
    this.actionHeader = actionHeader;
    this.llBack = llBack;
    this.llHeader = llHeader;
    this.llSum = llSum;
    this.rvTransactions = rvTransactions;
    this.tvShiftTransactionTitle = tvShiftTransactionTitle;
    this.tvTransactionAmount = tvTransactionAmount;
    this.tvTransactionDate = tvTransactionDate;
    this.tvTransactionResult = tvTransactionResult;
    this.tvTransactionTotal = tvTransactionTotal;
    this.tvTransactionType = tvTransactionType;
  }

  /**
   * Returns the same root that was given to bind, the view that contains every other bound view.
   */
  @NonNull
  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; without a parent, the root's own
   * layout params from the XML are not applied.
   */
  @NonNull
  public static ActivityShiftTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShiftTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachment even when a parent is given, so the parent only supplies layout
    // params and inflate returns the layout's root rather than the parent, which is what bind must
    // receive.
    View root = inflater.inflate(R.layout.activity_shift_transactions, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks children in a fixed order and returns a binding only if all are present; a view found
   * with the wrong class throws ClassCastException at its assignment, because the generic lookup
   * result is cast to the declared type.
   */
  @NonNull
  public static ActivityShiftTransactionsBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.action_drawer;
      ImageView actionDrawer = ViewBindings.findChildViewById(rootView, id);
      if (actionDrawer == null) {
        break missingId;
      }

      id = R.id.action_header;
      LinearLayoutCompat actionHeader = ViewBindings.findChildViewById(rootView, id);
      if (actionHeader == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayoutCompat llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.ll_sum;
      LinearLayoutCompat llSum = ViewBindings.findChildViewById(rootView, id);
      if (llSum == null) {
        break missingId;
      }

      id = R.id.rv_transactions;
      RecyclerView rvTransactions = ViewBindings.findChildViewById(rootView, id);
      if (rvTransactions == null) {
        break missingId;
      }

      id = R.id.tv_shift_transaction_title;
      TextView tvShiftTransactionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShiftTransactionTitle == null) {
        break missingId;
      }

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

      id = R.id.tv_transaction_total;
      TextView tvTransactionTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionTotal == null) {
        break missingId;
      }

      id = R.id.tv_transaction_type;
      AppCompatTextView tvTransactionType = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionType == null) {
        break missingId;
      }

      // The root itself must be a LinearLayoutCompat, or this cast throws ClassCastException after
      // every child lookup has succeeded.
      return new ActivityShiftTransactionsBinding((LinearLayoutCompat) rootView, actionDrawer,
          actionHeader, llBack, llHeader, llSum, rvTransactions, tvShiftTransactionTitle,
          tvTransactionAmount, tvTransactionDate, tvTransactionResult, tvTransactionTotal,
          tvTransactionType);
    }
    // Example: if action_drawer is found but action_header is not, id still holds
    // R.id.action_header here, and the message ends with its full resource name in the form
    // package:id/action_header.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means neither bind nor the inflate overloads can hand
    // back a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
