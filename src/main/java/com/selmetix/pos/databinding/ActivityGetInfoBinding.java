/*
 * Binds the activity_get_info layout. inflate builds the tree, and bind looks up nineteen required
 * views under its root: two image views, two linear layouts, a relative layout, a circular
 * progress indicator and thirteen text views. The private constructor then keeps them as public
 * final fields beside the ConstraintLayout root. Any missing view stops construction with an
 * exception, so a caller never receives a binding with a null field. Lookups run in the
 * constructor's parameter order, which decides which id an error reports.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.selmetix.pos.R;

public final class ActivityGetInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionDrawer;

  @NonNull
  public final TextView actionTitle;

  @NonNull
  public final ImageView ivGetInfoType;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llGetInfo;

  /**
   * This field comes from Material Components. Its lookup in bind returns the view as this
   * declared type, so a view with this id of another class fails there with a ClassCastException.
   */
  @NonNull
  public final CircularProgressIndicator progressCircular;

  @NonNull
  public final RelativeLayout rel;

  @NonNull
  public final TextView tvGetInfoConnection;

  @NonNull
  public final TextView tvGetInfoImei;

  @NonNull
  public final TextView tvGetInfoMerchant;

  @NonNull
  public final TextView tvGetInfoPhone;

  @NonNull
  public final TextView tvGetInfoResult;

  @NonNull
  public final TextView tvGetInfoSerial;

  @NonNull
  public final TextView tvGetInfoStore;

  @NonNull
  public final TextView tvGetInfoSwitch;

  @NonNull
  public final TextView tvGetInfoTerminal;

  @NonNull
  public final TextView tvGetInfoTitle;

  @NonNull
  public final TextView tvGetInfoTms;

  @NonNull
  public final TextView tvGetInfoVersion;

  private ActivityGetInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionDrawer, @NonNull TextView actionTitle,
      @NonNull ImageView ivGetInfoType, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llGetInfo, @NonNull CircularProgressIndicator progressCircular,
      @NonNull RelativeLayout rel, @NonNull TextView tvGetInfoConnection,
      @NonNull TextView tvGetInfoImei, @NonNull TextView tvGetInfoMerchant,
      @NonNull TextView tvGetInfoPhone, @NonNull TextView tvGetInfoResult,
      @NonNull TextView tvGetInfoSerial, @NonNull TextView tvGetInfoStore,
      @NonNull TextView tvGetInfoSwitch, @NonNull TextView tvGetInfoTerminal,
      @NonNull TextView tvGetInfoTitle, @NonNull TextView tvGetInfoTms,
      @NonNull TextView tvGetInfoVersion) {
    this.rootView = rootView;
    this.actionDrawer = actionDrawer;
    this.actionTitle = actionTitle;
    this.ivGetInfoType = ivGetInfoType;
    this.llBack = llBack;
    this.llGetInfo = llGetInfo;
    this.progressCircular = progressCircular;
    this.rel = rel;
    this.tvGetInfoConnection = tvGetInfoConnection;
    this.tvGetInfoImei = tvGetInfoImei;
    this.tvGetInfoMerchant = tvGetInfoMerchant;
    this.tvGetInfoPhone = tvGetInfoPhone;
    this.tvGetInfoResult = tvGetInfoResult;
    this.tvGetInfoSerial = tvGetInfoSerial;
    this.tvGetInfoStore = tvGetInfoStore;
    this.tvGetInfoSwitch = tvGetInfoSwitch;
    this.tvGetInfoTerminal = tvGetInfoTerminal;
    this.tvGetInfoTitle = tvGetInfoTitle;
    this.tvGetInfoTms = tvGetInfoTms;
    this.tvGetInfoVersion = tvGetInfoVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, which suits a view tree that is then set as an
    // activity's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the tree detached while a non-null parent still supplies layout
    // parameters. The explicit addView then needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_get_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id it is about to search before looking it up, so breaking out of this
    // block leaves id naming the first view not found. For example, if action_drawer exists but
    // action_title does not, the loop stops at the second step and every later lookup is skipped.
    missingId: {
      id = R.id.action_drawer;
      // Each lookup searches under rootView by id and returns null when nothing matches. The
      // result takes the type of the receiving variable, so a wrong view class fails with a
      // ClassCastException rather than a null.
      ImageView actionDrawer = ViewBindings.findChildViewById(rootView, id);
      if (actionDrawer == null) {
        break missingId;
      }

      id = R.id.action_title;
      TextView actionTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionTitle == null) {
        break missingId;
      }

      id = R.id.iv_get_info_type;
      ImageView ivGetInfoType = ViewBindings.findChildViewById(rootView, id);
      if (ivGetInfoType == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_get_info;
      LinearLayout llGetInfo = ViewBindings.findChildViewById(rootView, id);
      if (llGetInfo == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      CircularProgressIndicator progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.rel;
      RelativeLayout rel = ViewBindings.findChildViewById(rootView, id);
      if (rel == null) {
        break missingId;
      }

      id = R.id.tv_get_info_connection;
      TextView tvGetInfoConnection = ViewBindings.findChildViewById(rootView, id);
      if (tvGetInfoConnection == null) {
        break missingId;
      }

      id = R.id.tv_get_info_imei;
      TextView tvGetInfoImei = ViewBindings.findChildViewById(rootView, id);
      if (tvGetInfoImei == null) {
        break missingId;
      }

      id = R.id.tv_get_info_merchant;
      TextView tvGetInfoMerchant = ViewBindings.findChildViewById(rootView, id);
      if (tvGetInfoMerchant == null) {
        break missingId;
      }

      id = R.id.tv_get_info_phone;
      TextView tvGetInfoPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvGetInfoPhone == null) {
        break missingId;
      }

      id = R.id.tv_get_info_result;
      TextView tvGetInfoResult = ViewBindings.findChildViewById(rootView, id);
      if (tvGetInfoResult == null) {
        break missingId;
      }

      id = R.id.tv_get_info_serial;
      TextView tvGetInfoSerial = ViewBindings.findChildViewById(rootView, id);
      if (tvGetInfoSerial == null) {
        break missingId;
      }

      id = R.id.tv_get_info_store;
      TextView tvGetInfoStore = ViewBindings.findChildViewById(rootView, id);
      if (tvGetInfoStore == null) {
        break missingId;
      }

      id = R.id.tv_get_info_switch;
      TextView tvGetInfoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvGetInfoSwitch == null) {
        break missingId;
      }

      id = R.id.tv_get_info_terminal;
      TextView tvGetInfoTerminal = ViewBindings.findChildViewById(rootView, id);
      if (tvGetInfoTerminal == null) {
        break missingId;
      }

      id = R.id.tv_get_info_title;
      TextView tvGetInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGetInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_get_info_tms;
      TextView tvGetInfoTms = ViewBindings.findChildViewById(rootView, id);
      if (tvGetInfoTms == null) {
        break missingId;
      }

      id = R.id.tv_get_info_version;
      TextView tvGetInfoVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvGetInfoVersion == null) {
        break missingId;
      }

      // This line is reached only when every lookup above returned a view. Arguments must follow
      // the constructor's parameter order, because adjacent parameters of the same type, such as
      // the thirteen TextViews, would silently swap if reordered.
      return new ActivityGetInfoBinding((ConstraintLayout) rootView, actionDrawer, actionTitle,
          ivGetInfoType, llBack, llGetInfo, progressCircular, rel, tvGetInfoConnection, tvGetInfoImei,
          tvGetInfoMerchant, tvGetInfoPhone, tvGetInfoResult, tvGetInfoSerial, tvGetInfoStore,
          tvGetInfoSwitch, tvGetInfoTerminal, tvGetInfoTitle, tvGetInfoTms, tvGetInfoVersion);
    }
    // getResourceName turns the failed id into its full name. In the action_title case above, the
    // message ends with com.selmetix.pos:id/action_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
