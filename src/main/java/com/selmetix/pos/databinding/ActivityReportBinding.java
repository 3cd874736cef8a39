/*
 * Wraps the activity_report layout in a typed holder whose twelve public fields give direct access
 * to its header views, three buttons, a back container and six text views. inflate builds the tree
 * from the layout and hands it to bind, and bind can also be called on an existing tree. bind
 * resolves each view by id in a fixed order and constructs the holder only when all of them are
 * present. Otherwise it throws a NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmetix.pos.R;

public final class ActivityReportBinding implements ViewBinding {
  /**
   * The private top-level view returned by getRoot; bind fills it by casting its argument to
   * LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView actionDrawer;

  @NonNull
  public final LinearLayoutCompat actionHeader;

  /**
   * The three btnReport* fields are plain Button widgets; if the layout declares another class
   * under these ids, bind fails with ClassCastException.
   */
  @NonNull
  public final Button btnReportEnd;

  @NonNull
  public final Button btnReportPrint;

  @NonNull
  public final Button btnReportStart;

  @NonNull
  public final LinearLayout llBack;

  /**
   * The six tvReport* views are bound as plain TextView references; this class sets no text on
   * them, so their content comes from the layout or from the caller.
   */
  @NonNull
  public final TextView tvReportBillQty;

  @NonNull
  public final TextView tvReportBillSum;

  @NonNull
  public final TextView tvReportPaymentQty;

  @NonNull
  public final TextView tvReportPaymentSum;

  @NonNull
  public final TextView tvReportVoucherQty;

  @NonNull
  public final TextView tvReportVoucherSum;

  /**
   * Reachable only through bind, which checks each argument for null before calling it.
   */
  private ActivityReportBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView actionDrawer, @NonNull LinearLayoutCompat actionHeader,
      @NonNull Button btnReportEnd, @NonNull Button btnReportPrint, @NonNull Button btnReportStart,
      @NonNull LinearLayout llBack, @NonNull TextView tvReportBillQty,
      @NonNull TextView tvReportBillSum, @NonNull TextView tvReportPaymentQty,
      @NonNull TextView tvReportPaymentSum, @NonNull TextView tvReportVoucherQty,
      @NonNull TextView tvReportVoucherSum) {
    this.rootView = rootView;
    this.actionDrawer = actionDrawer;
    this.actionHeader = actionHeader;
    this.btnReportEnd = btnReportEnd;
    this.btnReportPrint = btnReportPrint;
    this.btnReportStart = btnReportStart;
    this.llBack = llBack;
    this.tvReportBillQty = tvReportBillQty;
    this.tvReportBillSum = tvReportBillSum;
    this.tvReportPaymentQty = tvReportPaymentQty;
    this.tvReportPaymentSum = tvReportPaymentSum;
    this.tvReportVoucherQty = tvReportVoucherQty;
    this.tvReportVoucherSum = tvReportVoucherSum;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that inflate returns the layout's own root, which bind
    // needs; passing parent still lets the inflater create fitting layout parameters.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block gives all twelve failed lookups a single exit: any break lands on the
    // error path below it, while success returns from inside.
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

      id = R.id.btn_report_end;
      Button btnReportEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnReportEnd == null) {
        break missingId;
      }

      id = R.id.btn_report_print;
      Button btnReportPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnReportPrint == null) {
        break missingId;
      }

      id = R.id.btn_report_start;
      Button btnReportStart = ViewBindings.findChildViewById(rootView, id);
      if (btnReportStart == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.tv_report_bill_qty;
      TextView tvReportBillQty = ViewBindings.findChildViewById(rootView, id);
      if (tvReportBillQty == null) {
        break missingId;
      }

      id = R.id.tv_report_bill_sum;
      TextView tvReportBillSum = ViewBindings.findChildViewById(rootView, id);
      if (tvReportBillSum == null) {
        break missingId;
      }

      id = R.id.tv_report_payment_qty;
      TextView tvReportPaymentQty = ViewBindings.findChildViewById(rootView, id);
      if (tvReportPaymentQty == null) {
        break missingId;
      }

      id = R.id.tv_report_payment_sum;
      TextView tvReportPaymentSum = ViewBindings.findChildViewById(rootView, id);
      if (tvReportPaymentSum == null) {
        break missingId;
      }

      id = R.id.tv_report_voucher_qty;
      TextView tvReportVoucherQty = ViewBindings.findChildViewById(rootView, id);
      if (tvReportVoucherQty == null) {
        break missingId;
      }

      id = R.id.tv_report_voucher_sum;
      TextView tvReportVoucherSum = ViewBindings.findChildViewById(rootView, id);
      if (tvReportVoucherSum == null) {
        break missingId;
      }

      return new ActivityReportBinding((LinearLayoutCompat) rootView, actionDrawer, actionHeader,
          btnReportEnd, btnReportPrint, btnReportStart, llBack, tvReportBillQty, tvReportBillSum,
          tvReportPaymentQty, tvReportPaymentSum, tvReportVoucherQty, tvReportVoucherSum);
    }
    // Lookups run in field order, so a layout lacking both btn_report_end and
    // tv_report_voucher_sum reports btn_report_end, the earlier of the two.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException message names the resource in package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
