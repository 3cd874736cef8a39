/*
 * Gives direct, typed references to every view with an id in the activity_main layout, so callers
 * reach them without their own lookups. Instances come from the static factories: inflate builds
 * the layout and passes its root to bind, and bind works on a root inflated elsewhere. bind looks
 * each id up under the root in a fixed order and constructs the binding only when every lookup
 * returns a view. The constructor is private and every field is final, so each binding keeps one
 * fixed set of view references.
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

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.selmetix.pos.R;

/**
 * Implementing ViewBinding lets generic code ask any binding for its root through getRoot without
 * knowing this concrete class.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * rootView is private and reachable only through getRoot; it is the same view that bind
   * received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnApiCancel;

  /**
   * Despite the btn prefix, btnBalance, btnBill, btnPayment and btnVoucher are LinearLayout
   * fields, not Button; changing one of their types means changing the field, the constructor
   * parameter and the local in bind together.
   */
  @NonNull
  public final LinearLayout btnBalance;

  @NonNull
  public final LinearLayout btnBill;

  @NonNull
  public final Button btnDirectMobile;

  @NonNull
  public final Button btnMerchantMenu;

  @NonNull
  public final Button btnMsgCancel;

  @NonNull
  public final Button btnMsgOk;

  @NonNull
  public final LinearLayout btnPayment;

  @NonNull
  public final Button btnPrintCustomerNo;

  @NonNull
  public final Button btnPrintCustomerYes;

  @NonNull
  public final Button btnPrintMerchantNo;

  @NonNull
  public final Button btnPrintMerchantYes;

  @NonNull
  public final Button btnPrintRemaining;

  @NonNull
  public final Button btnSettings;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final Button btnTest;

  @NonNull
  public final LinearLayout btnVoucher;

  @NonNull
  public final ImageView imgMsg;

  @NonNull
  public final ImageView ivAdviceIndicator;

  @NonNull
  public final ImageView ivReverseIndicator;

  @NonNull
  public final LinearLayout llDirectMobile;

  @NonNull
  public final LinearLayout llHome;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final LinearLayout llMsg;

  @NonNull
  public final LinearLayout llMsgResult;

  @NonNull
  public final LinearLayout llPrintCustomer;

  @NonNull
  public final LinearLayout llPrintMerchant;

  @NonNull
  public final LinearLayout llTimer;

  /**
   * progressCircular is typed as the Material Components CircularProgressIndicator, not a platform
   * widget, so the view under that id must be that class or a subclass.
   */
  @NonNull
  public final CircularProgressIndicator progressCircular;

  @NonNull
  public final TextView tvMainMerchant;

  @NonNull
  public final TextView tvMainShop;

  @NonNull
  public final TextView tvMainTerminal;

  @NonNull
  public final TextView tvMsgAmount;

  @NonNull
  public final TextView tvMsgBank;

  @NonNull
  public final TextView tvMsgCard;

  @NonNull
  public final TextView tvMsgMerchant;

  @NonNull
  public final TextView tvMsgRrn;

  @NonNull
  public final TextView tvMsgTerminal;

  @NonNull
  public final TextView tvMsgTracking;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvTest;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null. Many
   * parameters share a type, so swapping two TextView or Button arguments here or at the call in
   * bind would still compile yet leave fields pointing at the wrong views.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull Button btnApiCancel,
      @NonNull LinearLayout btnBalance, @NonNull LinearLayout btnBill,
      @NonNull Button btnDirectMobile, @NonNull Button btnMerchantMenu,
      @NonNull Button btnMsgCancel, @NonNull Button btnMsgOk, @NonNull LinearLayout btnPayment,
      @NonNull Button btnPrintCustomerNo, @NonNull Button btnPrintCustomerYes,
      @NonNull Button btnPrintMerchantNo, @NonNull Button btnPrintMerchantYes,
      @NonNull Button btnPrintRemaining, @NonNull Button btnSettings, @NonNull Button btnStart,
      @NonNull Button btnTest, @NonNull LinearLayout btnVoucher, @NonNull ImageView imgMsg,
      @NonNull ImageView ivAdviceIndicator, @NonNull ImageView ivReverseIndicator,
      @NonNull LinearLayout llDirectMobile, @NonNull LinearLayout llHome,
      @NonNull LinearLayout llMenu, @NonNull LinearLayout llMsg, @NonNull LinearLayout llMsgResult,
      @NonNull LinearLayout llPrintCustomer, @NonNull LinearLayout llPrintMerchant,
      @NonNull LinearLayout llTimer, @NonNull CircularProgressIndicator progressCircular,
      @NonNull TextView tvMainMerchant, @NonNull TextView tvMainShop,
      @NonNull TextView tvMainTerminal, @NonNull TextView tvMsgAmount, @NonNull TextView tvMsgBank,
      @NonNull TextView tvMsgCard, @NonNull TextView tvMsgMerchant, @NonNull TextView tvMsgRrn,
      @NonNull TextView tvMsgTerminal, @NonNull TextView tvMsgTracking, @NonNull TextView tvResult,
      @NonNull TextView tvTest, @NonNull TextView tvTimer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnApiCancel = btnApiCancel;
    this.btnBalance = btnBalance;
    this.btnBill = btnBill;
    this.btnDirectMobile = btnDirectMobile;
    this.btnMerchantMenu = btnMerchantMenu;
    this.btnMsgCancel = btnMsgCancel;
    this.btnMsgOk = btnMsgOk;
    this.btnPayment = btnPayment;
    this.btnPrintCustomerNo = btnPrintCustomerNo;
    this.btnPrintCustomerYes = btnPrintCustomerYes;
    this.btnPrintMerchantNo = btnPrintMerchantNo;
    this.btnPrintMerchantYes = btnPrintMerchantYes;
    this.btnPrintRemaining = btnPrintRemaining;
    this.btnSettings = btnSettings;
    this.btnStart = btnStart;
    this.btnTest = btnTest;
    this.btnVoucher = btnVoucher;
    this.imgMsg = imgMsg;
    this.ivAdviceIndicator = ivAdviceIndicator;
    this.ivReverseIndicator = ivReverseIndicator;
    this.llDirectMobile = llDirectMobile;
    this.llHome = llHome;
    this.llMenu = llMenu;
    this.llMsg = llMsg;
    this.llMsgResult = llMsgResult;
    this.llPrintCustomer = llPrintCustomer;
    this.llPrintMerchant = llPrintMerchant;
    this.llTimer = llTimer;
    this.progressCircular = progressCircular;
    this.tvMainMerchant = tvMainMerchant;
    this.tvMainShop = tvMainShop;
    this.tvMainTerminal = tvMainTerminal;
    this.tvMsgAmount = tvMsgAmount;
    this.tvMsgBank = tvMsgBank;
    this.tvMsgCard = tvMsgCard;
    this.tvMsgMerchant = tvMsgMerchant;
    this.tvMsgRrn = tvMsgRrn;
    this.tvMsgTerminal = tvMsgTerminal;
    this.tvMsgTracking = tvMsgTracking;
    this.tvResult = tvResult;
    this.tvTest = tvTest;
    this.tvTimer = tvTimer;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows the return type from View to LinearLayout, so callers get the root's concrete type
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root is left detached, and with no parent
   * the inflater has no container from which to build LayoutParams for it.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is still handed to the inflater when attachToParent is false, so the root's
   * LayoutParams can be generated for that container without adding the view to it.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater so that it returns the layout's own root rather than
    // the parent; attaching, when asked for, happens in the next step instead.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Calling this with attachToParent true and a null parent ends in a NullPointerException on
    // the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not the root was attached, the same root view is handed to bind, so both
    // factories resolve views identically.
    return bind(root);
  }

  /**
   * Accepts a root inflated by any caller. Every listed id must resolve below rootView, and
   * rootView itself must be a LinearLayout, or the cast at the end throws ClassCastException after
   * all lookups have succeeded.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // A labeled block rather than a loop: break missingId jumps past the return statement inside
    // it, so control only reaches the code after the block when some lookup came back null.
    missingId: {
      // id is assigned before each lookup, so when a lookup fails id already holds the resource id
      // of the view that was not found. The lookups follow the field order.
      id = R.id.btn_api_cancel;
      // findChildViewById is generic, so the result is cast to the declared local type. A view
      // that exists under this id but is not a Button throws ClassCastException here instead of
      // taking the break.
      Button btnApiCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnApiCancel == null) {
        break missingId;
      }

      id = R.id.btn_balance;
      // The same rule holds for each LinearLayout lookup: a view of another type under btn_balance
      // fails with a cast error rather than being reported as missing.
      LinearLayout btnBalance = ViewBindings.findChildViewById(rootView, id);
      if (btnBalance == null) {
        break missingId;
      }

      id = R.id.btn_bill;
      LinearLayout btnBill = ViewBindings.findChildViewById(rootView, id);
      if (btnBill == null) {
        break missingId;
      }

      id = R.id.btn_direct_mobile;
      Button btnDirectMobile = ViewBindings.findChildViewById(rootView, id);
      if (btnDirectMobile == null) {
        break missingId;
      }

      id = R.id.btn_merchant_menu;
      Button btnMerchantMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMerchantMenu == null) {
        break missingId;
      }

      id = R.id.btn_msg_cancel;
      Button btnMsgCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnMsgCancel == null) {
        break missingId;
      }

      id = R.id.btn_msg_ok;
      Button btnMsgOk = ViewBindings.findChildViewById(rootView, id);
      if (btnMsgOk == null) {
        break missingId;
      }

      id = R.id.btn_payment;
      LinearLayout btnPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnPayment == null) {
        break missingId;
      }

      // The customer and merchant print prompts use separate yes and no buttons, each with its own
      // id, so each of the four must be present for the binding to be built.
      id = R.id.btn_print_customer_no;
      Button btnPrintCustomerNo = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintCustomerNo == null) {
        break missingId;
      }

      id = R.id.btn_print_customer_yes;
      Button btnPrintCustomerYes = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintCustomerYes == null) {
        break missingId;
      }

      id = R.id.btn_print_merchant_no;
      Button btnPrintMerchantNo = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintMerchantNo == null) {
        break missingId;
      }

      id = R.id.btn_print_merchant_yes;
      Button btnPrintMerchantYes = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintMerchantYes == null) {
        break missingId;
      }

      id = R.id.btn_print_remaining;
      Button btnPrintRemaining = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintRemaining == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      Button btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.btn_start;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btn_test;
      Button btnTest = ViewBindings.findChildViewById(rootView, id);
      if (btnTest == null) {
        break missingId;
      }

      id = R.id.btn_voucher;
      LinearLayout btnVoucher = ViewBindings.findChildViewById(rootView, id);
      if (btnVoucher == null) {
        break missingId;
      }

      id = R.id.img_msg;
      ImageView imgMsg = ViewBindings.findChildViewById(rootView, id);
      if (imgMsg == null) {
        break missingId;
      }

      // The two indicator images are looked up as ImageView, so any ImageView subclass placed
      // under these ids also satisfies the lookup.
      id = R.id.iv_advice_indicator;
      ImageView ivAdviceIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivAdviceIndicator == null) {
        break missingId;
      }

      id = R.id.iv_reverse_indicator;
      ImageView ivReverseIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivReverseIndicator == null) {
        break missingId;
      }

      id = R.id.ll_direct_mobile;
      LinearLayout llDirectMobile = ViewBindings.findChildViewById(rootView, id);
      if (llDirectMobile == null) {
        break missingId;
      }

      id = R.id.ll_home;
      LinearLayout llHome = ViewBindings.findChildViewById(rootView, id);
      if (llHome == null) {
        break missingId;
      }

      id = R.id.ll_menu;
      LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.ll_msg;
      LinearLayout llMsg = ViewBindings.findChildViewById(rootView, id);
      if (llMsg == null) {
        break missingId;
      }

      id = R.id.ll_msg_result;
      LinearLayout llMsgResult = ViewBindings.findChildViewById(rootView, id);
      if (llMsgResult == null) {
        break missingId;
      }

      id = R.id.ll_print_customer;
      LinearLayout llPrintCustomer = ViewBindings.findChildViewById(rootView, id);
      if (llPrintCustomer == null) {
        break missingId;
      }

      id = R.id.ll_print_merchant;
      LinearLayout llPrintMerchant = ViewBindings.findChildViewById(rootView, id);
      if (llPrintMerchant == null) {
        break missingId;
      }

      id = R.id.ll_timer;
      LinearLayout llTimer = ViewBindings.findChildViewById(rootView, id);
      if (llTimer == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      // For example, if progress_circular is a plain ProgressBar rather than a
      // CircularProgressIndicator, this line throws ClassCastException even though the id exists.
      CircularProgressIndicator progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.tv_main_merchant;
      TextView tvMainMerchant = ViewBindings.findChildViewById(rootView, id);
      if (tvMainMerchant == null) {
        break missingId;
      }

      id = R.id.tv_main_shop;
      TextView tvMainShop = ViewBindings.findChildViewById(rootView, id);
      if (tvMainShop == null) {
        break missingId;
      }

      id = R.id.tv_main_terminal;
      TextView tvMainTerminal = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTerminal == null) {
        break missingId;
      }

      id = R.id.tv_msg_amount;
      TextView tvMsgAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgAmount == null) {
        break missingId;
      }

      id = R.id.tv_msg_bank;
      TextView tvMsgBank = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgBank == null) {
        break missingId;
      }

      id = R.id.tv_msg_card;
      TextView tvMsgCard = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgCard == null) {
        break missingId;
      }

      id = R.id.tv_msg_merchant;
      TextView tvMsgMerchant = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgMerchant == null) {
        break missingId;
      }

      id = R.id.tv_msg_rrn;
      TextView tvMsgRrn = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgRrn == null) {
        break missingId;
      }

      id = R.id.tv_msg_terminal;
      TextView tvMsgTerminal = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTerminal == null) {
        break missingId;
      }

      id = R.id.tv_msg_tracking;
      TextView tvMsgTracking = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTracking == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_test;
      TextView tvTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // tv_title is the last lookup, so a layout lacking only this view still runs every earlier
      // lookup before the failure is reported.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The arguments follow the constructor's parameter
      // order exactly, and the cast of rootView happens only here, after all children were found.
      return new ActivityMainBinding((LinearLayout) rootView, btnApiCancel, btnBalance, btnBill,
          btnDirectMobile, btnMerchantMenu, btnMsgCancel, btnMsgOk, btnPayment, btnPrintCustomerNo,
          btnPrintCustomerYes, btnPrintMerchantNo, btnPrintMerchantYes, btnPrintRemaining,
          btnSettings, btnStart, btnTest, btnVoucher, imgMsg, ivAdviceIndicator, ivReverseIndicator,
          llDirectMobile, llHome, llMenu, llMsg, llMsgResult, llPrintCustomer, llPrintMerchant,
          llTimer, progressCircular, tvMainMerchant, tvMainShop, tvMainTerminal, tvMsgAmount,
          tvMsgBank, tvMsgCard, tvMsgMerchant, tvMsgRrn, tvMsgTerminal, tvMsgTracking, tvResult,
          tvTest, tvTimer, tvTitle);
    }
    // Only the first missing id in lookup order is reported, even if several are absent. The name
    // comes back as package:type/entry, e.g. a missing btn_start gives
    // "com.selmetix.pos:id/btn_start".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the type thrown for a missing view, carrying a message such as
    // "Missing required view with ID: com.selmetix.pos:id/btn_start", so callers cannot tell it
    // apart by type from other null errors.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
