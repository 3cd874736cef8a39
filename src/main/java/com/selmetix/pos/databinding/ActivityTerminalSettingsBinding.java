/*
 * Binds the activity_terminal_settings layout and exposes sixteen child views as typed fields: a
 * checkbox, three radio groups with six radio buttons, a Material Slider and several text and
 * layout views. Both inflate overloads hand the inflated root to bind. bind must find every one of
 * these views before the private constructor runs, so a returned binding never has a null field.
 * Radio buttons and their groups are looked up separately by their own ids, and each must be
 * present on its own.
 */
package com.selmetix.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.selmetix.pos.R;

/**
 * This class contains a mapping between the Xml view definitions and the Java object representation.
 */
public final class ActivityTerminalSettingsBinding implements ViewBinding {
  /**
   * Private layout root, returned by getRoot as a LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView actionDrawer;

  @NonNull
  public final LinearLayoutCompat actionHeader;

  /**
   * Required like every other field: if the layout lacks chk_plugin_direct, bind throws instead of
   * returning a binding.
   */
  @NonNull
  public final CheckBox chkPluginDirect;

  @NonNull
  public final LinearLayout llBack;

  /**
   * The six radio buttons are bound as individual fields, so callers can check or read any one of
   * them directly, separately from the RadioGroup fields further down.
   */
  @NonNull
  public final RadioButton rbSettingPrintCustomerNo;

  @NonNull
  public final RadioButton rbSettingPrintCustomerYes;

  @NonNull
  public final RadioButton rbSettingPrintMerchantNo;

  @NonNull
  public final RadioButton rbSettingPrintMerchantYes;

  @NonNull
  public final RadioButton rbSettingPrintTypeBlack;

  @NonNull
  public final RadioButton rbSettingPrintTypeWhite;

  /**
   * Each RadioGroup is its own required lookup, independent of the buttons above, so a missing
   * group fails bind even when all six buttons are found.
   */
  @NonNull
  public final RadioGroup rgSettingPrintCustomer;

  @NonNull
  public final RadioGroup rgSettingPrintMerchant;

  @NonNull
  public final RadioGroup rgSettingPrintType;

  /**
   * Typed as the Material Slider, so the view with id sl_setting_timeout must be that class or a
   * subclass, or bind throws ClassCastException at the lookup.
   */
  @NonNull
  public final Slider slSettingTimeout;

  @NonNull
  public final TextView tvSettingTimer;

  @NonNull
  public final TextView tvTransactionActionDaily;

