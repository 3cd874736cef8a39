/*
 * Binds the activity_shifts layout and exposes its nine child views, including the two shift
 * buttons and the RecyclerView, as typed final fields. Either inflate overload builds the tree and
 * passes its root to bind. bind looks up every required child before the private constructor runs,
 * so an instance exists only when all of them were found.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmetix.pos.R;

/**
 * This class contains a mapping between the Xml view definitions and the Java object representation.
 */
public final class ActivityShiftsBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; it must be a LinearLayoutCompat for bind to succeed.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView actionDrawer;

  @NonNull
  public final LinearLayoutCompat actionHeader;

  /**
   * Both buttons are required: if either is absent from the layout, bind throws instead of
   * creating the binding.
   */
  @NonNull
  public final Button btnShiftEnd;

  @NonNull
  public final Button btnShiftStart;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayoutCompat llSum;

  @NonNull
  public final RecyclerView rvShift;

  @NonNull
  public final TextView tvShiftNum;

  @NonNull
  public final TextView tvShiftStatus;

  /**
   * Reached only from bind, which has already null-checked each argument.
   */
  private ActivityShiftsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView actionDrawer, @NonNull LinearLayoutCompat actionHeader,
      @NonNull Button btnShiftEnd, @NonNull Button btnShiftStart, @NonNull LinearLayout llBack,
      @NonNull LinearLayoutCompat llSum, @NonNull RecyclerView rvShift,
      @NonNull TextView tvShiftNum, @NonNull TextView tvShiftStatus) {
    this.rootView = rootView;
    this.actionDrawer = actionDrawer;
    this.actionHeader = actionHeader;
    this.btnShiftEnd = btnShiftEnd;
    this.btnShiftStart = btnShiftStart;
    this.llBack = llBack;
    this.llSum = llSum;
    this.rvShift = rvShift;
    this.tvShiftNum = tvShiftNum;
    this.tvShiftStatus = tvShiftStatus;
  }

  /**
   * Returns the root that bind received and that contains all the bound children.
   */
  @NonNull
  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Equivalent to calling the three-argument overload with a null parent and no attachment.
   */
  @NonNull
  public static ActivityShiftsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShiftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater itself, so the returned view is always the layout
    // root that bind expects, even when a parent is supplied.
    View root = inflater.inflate(R.layout.activity_shifts, parent, false);
    // A true attachToParent needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and the first one that fails wins; for example, if both
   * btn_shift_end and tv_shift_num are absent, the error names btn_shift_end, because it is
   * checked earlier.
   */
  @NonNull
  public static ActivityShiftsBinding bind(@NonNull View rootView) {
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

      id = R.id.btn_shift_end;
      Button btnShiftEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnShiftEnd == null) {
        break missingId;
      }

      id = R.id.btn_shift_start;
      Button btnShiftStart = ViewBindings.findChildViewById(rootView, id);
      if (btnShiftStart == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_sum;
      LinearLayoutCompat llSum = ViewBindings.findChildViewById(rootView, id);
      if (llSum == null) {
        break missingId;
      }

      id = R.id.rv_shift;
      RecyclerView rvShift = ViewBindings.findChildViewById(rootView, id);
      if (rvShift == null) {
        break missingId;
      }

      id = R.id.tv_shift_num;
      TextView tvShiftNum = ViewBindings.findChildViewById(rootView, id);
      if (tvShiftNum == null) {
        break missingId;
      }

      id = R.id.tv_shift_status;
      TextView tvShiftStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvShiftStatus == null) {
        break missingId;
      }

      // ClassCastException here means the children were all found, but the layout root is not a
      // LinearLayoutCompat.
      return new ActivityShiftsBinding((LinearLayoutCompat) rootView, actionDrawer, actionHeader,
          btnShiftEnd, btnShiftStart, llBack, llSum, rvShift, tvShiftNum, tvShiftStatus);
    }
    // getResourceName turns the stored numeric id into its full package:id/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
