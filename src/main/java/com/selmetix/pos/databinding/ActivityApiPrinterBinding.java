/*
 * Binds the activity_api_printer layout and keeps only its LinearLayout root, because no child
 * views are looked up.
 */
package com.selmetix.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selmetix.pos.R;

public final class ActivityApiPrinterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityApiPrinterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApiPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root gets no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApiPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; when attachToParent is true, the view is added to a parent that must not
    // be null.
    View root = inflater.inflate(R.layout.activity_api_printer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApiPrinterBinding bind(@NonNull View rootView) {
    // Rejects a null root at once with the parameter name, instead of failing at a later use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the layout's root is any other type than LinearLayout.
    return new ActivityApiPrinterBinding((LinearLayout) rootView);
  }
}