  /**
   * Only bind calls this, after each argument has passed its null check, so the constructor itself
   * validates nothing.
   */
  private ActivityTerminalSettingsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView actionDrawer, @NonNull LinearLayoutCompat actionHeader,
      @NonNull CheckBox chkPluginDirect, @NonNull LinearLayout llBack,
      @NonNull RadioButton rbSettingPrintCustomerNo,
      @NonNull RadioButton rbSettingPrintCustomerYes,
      @NonNull RadioButton rbSettingPrintMerchantNo,
      @NonNull RadioButton rbSettingPrintMerchantYes,
      @NonNull RadioButton rbSettingPrintTypeBlack, @NonNull RadioButton rbSettingPrintTypeWhite,
      @NonNull RadioGroup rgSettingPrintCustomer, @NonNull RadioGroup rgSettingPrintMerchant,
      @NonNull RadioGroup rgSettingPrintType, @NonNull Slider slSettingTimeout,
      @NonNull TextView tvSettingTimer, @NonNull TextView tvTransactionActionDaily) {
    this.rootView = rootView;
    this.actionDrawer = actionDrawer;
    this.actionHeader = actionHeader;
    this.chkPluginDirect = chkPluginDirect;
    this.llBack = llBack;
    this.rbSettingPrintCustomerNo = rbSettingPrintCustomerNo;
    this.rbSettingPrintCustomerYes = rbSettingPrintCustomerYes;
    this.rbSettingPrintMerchantNo = rbSettingPrintMerchantNo;
    this.rbSettingPrintMerchantYes = rbSettingPrintMerchantYes;
    this.rbSettingPrintTypeBlack = rbSettingPrintTypeBlack;
    this.rbSettingPrintTypeWhite = rbSettingPrintTypeWhite;
    this.rgSettingPrintCustomer = rgSettingPrintCustomer;
    this.rgSettingPrintMerchant = rgSettingPrintMerchant;
    this.rgSettingPrintType = rgSettingPrintType;
    this.slSettingTimeout = slSettingTimeout;
    this.tvSettingTimer = tvSettingTimer;
    this.tvTransactionActionDaily = tvTransactionActionDaily;
  }

  /**
   * Returns the root that was passed to bind, typed as LinearLayoutCompat.
   */
  @NonNull
  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment by delegating to the three-argument overload.
   */
  @NonNull
  public static ActivityTerminalSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTerminalSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout root, not the parent; the
    // optional parent only supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_terminal_settings, parent, false);
    // Attachment is done here with addView, which requires parent to be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds the sixteen children in a fixed order, one lookup per id, and leaves the labelled block
   * at the first null; a child of the wrong class throws ClassCastException at its assignment
   * instead.
   */
  @NonNull
  public static ActivityTerminalSettingsBinding bind(@NonNull View rootView) {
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

      id = R.id.chk_plugin_direct;
      CheckBox chkPluginDirect = ViewBindings.findChildViewById(rootView, id);
      if (chkPluginDirect == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      // The no and yes buttons of each pair are checked in that order, so if both are missing, the
      // error names the no button first.
      id = R.id.rb_setting_print_customer_no;
      RadioButton rbSettingPrintCustomerNo = ViewBindings.findChildViewById(rootView, id);
      if (rbSettingPrintCustomerNo == null) {
        break missingId;
      }

      id = R.id.rb_setting_print_customer_yes;
      RadioButton rbSettingPrintCustomerYes = ViewBindings.findChildViewById(rootView, id);
      if (rbSettingPrintCustomerYes == null) {
        break missingId;
      }

      id = R.id.rb_setting_print_merchant_no;
      RadioButton rbSettingPrintMerchantNo = ViewBindings.findChildViewById(rootView, id);
      if (rbSettingPrintMerchantNo == null) {
        break missingId;
      }

      id = R.id.rb_setting_print_merchant_yes;
      RadioButton rbSettingPrintMerchantYes = ViewBindings.findChildViewById(rootView, id);
      if (rbSettingPrintMerchantYes == null) {
        break missingId;
      }

      id = R.id.rb_setting_print_type_black;
      RadioButton rbSettingPrintTypeBlack = ViewBindings.findChildViewById(rootView, id);
      if (rbSettingPrintTypeBlack == null) {
        break missingId;
      }

      id = R.id.rb_setting_print_type_white;
      RadioButton rbSettingPrintTypeWhite = ViewBindings.findChildViewById(rootView, id);
      if (rbSettingPrintTypeWhite == null) {
        break missingId;
      }

      id = R.id.rg_setting_print_customer;
      RadioGroup rgSettingPrintCustomer = ViewBindings.findChildViewById(rootView, id);
      if (rgSettingPrintCustomer == null) {
        break missingId;
      }

      id = R.id.rg_setting_print_merchant;
      RadioGroup rgSettingPrintMerchant = ViewBindings.findChildViewById(rootView, id);
      if (rgSettingPrintMerchant == null) {
        break missingId;
      }

      id = R.id.rg_setting_print_type;
      RadioGroup rgSettingPrintType = ViewBindings.findChildViewById(rootView, id);
      if (rgSettingPrintType == null) {
        break missingId;
      }

      // Lookup of the Slider; it is assigned to the Slider type, so a plain View with this id
      // fails here rather than later.
      id = R.id.sl_setting_timeout;
      Slider slSettingTimeout = ViewBindings.findChildViewById(rootView, id);
      if (slSettingTimeout == null) {
        break missingId;
      }

      id = R.id.tv_setting_timer;
      TextView tvSettingTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingTimer == null) {
        break missingId;
      }

      id = R.id.tv_transaction_action_daily;
      TextView tvTransactionActionDaily = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionActionDaily == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException even though every child was found.
      return new ActivityTerminalSettingsBinding((LinearLayoutCompat) rootView, actionDrawer,
          actionHeader, chkPluginDirect, llBack, rbSettingPrintCustomerNo,
          rbSettingPrintCustomerYes, rbSettingPrintMerchantNo, rbSettingPrintMerchantYes,
          rbSettingPrintTypeBlack, rbSettingPrintTypeWhite, rgSettingPrintCustomer,
          rgSettingPrintMerchant, rgSettingPrintType, slSettingTimeout, tvSettingTimer,
          tvTransactionActionDaily);
    }
    // Example: if every view up to rg_setting_print_type is present but sl_setting_timeout is
    // absent, id holds R.id.sl_setting_timeout, and the message ends with its full name in the
    // form package:id/sl_setting_timeout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
