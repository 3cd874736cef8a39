/*
 * Binds the activity_tms layout, whose root is a ConstraintLayout, and exposes thirteen child
 * views as typed fields: two retry buttons, a status image, a LinearProgressIndicator and the text
 * views around it. The inflate overloads create the tree and pass its root to bind. bind resolves
 * every id before the private constructor runs, so a returned binding always has all thirteen
 * fields set. Unlike the other bindings shown, the root type here is ConstraintLayout, which
 * getRoot and the cast in bind both depend on.
 */
package com.selmetix.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.selmetix.pos.R;

/**
 * This class contains a mapping between the Xml view definitions and the Java object representation.
 */
public final class ActivityTmsBinding implements ViewBinding {
  /**
   * Private root of the layout, exposed only through getRoot; it is typed as ConstraintLayout, so
   * bind needs a root of that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionDrawer;

  @NonNull
  public final TextView actionTitle;

  /**
   * Both retry buttons are required fields, so a layout without either one makes bind throw.
   */
  @NonNull
  public final Button btnTmsRetryConnect;

  @NonNull
  public final Button btnTmsRetryDownload;

  @NonNull
  public final ImageView ivTmsStatus;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llTmsDownload;

  /**
   * Typed as the Material LinearProgressIndicator, so the view with id progress_tms_percent must
   * be that class or bind fails with ClassCastException.
   */
  @NonNull
  public final LinearProgressIndicator progressTmsPercent;

  /**
   * Bound like every other child; bind throws if the layout has no view with id rel.
   */
  @NonNull
  public final RelativeLayout rel;

  @NonNull
  public final TextView tvTmsMsg;

  @NonNull
  public final TextView tvTmsPercent;

  @NonNull
  public final TextView tvTmsProgress;

  @NonNull
  public final TextView tvTmsTitle;

  /**
   * Called only from bind, after every argument has been null-checked, so the fields are stored as
   * given.
   */
  private ActivityTmsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView actionDrawer,
      @NonNull TextView actionTitle, @NonNull Button btnTmsRetryConnect,
      @NonNull Button btnTmsRetryDownload, @NonNull ImageView ivTmsStatus,
      @NonNull LinearLayout llBack, @NonNull LinearLayout llTmsDownload,
      @NonNull LinearProgressIndicator progressTmsPercent, @NonNull RelativeLayout rel,
      @NonNull TextView tvTmsMsg, @NonNull TextView tvTmsPercent, @NonNull TextView tvTmsProgress,
      @NonNull TextView tvTmsTitle) {
    this.rootView = rootView;
    this.actionDrawer = actionDrawer;
    this.actionTitle = actionTitle;
    this.btnTmsRetryConnect = btnTmsRetryConnect;
    this.btnTmsRetryDownload = btnTmsRetryDownload;
    this.ivTmsStatus = ivTmsStatus;
    this.llBack = llBack;
    this.llTmsDownload = llTmsDownload;
    this.progressTmsPercent = progressTmsPercent;
    this.rel = rel;
    this.tvTmsMsg = tvTmsMsg;
    this.tvTmsPercent = tvTmsPercent;
    this.tvTmsProgress = tvTmsProgress;
    this.tvTmsTitle = tvTmsTitle;
  }

  /**
   * Returns the ConstraintLayout that bind received and under which all thirteen children were
   * found.
   */
  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root keeps no layout params from
   * a parent.
   */
  @NonNull
  public static ActivityTmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the layout root is returned to bind even when
    // parent is non-null; the parent only provides layout params.
    View root = inflater.inflate(R.layout.activity_tms, parent, false);
    // Attaching requires a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the thirteen children in field order and stops at the first one that is absent; for
   * example, if both btn_tms_retry_download and tv_tms_msg are missing, the error names
   * btn_tms_retry_download, because it comes first.
   */
  @NonNull
  public static ActivityTmsBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.action_drawer;
      ImageView actionDrawer = ViewBindings.findChildViewById(rootView, id);
      if (actionDrawer == null) {
        break missingId;
      }

      id = R.id.action_title;
      TextView actionTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionTitle == null) {
        break missingId;
      }

      id = R.id.btn_tms_retry_connect;
      Button btnTmsRetryConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnTmsRetryConnect == null) {
        break missingId;
      }

      id = R.id.btn_tms_retry_download;
      Button btnTmsRetryDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnTmsRetryDownload == null) {
        break missingId;
      }

      id = R.id.iv_tms_status;
      ImageView ivTmsStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivTmsStatus == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_tms_download;
      LinearLayout llTmsDownload = ViewBindings.findChildViewById(rootView, id);
      if (llTmsDownload == null) {
        break missingId;
      }

      id = R.id.progress_tms_percent;
      LinearProgressIndicator progressTmsPercent = ViewBindings.findChildViewById(rootView, id);
      if (progressTmsPercent == null) {
        break missingId;
      }

      id = R.id.rel;
      RelativeLayout rel = ViewBindings.findChildViewById(rootView, id);
      if (rel == null) {
        break missingId;
      }

      id = R.id.tv_tms_msg;
      TextView tvTmsMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvTmsMsg == null) {
        break missingId;
      }

      id = R.id.tv_tms_percent;
      TextView tvTmsPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvTmsPercent == null) {
        break missingId;
      }

      id = R.id.tv_tms_progress;
      TextView tvTmsProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvTmsProgress == null) {
        break missingId;
      }

      id = R.id.tv_tms_title;
      TextView tvTmsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTmsTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here,
      // after all child lookups have passed.
      return new ActivityTmsBinding((ConstraintLayout) rootView, actionDrawer, actionTitle,
          btnTmsRetryConnect, btnTmsRetryDownload, ivTmsStatus, llBack, llTmsDownload,
          progressTmsPercent, rel, tvTmsMsg, tvTmsPercent, tvTmsProgress, tvTmsTitle);
    }
    // id still holds the last id that was tried, which is the one that failed, and getResourceName
    // expands it to its full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
