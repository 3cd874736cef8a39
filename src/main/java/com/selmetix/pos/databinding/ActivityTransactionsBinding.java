/*
 * Binds the views of the activity_transactions layout to typed final fields, so callers reach them
 * without doing their own id lookups. A caller either inflates the layout through one of the two
 * inflate methods, both of which end in bind, or passes an already inflated root straight to bind.
 * bind looks up fifteen ids beneath the root in a fixed order and builds the object only when
 * every one is found. Otherwise it throws, naming the first id it could not find. Apart from these
 * view references the object holds no state.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmetix.pos.R;

/**
 * Every field is final and is set once by the private constructor, so instances come only from
 * bind, directly or through inflate.
 */
public final class ActivityTransactionsBinding implements ViewBinding {
  /**
   * Holds the view passed to bind and is exposed through getRoot. bind casts it to
   * LinearLayoutCompat, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Each public field is the view found under the matching id in bind. Because bind returns only
   * after every lookup succeeds, none of them is null on a built instance.
   */
  @NonNull
  public final ImageView actionDrawer;

  @NonNull
  public final LinearLayoutCompat actionHeader;

  @NonNull
  public final Button btnTransactionEnd;

  @NonNull
  public final Button btnTransactionPrint;

  @NonNull
  public final Button btnTransactionStart;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayoutCompat llHeader;

  @NonNull
  public final LinearLayoutCompat llSum;

  @NonNull
  public final RecyclerView rvTransactions;

  @NonNull
  public final TextView tvTransactionActionDaily;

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
   * Called only from bind, after every argument has been checked for null; it stores the
   * references in the same order as its parameters.
   */
  private ActivityTransactionsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView actionDrawer, @NonNull LinearLayoutCompat actionHeader,
      @NonNull Button btnTransactionEnd, @NonNull Button btnTransactionPrint,
      @NonNull Button btnTransactionStart, @NonNull LinearLayout llBack,
      @NonNull LinearLayoutCompat llHeader, @NonNull LinearLayoutCompat llSum,
      @NonNull RecyclerView rvTransactions, @NonNull TextView tvTransactionActionDaily,
      @NonNull AppCompatTextView tvTransactionAmount, @NonNull AppCompatTextView tvTransactionDate,
      @NonNull AppCompatTextView tvTransactionResult, @NonNull TextView tvTransactionTotal,
      @NonNull AppCompatTextView tvTransactionType) {
    this.rootView = rootView;
    this.actionDrawer = actionDrawer;
    this.actionHeader = actionHeader;
    this.btnTransactionEnd = btnTransactionEnd;
    this.btnTransactionPrint = btnTransactionPrint;
    this.btnTransactionStart = btnTransactionStart;
    this.llBack = llBack;
    this.llHeader = llHeader;
    this.llSum = llSum;
    this.rvTransactions = rvTransactions;
    this.tvTransactionActionDaily = tvTransactionActionDaily;
    this.tvTransactionAmount = tvTransactionAmount;
    this.tvTransactionDate = tvTransactionDate;
    this.tvTransactionResult = tvTransactionResult;
    this.tvTransactionTotal = tvTransactionTotal;
    this.tvTransactionType = tvTransactionType;
  }

  /**
   * Returns the same object that was handed to bind, typed as LinearLayoutCompat rather than plain
   * View.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere; the caller must place it in the view tree.
   */
  @NonNull
  public static ActivityTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false even when attaching, because LayoutInflater would
    // otherwise return the parent instead of the new root; giving parent still lets it supply
    // layout parameters for the root.
    View root = inflater.inflate(R.layout.activity_transactions, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already attached at this point, so if bind throws, it stays inside parent.
    return bind(root);
  }

  /**
   * Looks up each required id with ViewBindings.findChildViewById, which searches beneath rootView
   * and yields null when nothing carries that id.
   */
  @NonNull
  public static ActivityTransactionsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error message.
    int id;
    missingId: {
      // id is set before each lookup so that at the break it holds exactly the id that failed.
      // Example: if btn_transaction_print and ll_sum are both absent, the break happens at
      // btn_transaction_print and only that name is reported.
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

      id = R.id.btn_transaction_end;
      Button btnTransactionEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnTransactionEnd == null) {
        break missingId;
      }

      id = R.id.btn_transaction_print;
      Button btnTransactionPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnTransactionPrint == null) {
        break missingId;
      }

      id = R.id.btn_transaction_start;
      Button btnTransactionStart = ViewBindings.findChildViewById(rootView, id);
      if (btnTransactionStart == null) {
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

      id = R.id.tv_transaction_action_daily;
      TextView tvTransactionActionDaily = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionActionDaily == null) {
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

      // Reached only when all fifteen lookups returned views. No earlier step checks rootView's
      // type, so the cast is the point where a wrong root fails.
      return new ActivityTransactionsBinding((LinearLayoutCompat) rootView, actionDrawer,
          actionHeader, btnTransactionEnd, btnTransactionPrint, btnTransactionStart, llBack,
          llHeader, llSum, rvTransactions, tvTransactionActionDaily, tvTransactionAmount,
          tvTransactionDate, tvTransactionResult, tvTransactionTotal, tvTransactionType);
    }
    // Turns the numeric id into its full resource name of the form package:type/entry, so the
    // message is readable. Callers must expect a NullPointerException here rather than a dedicated
    // exception type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
