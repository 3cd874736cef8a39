/*
 * Wraps the inflated select-transaction screen so callers reach its drawer icon, title, back row,
 * a RelativeLayout and six merchant LinearLayoutCompat entries through typed final fields instead
 * of repeated lookups. Both inflate overloads load the layout and hand its root to bind. bind
 * resolves each child by ID in a fixed order, then either returns a fully populated instance or
 * throws naming the first ID it could not find. The instance holds only view references and no
 * other state, so one binding belongs to one inflated view tree.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmetix.pos.R;

public final class ActivitySelectTransactionBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot. As its last step, bind casts the view it is given
   * to LinearLayoutCompat, so a root of any other class fails with ClassCastException before this
   * field is set.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView actionDrawer;

  @NonNull
  public final TextView actionTitle;

  @NonNull
  public final LinearLayoutCompat btnMerchantDailyTransactions;

  @NonNull
  public final LinearLayoutCompat btnMerchantDeleteTransactions;

  @NonNull
  public final LinearLayoutCompat btnMerchantPrintLastTransaction;

  @NonNull
  public final LinearLayoutCompat btnMerchantReport;

  @NonNull
  public final LinearLayoutCompat btnMerchantSearch;

  @NonNull
  public final LinearLayoutCompat btnMerchantTransactions;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RelativeLayout rel;

  /**
   * Private so that instances come only from bind, which calls it after every lookup has
   * succeeded; this is what lets each field be declared non-null.
   */
  private ActivitySelectTransactionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView actionDrawer, @NonNull TextView actionTitle,
      @NonNull LinearLayoutCompat btnMerchantDailyTransactions,
      @NonNull LinearLayoutCompat btnMerchantDeleteTransactions,
      @NonNull LinearLayoutCompat btnMerchantPrintLastTransaction,
      @NonNull LinearLayoutCompat btnMerchantReport,
      @NonNull LinearLayoutCompat btnMerchantSearch,
      @NonNull LinearLayoutCompat btnMerchantTransactions, @NonNull LinearLayout llBack,
      @NonNull RelativeLayout rel) {
    this.rootView = rootView;
    this.actionDrawer = actionDrawer;
    this.actionTitle = actionTitle;
    this.btnMerchantDailyTransactions = btnMerchantDailyTransactions;
    this.btnMerchantDeleteTransactions = btnMerchantDeleteTransactions;
    this.btnMerchantPrintLastTransaction = btnMerchantPrintLastTransaction;
    this.btnMerchantReport = btnMerchantReport;
    this.btnMerchantSearch = btnMerchantSearch;
    this.btnMerchantTransactions = btnMerchantTransactions;
    this.llBack = llBack;
    this.rel = rel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so layout_ attributes
    // on the root element are not applied until the root is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it. Attaching is left
    // false here so the call returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_select_transaction, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectTransactionBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the ID of the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.action_drawer;
      // The result type is inferred from this variable, so a view with this ID but of another
      // class throws ClassCastException here instead of reaching the missing-ID path.
      ImageView actionDrawer = ViewBindings.findChildViewById(rootView, id);
      if (actionDrawer == null) {
        break missingId;
      }

      id = R.id.action_title;
      TextView actionTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionTitle == null) {
        break missingId;
      }

      id = R.id.btn_merchant_daily_transactions;
      LinearLayoutCompat btnMerchantDailyTransactions = ViewBindings.findChildViewById(rootView, id);
      if (btnMerchantDailyTransactions == null) {
        break missingId;
      }

      id = R.id.btn_merchant_delete_transactions;
      LinearLayoutCompat btnMerchantDeleteTransactions = ViewBindings.findChildViewById(rootView, id);
      if (btnMerchantDeleteTransactions == null) {
        break missingId;
      }

      id = R.id.btn_merchant_print_last_transaction;
      LinearLayoutCompat btnMerchantPrintLastTransaction = ViewBindings.findChildViewById(rootView, id);
      if (btnMerchantPrintLastTransaction == null) {
        break missingId;
      }

      id = R.id.btn_merchant_report;
      LinearLayoutCompat btnMerchantReport = ViewBindings.findChildViewById(rootView, id);
      if (btnMerchantReport == null) {
        break missingId;
      }

      id = R.id.btn_merchant_search;
      LinearLayoutCompat btnMerchantSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnMerchantSearch == null) {
        break missingId;
      }

      id = R.id.btn_merchant_transactions;
      LinearLayoutCompat btnMerchantTransactions = ViewBindings.findChildViewById(rootView, id);
      if (btnMerchantTransactions == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.rel;
      RelativeLayout rel = ViewBindings.findChildViewById(rootView, id);
      if (rel == null) {
        break missingId;
      }

      // Reached only when none of the ten lookups returned null.
      return new ActivitySelectTransactionBinding((LinearLayoutCompat) rootView, actionDrawer,
          actionTitle, btnMerchantDailyTransactions, btnMerchantDeleteTransactions,
          btnMerchantPrintLastTransaction, btnMerchantReport, btnMerchantSearch,
          btnMerchantTransactions, llBack, rel);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. For
    // example, a layout lacking the back row leaves id at the ll_back ID, so the exception text
    // ends with that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
