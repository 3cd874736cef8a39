/*
 * Wraps the activity_search_transaction layout in a typed holder with eighteen public view
 * references. These are the header parts, two buttons, a Material text input and its container, a
 * type icon, two LinearLayout containers and nine text views. inflate builds the tree and passes
 * it to bind, and bind may also be given a tree inflated elsewhere. bind looks up every view by id
 * in a fixed order and creates the holder only once all of them are found. The first missing id
 * stops the process with a NullPointerException that carries that id's resource name.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selmetix.pos.R;

/**
 * Every field is final and set once in the constructor, so one instance always refers to the same
 * views for as long as it lives.
 */
public final class ActivitySearchTransactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView actionDrawer;

  @NonNull
  public final LinearLayoutCompat actionHeader;

  @NonNull
  public final Button btnSearchTransaction;

  @NonNull
  public final Button btnSearchTransactionPrint;

  /**
   * etSearchTransaction is typed as TextInputEditText and textField as TextInputLayout, both from
   * the Material Components library, so the layout must use those classes for these ids or bind
   * throws ClassCastException.
   */
  @NonNull
  public final TextInputEditText etSearchTransaction;

  @NonNull
  public final ImageView ivSearchTransactionType;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llSearchTransaction;

  @NonNull
  public final TextInputLayout textField;

  @NonNull
  public final TextView tvSearchTransaction;

  @NonNull
  public final TextView tvSearchTransactionAmount;

  @NonNull
  public final TextView tvSearchTransactionCard;

  @NonNull
  public final TextView tvSearchTransactionDate;

  @NonNull
  public final TextView tvSearchTransactionExtra;

  @NonNull
  public final TextView tvSearchTransactionReference;

  @NonNull
  public final TextView tvSearchTransactionTitle;

  @NonNull
  public final TextView tvSearchTransactionTracking;

  @NonNull
  public final TextView tvTransactionActionDaily;

  /**
   * Private, so instances come only from bind, after each of its eighteen view arguments has been
   * checked for null.
   */
  private ActivitySearchTransactionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView actionDrawer, @NonNull LinearLayoutCompat actionHeader,
      @NonNull Button btnSearchTransaction, @NonNull Button btnSearchTransactionPrint,
      @NonNull TextInputEditText etSearchTransaction, @NonNull ImageView ivSearchTransactionType,
      @NonNull LinearLayout llBack, @NonNull LinearLayout llSearchTransaction,
      @NonNull TextInputLayout textField, @NonNull TextView tvSearchTransaction,
      @NonNull TextView tvSearchTransactionAmount, @NonNull TextView tvSearchTransactionCard,
      @NonNull TextView tvSearchTransactionDate, @NonNull TextView tvSearchTransactionExtra,
      @NonNull TextView tvSearchTransactionReference, @NonNull TextView tvSearchTransactionTitle,
      @NonNull TextView tvSearchTransactionTracking, @NonNull TextView tvTransactionActionDaily) {
    this.rootView = rootView;
    this.actionDrawer = actionDrawer;
    this.actionHeader = actionHeader;
    this.btnSearchTransaction = btnSearchTransaction;
    this.btnSearchTransactionPrint = btnSearchTransactionPrint;
    this.etSearchTransaction = etSearchTransaction;
    this.ivSearchTransactionType = ivSearchTransactionType;
    this.llBack = llBack;
    this.llSearchTransaction = llSearchTransaction;
    this.textField = textField;
    this.tvSearchTransaction = tvSearchTransaction;
    this.tvSearchTransactionAmount = tvSearchTransactionAmount;
    this.tvSearchTransactionCard = tvSearchTransactionCard;
    this.tvSearchTransactionDate = tvSearchTransactionDate;
    this.tvSearchTransactionExtra = tvSearchTransactionExtra;
    this.tvSearchTransactionReference = tvSearchTransactionReference;
    this.tvSearchTransactionTitle = tvSearchTransactionTitle;
    this.tvSearchTransactionTracking = tvSearchTransactionTracking;
    this.tvTransactionActionDaily = tvTransactionActionDaily;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout root itself, not parent;
    // parent is passed only so layout parameters can be generated for the root.
    View root = inflater.inflate(R.layout.activity_search_transaction, parent, false);
    // When attachToParent is true, parent must not be null, or this addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchTransactionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any break jumps past the return to the error path, so leaving this block normally always
    // means a lookup failed.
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

      // Ids in this layout mix styles, such as btn_searchTransaction beside
      // tv_search_transaction_amount; each R.id reference must match the layout spelling exactly,
      // or the code does not compile.
      id = R.id.btn_searchTransaction;
      Button btnSearchTransaction = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchTransaction == null) {
        break missingId;
      }

      id = R.id.btn_searchTransactionPrint;
      Button btnSearchTransactionPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchTransactionPrint == null) {
        break missingId;
      }

      id = R.id.et_searchTransaction;
      TextInputEditText etSearchTransaction = ViewBindings.findChildViewById(rootView, id);
      if (etSearchTransaction == null) {
        break missingId;
      }

      id = R.id.iv_search_transaction_type;
      ImageView ivSearchTransactionType = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchTransactionType == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_search_transaction;
      LinearLayout llSearchTransaction = ViewBindings.findChildViewById(rootView, id);
      if (llSearchTransaction == null) {
        break missingId;
      }

      // The TextInputLayout container is looked up by its own id, separately from the edit text
      // inside it, and both must be present.
      id = R.id.textField;
      TextInputLayout textField = ViewBindings.findChildViewById(rootView, id);
      if (textField == null) {
        break missingId;
      }

      id = R.id.tv_searchTransaction;
      TextView tvSearchTransaction = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTransaction == null) {
        break missingId;
      }

      id = R.id.tv_search_transaction_amount;
      TextView tvSearchTransactionAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTransactionAmount == null) {
        break missingId;
      }

      id = R.id.tv_search_transaction_card;
      TextView tvSearchTransactionCard = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTransactionCard == null) {
        break missingId;
      }

      id = R.id.tv_search_transaction_date;
      TextView tvSearchTransactionDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTransactionDate == null) {
        break missingId;
      }

      id = R.id.tv_search_transaction_extra;
      TextView tvSearchTransactionExtra = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTransactionExtra == null) {
        break missingId;
      }

      id = R.id.tv_search_transaction_reference;
      TextView tvSearchTransactionReference = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTransactionReference == null) {
        break missingId;
      }

      id = R.id.tv_search_transaction_title;
      TextView tvSearchTransactionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTransactionTitle == null) {
        break missingId;
      }

      id = R.id.tv_search_transaction_tracking;
      TextView tvSearchTransactionTracking = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTransactionTracking == null) {
        break missingId;
      }

      // The last lookup: if only this view is missing, all seventeen earlier lookups have already
      // succeeded before the error is raised.
      id = R.id.tv_transaction_action_daily;
      TextView tvTransactionActionDaily = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionActionDaily == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast to LinearLayoutCompat can still fail
      // here if the layout root is of another class.
      return new ActivitySearchTransactionBinding((LinearLayoutCompat) rootView, actionDrawer,
          actionHeader, btnSearchTransaction, btnSearchTransactionPrint, etSearchTransaction,
          ivSearchTransactionType, llBack, llSearchTransaction, textField, tvSearchTransaction,
          tvSearchTransactionAmount, tvSearchTransactionCard, tvSearchTransactionDate,
          tvSearchTransactionExtra, tvSearchTransactionReference, tvSearchTransactionTitle,
          tvSearchTransactionTracking, tvTransactionActionDaily);
    }
    // id holds the last value assigned before the break, so if both et_searchTransaction and
    // tv_search_transaction_title are absent, the message names et_searchTransaction.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException whose message ends with the resource name in
    // package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
