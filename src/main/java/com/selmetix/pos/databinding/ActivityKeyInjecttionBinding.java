/*
 * Binds the activity_key_injecttion layout. bind finds two image and text header views, two
 * MaterialButtons and two layouts under the root, and the private constructor keeps them as public
 * final fields beside the LinearLayoutCompat root. inflate builds the tree and hands it to bind. A
 * missing view makes bind throw, so a returned binding never holds a null field.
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

import com.google.android.material.button.MaterialButton;
import com.selmetix.pos.R;

public final class ActivityKeyInjecttionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView actionDrawer;

  @NonNull
  public final TextView actionTitle;

  /**
   * The lookup in bind returns this view as MaterialButton, so a view with this id of a plainer
   * class fails with a ClassCastException.
   */
  @NonNull
  public final MaterialButton btnGetMaster;

  @NonNull
  public final MaterialButton btnInjectMaster;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RelativeLayout rel;

  /**
   * The constructor is private, so every instance passes through bind, where all six views are
   * checked to be non-null first.
   */
  private ActivityKeyInjecttionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView actionDrawer, @NonNull TextView actionTitle,
      @NonNull MaterialButton btnGetMaster, @NonNull MaterialButton btnInjectMaster,
      @NonNull LinearLayout llBack, @NonNull RelativeLayout rel) {
    this.rootView = rootView;
    this.actionDrawer = actionDrawer;
    this.actionTitle = actionTitle;
    this.btnGetMaster = btnGetMaster;
    this.btnInjectMaster = btnInjectMaster;
    this.llBack = llBack;
    this.rel = rel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeyInjecttionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeyInjecttionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that parent only supplies layout parameters. Attaching happens below
    // and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_key_injecttion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeyInjecttionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so breaking out leaves it naming the first missing view
    // in this order. If both buttons were absent, only btn_get_master would be reported, because
    // the block stops at the first failure.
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

      id = R.id.btn_get_master;
      MaterialButton btnGetMaster = ViewBindings.findChildViewById(rootView, id);
      if (btnGetMaster == null) {
        break missingId;
      }

      id = R.id.btn_inject_master;
      MaterialButton btnInjectMaster = ViewBindings.findChildViewById(rootView, id);
      if (btnInjectMaster == null) {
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

      // This line is reached only after all six lookups succeed. The two MaterialButton arguments
      // share a type, so swapping their order would compile but bind each button to the other's
      // field.
      return new ActivityKeyInjecttionBinding((LinearLayoutCompat) rootView, actionDrawer,
          actionTitle, btnGetMaster, btnInjectMaster, llBack, rel);
    }
    // Turns the failed id into its full resource name, so the message reads, for example, Missing
    // required view with ID: com.selmetix.pos:id/btn_get_master.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
