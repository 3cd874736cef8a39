/*
 * Binds the dialog_topup layout's twenty-one required child views to typed fields, so callers
 * reach the top-up dialog's buttons, mobile-number field, layouts, radio buttons and radio groups
 * without doing their own ID lookups. Either inflate overload builds the view tree and passes its
 * root to bind. Bind finds every child by ID and only then calls the private constructor, so a
 * returned instance never holds a null view. A layout lacking any one view makes bind throw
 * instead of returning a partly filled binding. All fields are final and set once, so the binding
 * keeps the views found at bind time.
 */
package com.selmetix.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmetix.pos.R;
import com.selmetix.pos.view.RadioGridGroup;

public final class DialogTopupBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and handed out through getRoot; bind casts it to
   * RelativeLayout, so a layout with another root type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnTopupCancel;

  @NonNull
  public final Button btnTopupOk;

  /**
   * Only a reference to the input field; the binding neither reads nor checks the text typed into
   * it.
   */
  @NonNull
  public final EditText etTopupMobile;

  @NonNull
  public final LinearLayout llTopupAmount;

  @NonNull
  public final LinearLayout llTopupType;

  /**
   * The seven amount buttons are declared, assigned and looked up in string order of their names
   * (10, 100, 1000, 20, 200, 50, 500), not numeric order, and that order decides which missing ID
   * bind reports.
   */
  @NonNull
  public final RadioButton rbTopup10;

  @NonNull
  public final RadioButton rbTopup100;

  @NonNull
  public final RadioButton rbTopup1000;

  @NonNull
  public final RadioButton rbTopup20;

  @NonNull
  public final RadioButton rbTopup200;

  @NonNull
  public final RadioButton rbTopup50;

  @NonNull
  public final RadioButton rbTopup500;

  @NonNull
  public final RadioButton rbTopupMci;

  @NonNull
  public final RadioButton rbTopupMtn;

  @NonNull
  public final RadioButton rbTopupNormal;

  @NonNull
  public final RadioButton rbTopupRightel;

  @NonNull
  public final RadioButton rbTopupShegeftangiz;

  @NonNull
  public final RadioButton rbTopupShoorangiz;

  /**
   * Typed as the app's RadioGridGroup, while the other two groups are plain RadioGroup; the
   * generic lookup in bind casts the found view to this type, so an element of an unrelated class
   * fails there.
   */
  @NonNull
  public final RadioGridGroup rgTopupAmount;

  @NonNull
  public final RadioGroup rgTopupOperator;

  @NonNull
  public final RadioGroup rgTopupType;

  /**
   * Private, so instances come only from bind after every lookup returned non-null; callers
   * therefore never see a null field.
   */
  private DialogTopupBinding(@NonNull RelativeLayout rootView, @NonNull Button btnTopupCancel,
      @NonNull Button btnTopupOk, @NonNull EditText etTopupMobile,
      @NonNull LinearLayout llTopupAmount, @NonNull LinearLayout llTopupType,
      @NonNull RadioButton rbTopup10, @NonNull RadioButton rbTopup100,
      @NonNull RadioButton rbTopup1000, @NonNull RadioButton rbTopup20,
      @NonNull RadioButton rbTopup200, @NonNull RadioButton rbTopup50,
      @NonNull RadioButton rbTopup500, @NonNull RadioButton rbTopupMci,
      @NonNull RadioButton rbTopupMtn, @NonNull RadioButton rbTopupNormal,
      @NonNull RadioButton rbTopupRightel, @NonNull RadioButton rbTopupShegeftangiz,
      @NonNull RadioButton rbTopupShoorangiz, @NonNull RadioGridGroup rgTopupAmount,
      @NonNull RadioGroup rgTopupOperator, @NonNull RadioGroup rgTopupType) {
    // Each assignment copies a reference; the binding creates no views, it only points into the
    // tree under rootView.
    this.rootView = rootView;
    this.btnTopupCancel = btnTopupCancel;
    this.btnTopupOk = btnTopupOk;
    this.etTopupMobile = etTopupMobile;
    this.llTopupAmount = llTopupAmount;
    this.llTopupType = llTopupType;
    this.rbTopup10 = rbTopup10;
    this.rbTopup100 = rbTopup100;
    this.rbTopup1000 = rbTopup1000;
    this.rbTopup20 = rbTopup20;
    this.rbTopup200 = rbTopup200;
    this.rbTopup50 = rbTopup50;
    this.rbTopup500 = rbTopup500;
    this.rbTopupMci = rbTopupMci;
    this.rbTopupMtn = rbTopupMtn;
    this.rbTopupNormal = rbTopupNormal;
    this.rbTopupRightel = rbTopupRightel;
    this.rbTopupShegeftangiz = rbTopupShegeftangiz;
    this.rbTopupShoorangiz = rbTopupShoorangiz;
    this.rgTopupAmount = rgTopupAmount;
    this.rgTopupOperator = rgTopupOperator;
    this.rgTopupType = rgTopupType;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root gets no parent-derived layout params and stays detached
   * until a caller adds it somewhere.
   */
  @NonNull
  public static DialogTopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets LayoutInflater build the root's layout params from it, and attachToRoot
    // false makes inflate return the layout root itself rather than parent, which bind needs.
    View root = inflater.inflate(R.layout.dialog_topup, parent, false);
    // Attaching is done by hand here; attachToParent true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind runs after attaching, so a missing view is reported only once the root already sits in
    // parent.
    return bind(root);
  }

  /**
   * Searches only views below rootView, never rootView itself. Each lookup runs in the listed
   * order, so a layout missing several IDs reports only the earliest one, for example
   * "com.selmetix.pos:id/btn_topup_cancel".
   */
  @NonNull
  public static DialogTopupBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    // Success returns from inside this labelled block; every failed lookup breaks out with id
    // still holding the ID that failed, so reaching the code after the block means a view was
    // missing.
    missingId: {
      id = R.id.btn_topup_cancel;
      Button btnTopupCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnTopupCancel == null) {
        break missingId;
      }

      id = R.id.btn_topup_ok;
      Button btnTopupOk = ViewBindings.findChildViewById(rootView, id);
      if (btnTopupOk == null) {
        break missingId;
      }

      id = R.id.et_topup_mobile;
      EditText etTopupMobile = ViewBindings.findChildViewById(rootView, id);
      if (etTopupMobile == null) {
        break missingId;
      }

      id = R.id.ll_topup_amount;
      LinearLayout llTopupAmount = ViewBindings.findChildViewById(rootView, id);
      if (llTopupAmount == null) {
        break missingId;
      }

      id = R.id.ll_topup_type;
      LinearLayout llTopupType = ViewBindings.findChildViewById(rootView, id);
      if (llTopupType == null) {
        break missingId;
      }

      // Example of the order: if both rb_topup_20 and rb_topup_100 were absent, rb_topup_100 is
      // checked first, so the exception names only that ID.
      id = R.id.rb_topup_10;
      RadioButton rbTopup10 = ViewBindings.findChildViewById(rootView, id);
      if (rbTopup10 == null) {
        break missingId;
      }

      id = R.id.rb_topup_100;
      RadioButton rbTopup100 = ViewBindings.findChildViewById(rootView, id);
      if (rbTopup100 == null) {
        break missingId;
      }

      id = R.id.rb_topup_1000;
      RadioButton rbTopup1000 = ViewBindings.findChildViewById(rootView, id);
      if (rbTopup1000 == null) {
        break missingId;
      }

      id = R.id.rb_topup_20;
      RadioButton rbTopup20 = ViewBindings.findChildViewById(rootView, id);
      if (rbTopup20 == null) {
        break missingId;
      }

      id = R.id.rb_topup_200;
      RadioButton rbTopup200 = ViewBindings.findChildViewById(rootView, id);
      if (rbTopup200 == null) {
        break missingId;
      }

      id = R.id.rb_topup_50;
      RadioButton rbTopup50 = ViewBindings.findChildViewById(rootView, id);
      if (rbTopup50 == null) {
        break missingId;
      }

      id = R.id.rb_topup_500;
      RadioButton rbTopup500 = ViewBindings.findChildViewById(rootView, id);
      if (rbTopup500 == null) {
        break missingId;
      }

      // Operator and type buttons are found by their own IDs through the whole subtree, whichever
      // group contains them.
      id = R.id.rb_topup_mci;
      RadioButton rbTopupMci = ViewBindings.findChildViewById(rootView, id);
      if (rbTopupMci == null) {
        break missingId;
      }

      id = R.id.rb_topup_mtn;
      RadioButton rbTopupMtn = ViewBindings.findChildViewById(rootView, id);
      if (rbTopupMtn == null) {
        break missingId;
      }

      id = R.id.rb_topup_normal;
      RadioButton rbTopupNormal = ViewBindings.findChildViewById(rootView, id);
      if (rbTopupNormal == null) {
        break missingId;
      }

      id = R.id.rb_topup_rightel;
      RadioButton rbTopupRightel = ViewBindings.findChildViewById(rootView, id);
      if (rbTopupRightel == null) {
        break missingId;
      }

      id = R.id.rb_topup_shegeftangiz;
      RadioButton rbTopupShegeftangiz = ViewBindings.findChildViewById(rootView, id);
      if (rbTopupShegeftangiz == null) {
        break missingId;
      }

      id = R.id.rb_topup_shoorangiz;
      RadioButton rbTopupShoorangiz = ViewBindings.findChildViewById(rootView, id);
      if (rbTopupShoorangiz == null) {
        break missingId;
      }

      // A view with this ID that cannot be cast to RadioGridGroup throws ClassCastException here
      // and skips the missing-ID message.
      id = R.id.rg_topup_amount;
      RadioGridGroup rgTopupAmount = ViewBindings.findChildViewById(rootView, id);
      if (rgTopupAmount == null) {
        break missingId;
      }

      id = R.id.rg_topup_operator;
      RadioGroup rgTopupOperator = ViewBindings.findChildViewById(rootView, id);
      if (rgTopupOperator == null) {
        break missingId;
      }

      id = R.id.rg_topup_type;
      RadioGroup rgTopupType = ViewBindings.findChildViewById(rootView, id);
      if (rgTopupType == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all lookups succeed, so a wrong root type whose
      // children are also absent reports the missing ID first.
      return new DialogTopupBinding((RelativeLayout) rootView, btnTopupCancel, btnTopupOk,
          etTopupMobile, llTopupAmount, llTopupType, rbTopup10, rbTopup100, rbTopup1000, rbTopup20,
          rbTopup200, rbTopup50, rbTopup500, rbTopupMci, rbTopupMtn, rbTopupNormal, rbTopupRightel,
          rbTopupShegeftangiz, rbTopupShoorangiz, rgTopupAmount, rgTopupOperator, rgTopupType);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the layout ID rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The views found before the failure are dropped with their local variables; a caller handling
    // this case must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
