/*
 * Wraps the inflated settings screen, giving callers typed final references to its action rows,
 * the save button, the SSL checkbox, four text input fields, status icons and four circular
 * progress indicators. Both inflate overloads load the layout and pass its root to bind. bind
 * looks each child up by ID in declaration order, then either builds a complete instance or throws
 * naming the first ID that could not be found. Nothing but view references is stored, so the
 * object is only as current as the view tree it was bound to.
 */
package com.selmetix.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.selmetix.pos.R;

/**
 * Implements ViewBinding only through getRoot; all other access goes through the public final
 * fields, which are fixed at construction and cannot be reassigned.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Private and typed as LinearLayoutCompat because bind casts the view it receives to that class
   * as its last step. A root of another class fails there with ClassCastException even if every
   * child was found.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView actionDrawer;

  @NonNull
  public final TextView actionTitle;

  @NonNull
  public final LinearLayoutCompat btnBackup;

  @NonNull
  public final LinearLayoutCompat btnMerchantChangePass;

  @NonNull
  public final LinearLayoutCompat btnSettingsClear;

  @NonNull
  public final LinearLayoutCompat btnSettingsDeleteApproveAdvice;

  @NonNull
  public final LinearLayoutCompat btnSettingsGetInfo;

  @NonNull
  public final LinearLayoutCompat btnSettingsKeyChange;

  @NonNull
  public final LinearLayoutCompat btnSettingsKeyInjection;

  @NonNull
  public final LinearLayoutCompat btnSettingsPrintSpecs;

  /**
   * Unlike the other btn fields, which are LinearLayoutCompat, this one is a Button, so code that
   * treats all btn fields as the same view class must handle it separately.
   */
  @NonNull
  public final Button btnSettingsSave;

  @NonNull
  public final LinearLayoutCompat btnSettingsSync;

  @NonNull
  public final LinearLayoutCompat btnSettingsSystem;

  @NonNull
  public final LinearLayoutCompat btnSettingsTerminalSetting;

  @NonNull
  public final LinearLayoutCompat btnSettingsTms;

  /**
   * Bound like any other child; this class only exposes the checkbox and never reads or sets its
   * checked state.
   */
  @NonNull
  public final CheckBox chkSsl;

  /**
   * The four TextInputEditText fields are bound as plain references; this class neither reads nor
   * checks their text, so any parsing or validation is left to the caller.
   */
  @NonNull
  public final TextInputEditText etSettingsIp;

  @NonNull
  public final TextInputEditText etSettingsPort;

  @NonNull
  public final TextInputEditText etSettingsTmsIp;

  @NonNull
  public final TextInputEditText etSettingsTmsPort;

  /**
   * Four AppCompatImageView fields follow. bind looks them up with the same null check as the
   * rows, so a single missing icon fails the whole binding.
   */
  @NonNull
  public final AppCompatImageView ivBackup;

  @NonNull
  public final AppCompatImageView ivKeyExchange;

  @NonNull
  public final AppCompatImageView ivSettingsClear;

  @NonNull
  public final AppCompatImageView ivSettingsSync;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayoutCompat llBackup;

  /**
   * Four CircularProgressIndicator fields, all required by bind. This class does not set their
   * visibility or progress, so their starting state comes from the layout.
   */
  @NonNull
  public final CircularProgressIndicator progressCircularBackup;

  @NonNull
  public final CircularProgressIndicator progressCircularClear;

  @NonNull
  public final CircularProgressIndicator progressCircularKeyExchange;

  @NonNull
  public final CircularProgressIndicator progressCircularSync;

  @NonNull
  public final RelativeLayout rel;

  /**
   * Called only from bind, after all lookups have succeeded. Argument order must match the call in
   * bind exactly; because many parameters share the type LinearLayoutCompat, swapping two of them
   * would still compile but wire the wrong views.
   */
  private ActivitySettingsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView actionDrawer, @NonNull TextView actionTitle,
      @NonNull LinearLayoutCompat btnBackup,
      @NonNull LinearLayoutCompat btnMerchantChangePass,
      @NonNull LinearLayoutCompat btnSettingsClear,
      @NonNull LinearLayoutCompat btnSettingsDeleteApproveAdvice,
      @NonNull LinearLayoutCompat btnSettingsGetInfo,
      @NonNull LinearLayoutCompat btnSettingsKeyChange,
      @NonNull LinearLayoutCompat btnSettingsKeyInjection,
      @NonNull LinearLayoutCompat btnSettingsPrintSpecs, @NonNull Button btnSettingsSave,
      @NonNull LinearLayoutCompat btnSettingsSync, @NonNull LinearLayoutCompat btnSettingsSystem,
      @NonNull LinearLayoutCompat btnSettingsTerminalSetting,
      @NonNull LinearLayoutCompat btnSettingsTms, @NonNull CheckBox chkSsl,
      @NonNull TextInputEditText etSettingsIp, @NonNull TextInputEditText etSettingsPort,
      @NonNull TextInputEditText etSettingsTmsIp, @NonNull TextInputEditText etSettingsTmsPort,
      @NonNull AppCompatImageView ivBackup, @NonNull AppCompatImageView ivKeyExchange,
      @NonNull AppCompatImageView ivSettingsClear, @NonNull AppCompatImageView ivSettingsSync,
      @NonNull LinearLayout llBack, @NonNull LinearLayoutCompat llBackup,
      @NonNull CircularProgressIndicator progressCircularBackup,
      @NonNull CircularProgressIndicator progressCircularClear,
      @NonNull CircularProgressIndicator progressCircularKeyExchange,
      @NonNull CircularProgressIndicator progressCircularSync, @NonNull RelativeLayout rel) {
    this.rootView = rootView;
    this.actionDrawer = actionDrawer;
    this.actionTitle = actionTitle;
    this.btnBackup = btnBackup;
    this.btnMerchantChangePass = btnMerchantChangePass;
    this.btnSettingsClear = btnSettingsClear;
    this.btnSettingsDeleteApproveAdvice = btnSettingsDeleteApproveAdvice;
    this.btnSettingsGetInfo = btnSettingsGetInfo;
    this.btnSettingsKeyChange = btnSettingsKeyChange;
    this.btnSettingsKeyInjection = btnSettingsKeyInjection;
    this.btnSettingsPrintSpecs = btnSettingsPrintSpecs;
    this.btnSettingsSave = btnSettingsSave;
    this.btnSettingsSync = btnSettingsSync;
    this.btnSettingsSystem = btnSettingsSystem;
    this.btnSettingsTerminalSetting = btnSettingsTerminalSetting;
    this.btnSettingsTms = btnSettingsTms;
    this.chkSsl = chkSsl;
    this.etSettingsIp = etSettingsIp;
    this.etSettingsPort = etSettingsPort;
    this.etSettingsTmsIp = etSettingsTmsIp;
    this.etSettingsTmsPort = etSettingsTmsPort;
    this.ivBackup = ivBackup;
    this.ivKeyExchange = ivKeyExchange;
    this.ivSettingsClear = ivSettingsClear;
    this.ivSettingsSync = ivSettingsSync;
    this.llBack = llBack;
    this.llBackup = llBackup;
    this.progressCircularBackup = progressCircularBackup;
    this.progressCircularClear = progressCircularClear;
    this.progressCircularKeyExchange = progressCircularKeyExchange;
    this.progressCircularSync = progressCircularSync;
    this.rel = rel;
  }

  /**
   * Returns the root that bind already cast, so callers get a LinearLayoutCompat without a further
   * cast.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching; layout_ attributes on the
    // root then have no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create matching layout params while
    // still returning the layout's own root, which bind needs as its starting point.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so when control breaks out of the block it names exactly the
    // view that was not found.
    int id;
    // This labeled block is the single exit for failures: the first null lookup breaks here and
    // skips the return. Because lookups run in declaration order, only the first missing ID is
    // reported even when several are absent; for example, if both chk_ssl and rel are missing, the
    // message names chk_ssl.
    missingId: {
      id = R.id.action_drawer;
      // findChildViewById searches the tree under rootView, and its generic result is cast to this
      // variable's type. An ID bound to a different view class therefore raises ClassCastException
      // rather than taking the missing-ID path.
      ImageView actionDrawer = ViewBindings.findChildViewById(rootView, id);
      if (actionDrawer == null) {
        break missingId;
      }

      id = R.id.action_title;
      TextView actionTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionTitle == null) {
        break missingId;
      }

      id = R.id.btn_backup;
      LinearLayoutCompat btnBackup = ViewBindings.findChildViewById(rootView, id);
      if (btnBackup == null) {
        break missingId;
      }

      id = R.id.btn_merchant_change_pass;
      LinearLayoutCompat btnMerchantChangePass = ViewBindings.findChildViewById(rootView, id);
      if (btnMerchantChangePass == null) {
        break missingId;
      }

      id = R.id.btn_settings_clear;
      LinearLayoutCompat btnSettingsClear = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingsClear == null) {
        break missingId;
      }

      id = R.id.btn_settings_delete_approve_advice;
      LinearLayoutCompat btnSettingsDeleteApproveAdvice = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingsDeleteApproveAdvice == null) {
        break missingId;
      }

      id = R.id.btn_settings_get_info;
      LinearLayoutCompat btnSettingsGetInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingsGetInfo == null) {
        break missingId;
      }

      id = R.id.btn_settings_key_change;
      LinearLayoutCompat btnSettingsKeyChange = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingsKeyChange == null) {
        break missingId;
      }

      id = R.id.btn_settings_key_injection;
      LinearLayoutCompat btnSettingsKeyInjection = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingsKeyInjection == null) {
        break missingId;
      }

      id = R.id.btn_settings_print_specs;
      LinearLayoutCompat btnSettingsPrintSpecs = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingsPrintSpecs == null) {
        break missingId;
      }

      id = R.id.btn_settings_save;
      // The lookup type here is Button, so the layout must use a Button or a subclass of it under
      // this ID.
      Button btnSettingsSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingsSave == null) {
        break missingId;
      }

      id = R.id.btn_settings_sync;
      LinearLayoutCompat btnSettingsSync = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingsSync == null) {
        break missingId;
      }

      id = R.id.btn_settings_system;
      LinearLayoutCompat btnSettingsSystem = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingsSystem == null) {
        break missingId;
      }

      id = R.id.btn_settings_terminal_setting;
      LinearLayoutCompat btnSettingsTerminalSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingsTerminalSetting == null) {
        break missingId;
      }

      id = R.id.btn_settings_tms;
      LinearLayoutCompat btnSettingsTms = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingsTms == null) {
        break missingId;
      }

      id = R.id.chk_ssl;
      CheckBox chkSsl = ViewBindings.findChildViewById(rootView, id);
      if (chkSsl == null) {
        break missingId;
      }

      id = R.id.et_settings_ip;
      // A TextInputEditText is required here; a plain EditText under the same ID would fail the
      // implied cast.
      TextInputEditText etSettingsIp = ViewBindings.findChildViewById(rootView, id);
      if (etSettingsIp == null) {
        break missingId;
      }

      id = R.id.et_settings_port;
      TextInputEditText etSettingsPort = ViewBindings.findChildViewById(rootView, id);
      if (etSettingsPort == null) {
        break missingId;
      }

      id = R.id.et_settings_tms_ip;
      TextInputEditText etSettingsTmsIp = ViewBindings.findChildViewById(rootView, id);
      if (etSettingsTmsIp == null) {
        break missingId;
      }

      id = R.id.et_settings_tms_port;
      TextInputEditText etSettingsTmsPort = ViewBindings.findChildViewById(rootView, id);
      if (etSettingsTmsPort == null) {
        break missingId;
      }

      id = R.id.iv_backup;
      AppCompatImageView ivBackup = ViewBindings.findChildViewById(rootView, id);
      if (ivBackup == null) {
        break missingId;
      }

      id = R.id.iv_key_exchange;
      AppCompatImageView ivKeyExchange = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyExchange == null) {
        break missingId;
      }

      id = R.id.iv_settings_clear;
      AppCompatImageView ivSettingsClear = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingsClear == null) {
        break missingId;
      }

      id = R.id.iv_settings_sync;
      AppCompatImageView ivSettingsSync = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingsSync == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_backup;
      LinearLayoutCompat llBackup = ViewBindings.findChildViewById(rootView, id);
      if (llBackup == null) {
        break missingId;
      }

      id = R.id.progress_circular_backup;
      // The progress indicators are looked up after the rows and icons, so a missing indicator is
      // reported only if every earlier view was found.
      CircularProgressIndicator progressCircularBackup = ViewBindings.findChildViewById(rootView, id);
      if (progressCircularBackup == null) {
        break missingId;
      }

      id = R.id.progress_circular_clear;
      CircularProgressIndicator progressCircularClear = ViewBindings.findChildViewById(rootView, id);
      if (progressCircularClear == null) {
        break missingId;
      }

      id = R.id.progress_circular_key_exchange;
      CircularProgressIndicator progressCircularKeyExchange = ViewBindings.findChildViewById(rootView, id);
      if (progressCircularKeyExchange == null) {
        break missingId;
      }

      id = R.id.progress_circular_sync;
      CircularProgressIndicator progressCircularSync = ViewBindings.findChildViewById(rootView, id);
      if (progressCircularSync == null) {
        break missingId;
      }

      id = R.id.rel;
      // This is the last lookup; reaching the line after it means all 31 child references are
      // non-null.
      RelativeLayout rel = ViewBindings.findChildViewById(rootView, id);
      if (rel == null) {
        break missingId;
      }

      // Arguments are passed in the same order as the constructor's parameters; the cast of
      // rootView is the final point at which binding can still fail.
      return new ActivitySettingsBinding((LinearLayoutCompat) rootView, actionDrawer, actionTitle,
          btnBackup, btnMerchantChangePass, btnSettingsClear, btnSettingsDeleteApproveAdvice,
          btnSettingsGetInfo, btnSettingsKeyChange, btnSettingsKeyInjection, btnSettingsPrintSpecs,
          btnSettingsSave, btnSettingsSync, btnSettingsSystem, btnSettingsTerminalSetting,
          btnSettingsTms, chkSsl, etSettingsIp, etSettingsPort, etSettingsTmsIp, etSettingsTmsPort,
          ivBackup, ivKeyExchange, ivSettingsClear, ivSettingsSync, llBack, llBackup,
          progressCircularBackup, progressCircularClear, progressCircularKeyExchange,
          progressCircularSync, rel);
    }
    // getResourceName converts the stored numeric ID into its package-qualified resource name, so
    // the exception text identifies the layout entry rather than just a number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException reports a required view that is absent from the layout, so callers see
    // the failure at bind time rather than as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
