/*
 * Binds the activity_support_service layout. inflate builds the tree, and bind checks fourteen
 * child IDs in order. It keeps four row layouts, two linear sections, four Material circular
 * progress indicators and a scroll view as fields. Any missing child stops the checks and raises a
 * NullPointerException naming that resource, and getRoot returns the outer LinearLayoutCompat.
 */
package com.selmetix.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.selmetix.pos.R;

/**
 * Instances are tied to the single tree they were bound from; all fields are final.
 */
public final class ActivitySupportServiceBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final CircularProgressIndicator progressIndicator1;

  @NonNull
  public final CircularProgressIndicator progressIndicator2;

  @NonNull
  public final CircularProgressIndicator progressIndicator3;

  @NonNull
  public final CircularProgressIndicator progressIndicator4;

  @NonNull
  public final LinearLayoutCompat row1;

  @NonNull
  public final LinearLayoutCompat row2;

  @NonNull
  public final LinearLayoutCompat row3;

  @NonNull
  public final LinearLayoutCompat row4;

  @NonNull
  public final LinearLayout section1;

  @NonNull
  public final LinearLayout section2;

  @NonNull
  public final ScrollView scrollView;

  /**
   * The parameter order (rows, sections, indicators, scroll view) differs from the field
   * declaration order. bind passes arguments in parameter order, and same-typed slots such as the
   * rows swap silently if reordered.
   */
  public ActivitySupportServiceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat row1, @NonNull LinearLayoutCompat row2,
      @NonNull LinearLayoutCompat row3, @NonNull LinearLayoutCompat row4,
      @NonNull LinearLayout section1, @NonNull LinearLayout section2,
      @NonNull CircularProgressIndicator progressIndicator1,
      @NonNull CircularProgressIndicator progressIndicator2,
      @NonNull CircularProgressIndicator progressIndicator3,
      @NonNull CircularProgressIndicator progressIndicator4,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.progressIndicator1 = progressIndicator1;
    this.progressIndicator2 = progressIndicator2;
    this.progressIndicator3 = progressIndicator3;
    this.progressIndicator4 = progressIndicator4;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
    this.section1 = section1;
    this.section2 = section2;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupportServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupportServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root; parent, if any, only
    // supplies layout params until addView attaches it below.
    View root = inflater.inflate(R.layout.activity_support_service, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is built after attaching, so a failed bind leaves the root already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySupportServiceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = 2131296317;
      // The back button, header title and header layout are required but not kept as fields.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = 2131296326;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = 2131296367;
      // A view with this ID of another type throws ClassCastException on assignment, not the
      // missing-view error.
      LinearLayoutCompat row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = 2131296373;
      LinearLayoutCompat row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = 2131296411;
      LinearLayoutCompat row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = 2131296438;
      LinearLayoutCompat row4 = ViewBindings.findChildViewById(rootView, id);
      if (row4 == null) {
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

      id = 2131296822;
      // If this indicator is missing, the three indicators after it and the remaining views are
      // never searched; the error names only progressIndicator1's resource.
      CircularProgressIndicator progressIndicator1 = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator1 == null) {
        break missingId;
      }

      id = 2131296825;
      CircularProgressIndicator progressIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator2 == null) {
        break missingId;
      }

      id = 2131296827;
      CircularProgressIndicator progressIndicator3 = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator3 == null) {
        break missingId;
      }

      id = 2131296829;
      CircularProgressIndicator progressIndicator4 = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator4 == null) {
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

      // Casting the root requires the layout's top view to be a LinearLayoutCompat, else
      // ClassCastException after all fourteen lookups passed.
      return new ActivitySupportServiceBinding((LinearLayoutCompat) rootView, row1, row2, row3,
          row4, section1, section2, progressIndicator1, progressIndicator2, progressIndicator3,
          progressIndicator4, scrollView);
    }
    // Reached only through a break; id is the first ID not found, and getResourceName gives the
    // package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
