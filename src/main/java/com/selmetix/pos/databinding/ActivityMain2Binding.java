/*
 * Binds the views of the activity_main2 layout to typed, final fields so that callers can reach
 * them without looking them up by ID themselves. Both inflate overloads inflate the layout and
 * then pass its root to bind. bind looks up every required child by its ID in a fixed order and
 * stops at the first one it cannot find. In that case it throws a NullPointerException that names
 * the resource; otherwise it passes the root, cast to LinearLayout, and each found view to the
 * private constructor. A binding holds references into one inflated view tree and never changes
 * after it is built, so getting fresh views means inflating or binding again.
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
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 * Each public field refers to the descendant of getRoot() that has the matching layout ID.
 */
public final class ActivityMain2Binding implements ViewBinding {
  /**
   * The view handed to bind, after the cast to LinearLayout. It is kept private and exposed
   * through getRoot().
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every view field is assigned exactly once, in the constructor, and cannot be reassigned. Its
   * declared type must agree with the view the layout gives that ID, because the typed local in
   * bind is assigned from a generic lookup and a mismatch fails there with a ClassCastException.
   */
  @NonNull
  public final Button btnApiCancel;

  /**
   * btnBalance is declared as a LinearLayout, not a Button, as are btnBill, btnPayment and
   * btnVoucher. Only LinearLayout and View methods are available on them here.
   */
  @NonNull
  public final LinearLayout btnBalance;

  @NonNull
  public final LinearLayout btnBill;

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
   * A Material CircularProgressIndicator, so changing it in the layout to a plain ProgressBar
   * would break the typed lookup in bind.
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
   * The constructor stores each argument as given and checks nothing, since bind has already
   * rejected nulls. Many parameters share a type, for example fourteen TextViews, so swapping two
   * of them at the call in bind would still compile but would bind the wrong views to the fields.
   */
  private ActivityMain2Binding(@NonNull LinearLayout rootView, @NonNull Button btnApiCancel,
      @NonNull LinearLayout btnBalance, @NonNull LinearLayout btnBill,
      @NonNull Button btnMerchantMenu, @NonNull Button btnMsgCancel, @NonNull Button btnMsgOk,
      @NonNull LinearLayout btnPayment, @NonNull Button btnPrintCustomerNo,
      @NonNull Button btnPrintCustomerYes, @NonNull Button btnPrintMerchantNo,
      @NonNull Button btnPrintMerchantYes, @NonNull Button btnPrintRemaining,
      @NonNull Button btnSettings, @NonNull Button btnStart, @NonNull Button btnTest,
      @NonNull LinearLayout btnVoucher, @NonNull ImageView imgMsg, @NonNull LinearLayout llHome,
      @NonNull LinearLayout llMenu, @NonNull LinearLayout llMsg, @NonNull LinearLayout llMsgResult,
      @NonNull LinearLayout llPrintCustomer, @NonNull LinearLayout llPrintMerchant,
      @NonNull LinearLayout llTimer, @NonNull CircularProgressIndicator progressCircular,
      @NonNull TextView tvMainMerchant, @NonNull TextView tvMainShop,
      @NonNull TextView tvMainTerminal, @NonNull TextView tvMsgAmount, @NonNull TextView tvMsgBank,
      @NonNull TextView tvMsgCard, @NonNull TextView tvMsgMerchant, @NonNull TextView tvMsgRrn,
      @NonNull TextView tvMsgTerminal, @NonNull TextView tvMsgTracking,
      @NonNull TextView tvResult, @NonNull TextView tvTest, @NonNull TextView tvTimer,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnApiCancel = btnApiCancel;
    this.btnBalance = btnBalance;
    this.btnBill = btnBill;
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
   * The override narrows ViewBinding's View return type to LinearLayout, so callers get the
   * concrete root type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The root's layout parameters are then not resolved
   * against any container, which suits using the result as an activity's content view.
   */
  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to LayoutInflater. With true it would return the parent
    // instead of the inflated root, and bind would then look up views under the wrong view. The
    // parent is still passed so that the root's layout parameters are generated for it.
    View root = inflater.inflate(R.layout.activity_main2, parent, false);
    // When attachToParent is true, parent must not be null, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view is reported only after the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout that contains every listed ID. If it is any other View type,
   * every lookup can still succeed and the cast at the constructor call then throws a
   * ClassCastException.
   */
  @NonNull
  public static ActivityMain2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named below.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below it. Reaching the
    // return at the end of the block means that all thirty-nine lookups found a view.
    missingId: {
      // The lookups run in the order written, so when several IDs are missing, only the first one
      // in this sequence is reported. If btn_api_cancel and tv_title are both absent, the message
      // names btn_api_cancel.
      id = R.id.btn_api_cancel;
      // findChildViewById returns null when no view with this ID exists under rootView. The target
      // type is inferred from the local variable's declared type.
      Button btnApiCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnApiCancel == null) {
        break missingId;
      }

      id = R.id.btn_balance;
      LinearLayout btnBalance = ViewBindings.findChildViewById(rootView, id);
      if (btnBalance == null) {
        break missingId;
      }

      id = R.id.btn_bill;
      LinearLayout btnBill = ViewBindings.findChildViewById(rootView, id);
      if (btnBill == null) {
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

      // btn_voucher is looked up as a LinearLayout, matching the field type rather than the name.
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

      // The result must be a CircularProgressIndicator, so a ProgressBar with this ID would fail
      // the assignment with a ClassCastException.
      id = R.id.progress_circular;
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

      // This is the last required ID. A failure here still reports tv_title, because id was
      // updated just before the lookup.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All thirty-nine views are non-null at this point, so the @NonNull constructor contract
      // holds.
      return new ActivityMain2Binding((LinearLayout) rootView, btnApiCancel, btnBalance, btnBill,
          btnMerchantMenu, btnMsgCancel, btnMsgOk, btnPayment, btnPrintCustomerNo,
          btnPrintCustomerYes, btnPrintMerchantNo, btnPrintMerchantYes, btnPrintRemaining,
          btnSettings, btnStart, btnTest, btnVoucher, imgMsg, llHome, llMenu, llMsg, llMsgResult,
          llPrintCustomer, llPrintMerchant, llTimer, progressCircular, tvMainMerchant, tvMainShop,
          tvMainTerminal, tvMsgAmount, tvMsgBank, tvMsgCard, tvMsgMerchant, tvMsgRrn,
          tvMsgTerminal, tvMsgTracking, tvResult, tvTest, tvTimer, tvTitle);
    }
    // id still holds the ID whose lookup returned null, so the message names that entry, for
    // example "com.selmetix.pos:id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than a more specific exception. Callers that catch
    // it cannot tell a missing view apart from other null dereferences except through the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
