/*
 * Binds the activity_service_settings layout, which has ten radio buttons, five radio groups and a
 * linear layout, to typed fields. The inflate overloads build the tree from the layout and pass
 * its root to bind. bind checks eighteen child IDs in a fixed order and stops at the first one
 * missing. Only the views kept as fields reach the returned holder, and getRoot returns the outer
 * LinearLayoutCompat.
 */
package com.selmetix.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.selmetix.pos.R;

/**
 * Holds one inflated tree's views; the fields are final, so a new tree needs a new binding from
 * inflate or bind.
 */
public final class ActivityServiceSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioButton radioButton3;

  @NonNull
  public final RadioButton radioButton4;

  @NonNull
  public final RadioButton radioButton5;

  @NonNull
  public final RadioButton radioButton6;

  @NonNull
  public final RadioButton radioButton7;

  @NonNull
  public final RadioButton radioButton8;

  @NonNull
  public final RadioButton radioButton9;

  @NonNull
  public final RadioButton radioButton10;

  @NonNull
  public final RadioGroup radioGroup1;

  @NonNull
  public final RadioGroup radioGroup2;

  @NonNull
  public final RadioGroup radioGroup3;

  @NonNull
  public final RadioGroup radioGroup4;

  @NonNull
  public final RadioGroup radioGroup5;

  /**
   * Parameters are positional and many share a type, so the ten RadioButton and five RadioGroup
   * arguments must come in numeric order. Swapping two still compiles but wires the wrong view to
   * a field.
   */
  public ActivityServiceSettingsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayout layout, @NonNull RadioButton radioButton1,
      @NonNull RadioButton radioButton2, @NonNull RadioButton radioButton3,
      @NonNull RadioButton radioButton4, @NonNull RadioButton radioButton5,
      @NonNull RadioButton radioButton6, @NonNull RadioButton radioButton7,
      @NonNull RadioButton radioButton8, @NonNull RadioButton radioButton9,
      @NonNull RadioButton radioButton10, @NonNull RadioGroup radioGroup1,
      @NonNull RadioGroup radioGroup2, @NonNull RadioGroup radioGroup3,
      @NonNull RadioGroup radioGroup4, @NonNull RadioGroup radioGroup5) {
    this.rootView = rootView;
    this.layout = layout;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.radioButton4 = radioButton4;
    this.radioButton5 = radioButton5;
    this.radioButton6 = radioButton6;
    this.radioButton7 = radioButton7;
    this.radioButton8 = radioButton8;
    this.radioButton9 = radioButton9;
    this.radioButton10 = radioButton10;
    this.radioGroup1 = radioGroup1;
    this.radioGroup2 = radioGroup2;
    this.radioGroup3 = radioGroup3;
    this.radioGroup4 = radioGroup4;
    this.radioGroup5 = radioGroup5;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false attachToRoot keeps the returned view the layout's root even when a parent is
    // given. Parent only provides layout params, and any attach is done by addView next.
    View root = inflater.inflate(R.layout.activity_service_settings, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceSettingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The labeled block lets every failed lookup share the one throw after it; the block ends in a
    // return, so control leaves it early only through a break.
    missingId: {
      id = 2131296317;
      // The back button and header layout are looked up only to confirm they exist; the binding
      // keeps no field for them.
      ImageView backButtonSettings = ViewBindings.findChildViewById(rootView, id);
      if (backButtonSettings == null) {
        break missingId;
      }

      id = 2131296318;
      LinearLayoutCompat headerLayoutSettings = ViewBindings.findChildViewById(rootView, id);
      if (headerLayoutSettings == null) {
        break missingId;
      }

      id = 2131296633;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = 2131296843;
      // Each result is cast to the declared type, so a view with this ID that is not a RadioButton
      // throws ClassCastException instead of being reported as missing.
      RadioButton radioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = 2131296844;
      RadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = 2131296845;
      RadioButton radioButton3 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton3 == null) {
        break missingId;
      }

      id = 2131296846;
      RadioButton radioButton4 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton4 == null) {
        break missingId;
      }

      id = 2131296847;
      RadioButton radioButton5 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton5 == null) {
        break missingId;
      }

      id = 2131296848;
      RadioButton radioButton6 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton6 == null) {
        break missingId;
      }

      id = 2131296849;
      RadioButton radioButton7 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton7 == null) {
        break missingId;
      }

      id = 2131296850;
      RadioButton radioButton8 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton8 == null) {
        break missingId;
      }

      id = 2131296851;
      // For example, if radioButton9's view is absent, id keeps that ID and the break skips
      // radioButton10, the groups and the text view. The message then names radioButton9's
      // resource.
      RadioButton radioButton9 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton9 == null) {
        break missingId;
      }

      id = 2131296852;
      RadioButton radioButton10 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton10 == null) {
        break missingId;
      }

      id = 2131296873;
      RadioGroup radioGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup1 == null) {
        break missingId;
      }

      id = 2131296874;
      RadioGroup radioGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup2 == null) {
        break missingId;
      }

      id = 2131296875;
      RadioGroup radioGroup3 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup3 == null) {
        break missingId;
      }

      id = 2131296876;
      RadioGroup radioGroup4 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup4 == null) {
        break missingId;
      }

      id = 2131296877;
      RadioGroup radioGroup5 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup5 == null) {
        break missingId;
      }

      // Last check: the layout must also contain this text view, though no field holds it.
      id = 2131297122;
      TextView uiContainerSettings = ViewBindings.findChildViewById(rootView, id);
      if (uiContainerSettings == null) {
        break missingId;
      }

      // The root cast succeeds only if the layout's top view is a LinearLayoutCompat; otherwise
      // ClassCastException is thrown after all eighteen lookups passed.
      return new ActivityServiceSettingsBinding((LinearLayoutCompat) rootView, layout, radioButton1,
          radioButton2, radioButton3, radioButton4, radioButton5, radioButton6, radioButton7,
          radioButton8, radioButton9, radioButton10, radioGroup1, radioGroup2, radioGroup3,
          radioGroup4, radioGroup5);
    }
    // id holds the ID of the first failed lookup; getResourceName renders it as a
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
