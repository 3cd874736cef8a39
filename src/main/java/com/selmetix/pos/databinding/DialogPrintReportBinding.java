/*
 * Wraps the dialog_print_report layout, a LinearLayout root holding three Button and two TextView
 * children, as typed non-null fields. Both inflate methods end in bind. bind finds each child by
 * ID and builds the binding only when all five exist; otherwise it throws a NullPointerException
 * naming the first missing ID.
 */
package com.selmetix.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmetix.pos.R;

public final class DialogPrintReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDialogPrintReportAbort;

  @NonNull
  public final Button btnDialogPrintReportCancel;

  @NonNull
  public final Button btnDialogPrintReportSubmit;

  @NonNull
  public final TextView tvDialogPrintReportText;

  @NonNull
  public final TextView tvDialogPrintReportTitle;

  /**
   * Arguments arrive in bind's order; the three Button parameters share a type, so swapping abort,
   * cancel and submit would compile but bind the wrong buttons.
   */
  private DialogPrintReportBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDialogPrintReportAbort, @NonNull Button btnDialogPrintReportCancel,
      @NonNull Button btnDialogPrintReportSubmit, @NonNull TextView tvDialogPrintReportText,
      @NonNull TextView tvDialogPrintReportTitle) {
    this.rootView = rootView;
    this.btnDialogPrintReportAbort = btnDialogPrintReportAbort;
    this.btnDialogPrintReportCancel = btnDialogPrintReportCancel;
    this.btnDialogPrintReportSubmit = btnDialogPrintReportSubmit;
    this.tvDialogPrintReportText = tvDialogPrintReportText;
    this.tvDialogPrintReportTitle = tvDialogPrintReportTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrintReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrintReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_print_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrintReportBinding bind(@NonNull View rootView) {
    int id;
    // Control leaves this block by break on the first null lookup, with id still holding that ID;
    // checks run abort, cancel, submit, text, then title, and that order decides which name the
    // message shows.
    missingId: {
      id = R.id.btn_dialog_print_report_abort;
      Button btnDialogPrintReportAbort = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogPrintReportAbort == null) {
        break missingId;
      }

      id = R.id.btn_dialog_print_report_cancel;
      Button btnDialogPrintReportCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogPrintReportCancel == null) {
        break missingId;
      }

      id = R.id.btn_dialog_print_report_submit;
      Button btnDialogPrintReportSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogPrintReportSubmit == null) {
        break missingId;
      }

      id = R.id.tv_dialog_print_report_text;
      TextView tvDialogPrintReportText = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogPrintReportText == null) {
        break missingId;
      }

      id = R.id.tv_dialog_print_report_title;
      TextView tvDialogPrintReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogPrintReportTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though all
      // lookups succeeded.
      return new DialogPrintReportBinding((LinearLayout) rootView, btnDialogPrintReportAbort,
          btnDialogPrintReportCancel, btnDialogPrintReportSubmit, tvDialogPrintReportText,
          tvDialogPrintReportTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
