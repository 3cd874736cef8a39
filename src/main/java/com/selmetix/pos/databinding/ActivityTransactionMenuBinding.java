/*
 * Binds the activity_transaction_menu layout. inflate builds the tree, and bind checks fourteen
 * child IDs in a fixed order. It keeps five menu item layouts, an action button, an image view,
 * two sections, a circular progress indicator and a scroll view. The first missing child ends the
 * checks with a NullPointerException naming its resource; otherwise the holder's getRoot returns
 * the outer LinearLayoutCompat.
 */
package com.selmetix.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.selmetix.pos.R;

/**
 * Views are fixed at construction; to bind a new tree, call inflate or bind again.
 */
public final class ActivityTransactionMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final LinearLayoutCompat menuItem1;

  @NonNull
  public final LinearLayoutCompat menuItem2;

  @NonNull
  public final LinearLayoutCompat menuItem3;

  @NonNull
  public final LinearLayoutCompat menuItem4;

  @NonNull
  public final LinearLayoutCompat menuItem5;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final LinearLayout section1;

  @NonNull
  public final LinearLayout section2;

  @NonNull
  public final ScrollView scrollView;

  /**
   * menuItem1 to menuItem5 share a type, so their argument order is unchecked; bind passes them in
   * numeric order.
   */
  public ActivityTransactionMenuBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat menuItem1, @NonNull LinearLayoutCompat menuItem2,
      @NonNull LinearLayoutCompat menuItem3, @NonNull LinearLayoutCompat menuItem4,
      @NonNull LinearLayoutCompat menuItem5, @NonNull Button actionButton,
      @NonNull AppCompatImageView imageView, @NonNull LinearLayout section1,
      @NonNull LinearLayout section2, @NonNull CircularProgressIndicator progressIndicator,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.menuItem1 = menuItem1;
    this.menuItem2 = menuItem2;
    this.menuItem3 = menuItem3;
    this.menuItem4 = menuItem4;
    this.menuItem5 = menuItem5;
    this.actionButton = actionButton;
    this.imageView = imageView;
    this.section1 = section1;
    this.section2 = section2;
    this.progressIndicator = progressIndicator;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransactionMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransactionMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, not parent; addView below
    // handles attaching.
    View root = inflater.inflate(R.layout.activity_transaction_menu, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransactionMenuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = 2131296317;
      // Back button, header title and header layout must exist but get no field.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = 2131296326;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = 2131296394;
      LinearLayoutCompat menuItem1 = ViewBindings.findChildViewById(rootView, id);
      if (menuItem1 == null) {
        break missingId;
      }

      id = 2131296395;
      LinearLayoutCompat menuItem2 = ViewBindings.findChildViewById(rootView, id);
      if (menuItem2 == null) {
        break missingId;
      }

      id = 2131296396;
      LinearLayoutCompat menuItem3 = ViewBindings.findChildViewById(rootView, id);
      if (menuItem3 == null) {
        break missingId;
      }

      id = 2131296398;
      LinearLayoutCompat menuItem4 = ViewBindings.findChildViewById(rootView, id);
      if (menuItem4 == null) {
        break missingId;
      }

      id = 2131296423;
      LinearLayoutCompat menuItem5 = ViewBindings.findChildViewById(rootView, id);
      if (menuItem5 == null) {
        break missingId;
      }

      id = 2131296436;
      // actionButton is typed Button, so any view with this ID that is a Button or a subclass of
      // it passes.
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131296616;
      // The field type is AppCompatImageView, so a view of another type under this ID throws
      // ClassCastException here rather than the missing-view error.
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131296633;
      LinearLayout section1 = ViewBindings.findChildViewById(rootView, id);
      if (section1 == null) {
        break missingId;
      }

      id = 2131296695;
      LinearLayout section2 = ViewBindings.findChildViewById(rootView, id);
      if (section2 == null) {
        break missingId;
      }

      id = 2131296828;
      // For example, with progressIndicator absent, id keeps its ID and the header layout and
      // scroll view are not searched. The message then names the indicator's resource.
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = 2131296868;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131296956;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root cast needs a LinearLayoutCompat at the top of the layout, else ClassCastException
      // despite every lookup passing.
      return new ActivityTransactionMenuBinding((LinearLayoutCompat) rootView, menuItem1, menuItem2,
          menuItem3, menuItem4, menuItem5, actionButton, imageView, section1, section2,
          progressIndicator, scrollView);
    }
    // id holds the first failed ID; getResourceName gives its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
