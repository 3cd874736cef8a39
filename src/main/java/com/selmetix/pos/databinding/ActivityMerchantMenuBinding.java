/*
 * Wraps the activity_merchant_menu layout in a typed holder, so callers reach its views through
 * fields instead of repeated id lookups. Callers either use inflate, which builds the view tree
 * and passes it to bind, or call bind directly on a tree inflated elsewhere. bind looks up each of
 * the fifteen child views by id. Only when all of them are found does it call the private
 * constructor, so every public field of a returned instance is non-null. A missing view stops the
 * lookups at once and raises a NullPointerException that names that view's resource.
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

/**
 * Fields are final, so the holder keeps the view references captured at bind time and never
 * queries the tree again; views swapped into the layout later are not reflected here.
 */
public final class ActivityMerchantMenuBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed through getRoot; bind fills it by
   * casting its argument to LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView actionDrawer;

  @NonNull
  public final TextView actionTitle;

  /**
   * The btnMerchant* fields are LinearLayoutCompat containers rather than Button widgets, matching
   * the types bind requests for those ids.
   */
  @NonNull
  public final LinearLayoutCompat btnMerchantChangePass;

  @NonNull
  public final LinearLayoutCompat btnMerchantDailyTransactions;

  @NonNull
  public final LinearLayoutCompat btnMerchantPrintLastTransaction;

  @NonNull
  public final LinearLayoutCompat btnMerchantPrintSpecs;

  @NonNull
  public final LinearLayoutCompat btnMerchantReport;

  @NonNull
  public final LinearLayoutCompat btnMerchantSearch;

  @NonNull
  public final LinearLayoutCompat btnMerchantSelectTransaction;

  @NonNull
  public final LinearLayoutCompat btnMerchantShift;

  @NonNull
  public final LinearLayoutCompat btnMerchantSystem;

  @NonNull
  public final LinearLayoutCompat btnMerchantTerminalSetting;

  @NonNull
  public final LinearLayoutCompat btnMerchantTransactions;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RelativeLayout rel;

  /**
   * Private, so bind is the only way to build an instance, and bind has already checked every
   * argument for null before calling it.
   */
  private ActivityMerchantMenuBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView actionDrawer, @NonNull TextView actionTitle,
      @NonNull LinearLayoutCompat btnMerchantChangePass,
      @NonNull LinearLayoutCompat btnMerchantDailyTransactions,
      @NonNull LinearLayoutCompat btnMerchantPrintLastTransaction,
      @NonNull LinearLayoutCompat btnMerchantPrintSpecs,
      @NonNull LinearLayoutCompat btnMerchantReport,
      @NonNull LinearLayoutCompat btnMerchantSearch,
      @NonNull LinearLayoutCompat btnMerchantSelectTransaction,
      @NonNull LinearLayoutCompat btnMerchantShift,
      @NonNull LinearLayoutCompat btnMerchantSystem,
      @NonNull LinearLayoutCompat btnMerchantTerminalSetting,
      @NonNull LinearLayoutCompat btnMerchantTransactions, @NonNull LinearLayout llBack,
      @NonNull RelativeLayout rel) {
    this.rootView = rootView;
    this.actionDrawer = actionDrawer;
    this.actionTitle = actionTitle;
    this.btnMerchantChangePass = btnMerchantChangePass;
    this.btnMerchantDailyTransactions = btnMerchantDailyTransactions;
    this.btnMerchantPrintLastTransaction = btnMerchantPrintLastTransaction;
    this.btnMerchantPrintSpecs = btnMerchantPrintSpecs;
    this.btnMerchantReport = btnMerchantReport;
    this.btnMerchantSearch = btnMerchantSearch;
    this.btnMerchantSelectTransaction = btnMerchantSelectTransaction;
    this.btnMerchantShift = btnMerchantShift;
    this.btnMerchantSystem = btnMerchantSystem;
    this.btnMerchantTerminalSetting = btnMerchantTerminalSetting;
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
  public static ActivityMerchantMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMerchantMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can build matching layout parameters for the root;
    // attachment is always false here and done separately below, so bind receives the layout's own
    // root rather than parent.
    View root = inflater.inflate(R.layout.activity_merchant_menu, parent, false);
    // parent must be non-null when attachToParent is true; with a null parent the addView call
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMerchantMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block to the error path after it; reaching
    // the return inside means all fifteen views were found.
    missingId: {
      id = R.id.action_drawer;
      // findChildViewById is generic, so its result is cast to the declared type at assignment; a
      // view that has this id but a different class throws ClassCastException instead of yielding
      // null.
      ImageView actionDrawer = ViewBindings.findChildViewById(rootView, id);
      if (actionDrawer == null) {
        break missingId;
      }

      id = R.id.action_title;
      TextView actionTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionTitle == null) {
        break missingId;
      }

      id = R.id.btn_merchant_change_pass;
      LinearLayoutCompat btnMerchantChangePass = ViewBindings.findChildViewById(rootView, id);
      if (btnMerchantChangePass == null) {
        break missingId;
      }

      id = R.id.btn_merchant_daily_transactions;
      LinearLayoutCompat btnMerchantDailyTransactions = ViewBindings.findChildViewById(rootView, id);
      if (btnMerchantDailyTransactions == null) {
        break missingId;
      }

      id = R.id.btn_merchant_print_last_transaction;
      LinearLayoutCompat btnMerchantPrintLastTransaction = ViewBindings.findChildViewById(rootView, id);
      if (btnMerchantPrintLastTransaction == null) {
        break missingId;
      }

      id = R.id.btn_merchant_print_specs;
      LinearLayoutCompat btnMerchantPrintSpecs = ViewBindings.findChildViewById(rootView, id);
      if (btnMerchantPrintSpecs == null) {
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

      id = R.id.btn_merchant_select_transaction;
      LinearLayoutCompat btnMerchantSelectTransaction = ViewBindings.findChildViewById(rootView, id);
      if (btnMerchantSelectTransaction == null) {
        break missingId;
      }

      id = R.id.btn_merchant_shift;
      LinearLayoutCompat btnMerchantShift = ViewBindings.findChildViewById(rootView, id);
      if (btnMerchantShift == null) {
        break missingId;
      }

      id = R.id.btn_merchant_system;
      LinearLayoutCompat btnMerchantSystem = ViewBindings.findChildViewById(rootView, id);
      if (btnMerchantSystem == null) {
        break missingId;
      }

      id = R.id.btn_merchant_terminal_setting;
      LinearLayoutCompat btnMerchantTerminalSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnMerchantTerminalSetting == null) {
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

      return new ActivityMerchantMenuBinding((LinearLayoutCompat) rootView, actionDrawer,
          actionTitle, btnMerchantChangePass, btnMerchantDailyTransactions,
          btnMerchantPrintLastTransaction, btnMerchantPrintSpecs, btnMerchantReport,
          btnMerchantSearch, btnMerchantSelectTransaction, btnMerchantShift, btnMerchantSystem,
          btnMerchantTerminalSetting, btnMerchantTransactions, llBack, rel);
    }
    // id still holds the value set just before the failed lookup, so only the first missing view
    // in lookup order is named; if both action_title and rel are absent, the message names
    // action_title.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name in package:type/entry form, not the bare number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
