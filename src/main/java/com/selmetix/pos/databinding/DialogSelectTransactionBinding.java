/*
 * Wraps the dialog_select_transaction layout: a LinearLayoutCompat root, nine child layouts and
 * one TextView, all held in final fields. inflate creates the layout and passes its root to bind,
 * the single place where views are found. bind checks ten required views one at a time and throws
 * as soon as one is missing, so no partly filled binding is ever built. Seven child layouts are
 * LinearLayoutCompat and two are plain LinearLayout, and the lookups and constructor keep that
 * split.
 */
package com.selmetix.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmetix.pos.R;

public final class DialogSelectTransactionBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final LinearLayoutCompat fifthLayout;
    @NonNull
    public final LinearLayoutCompat firstLayout;
    @NonNull
    public final LinearLayoutCompat fourthLayout;
    @NonNull
    public final LinearLayoutCompat ninthLayout;
    @NonNull
    public final LinearLayoutCompat secondLayout;
    @NonNull
    public final LinearLayoutCompat seventhLayout;
    @NonNull
    public final LinearLayoutCompat sixthLayout;
    @NonNull
    public final LinearLayout tenthLayout;
    @NonNull
    public final LinearLayout thirdLayout;
    @NonNull
    public final TextView labelText;

    public DialogSelectTransactionBinding(@NonNull LinearLayoutCompat rootView,
                                           @NonNull LinearLayoutCompat fifthLayout, @NonNull LinearLayoutCompat firstLayout,
                                           @NonNull LinearLayoutCompat fourthLayout, @NonNull LinearLayoutCompat ninthLayout,
                                           @NonNull LinearLayoutCompat secondLayout, @NonNull LinearLayoutCompat seventhLayout,
                                           @NonNull LinearLayoutCompat sixthLayout, @NonNull LinearLayout tenthLayout,
                                           @NonNull LinearLayout thirdLayout, @NonNull TextView labelText) {
        this.rootView = rootView;
        this.fifthLayout = fifthLayout;
        this.firstLayout = firstLayout;
        this.fourthLayout = fourthLayout;
        this.ninthLayout = ninthLayout;
        this.secondLayout = secondLayout;
        this.seventhLayout = seventhLayout;
        this.sixthLayout = sixthLayout;
        this.tenthLayout = tenthLayout;
        this.thirdLayout = thirdLayout;
        this.labelText = labelText;
    }

    @Override @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectTransactionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectTransactionBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag makes the inflater return the layout's own root, which bind casts,
        // instead of parent.
        View root = inflater.inflate(R.layout.dialog_select_transaction, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectTransactionBinding bind(@NonNull View rootView) {
        // Any missing required view ends the lookup and is reported by its resource name.
        int id;
        // Any break leaves this block with id still set to the lookup that failed, which the code
        // after the block turns into the error message.
        missingId: {
            // The lookups follow ascending id order, not the ordinal in the field names. A layout
            // missing several views reports only the earliest one in this sequence.
            id = 2131296360;
            // The generic lookup casts to the declared type on assignment, so a view of another
            // type under this id throws ClassCastException.
            LinearLayoutCompat fifthLayout = ViewBindings.findChildViewById(rootView, id);
            if (fifthLayout == null) {
                break missingId;
            }

            id = 2131296364;
            LinearLayoutCompat firstLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLayout == null) {
                break missingId;
            }

            id = 2131296365;
            LinearLayoutCompat fourthLayout = ViewBindings.findChildViewById(rootView, id);
            if (fourthLayout == null) {
                break missingId;
            }

            id = 2131296366;
            LinearLayoutCompat ninthLayout = ViewBindings.findChildViewById(rootView, id);
            if (ninthLayout == null) {
                break missingId;
            }

            id = 2131296384;
            LinearLayoutCompat secondLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }

            id = 2131296407;
            LinearLayoutCompat seventhLayout = ViewBindings.findChildViewById(rootView, id);
            if (seventhLayout == null) {
                break missingId;
            }

            id = 2131296448;
            LinearLayoutCompat sixthLayout = ViewBindings.findChildViewById(rootView, id);
            if (sixthLayout == null) {
                break missingId;
            }

            id = 2131296693;
            // LinearLayoutCompat does not extend LinearLayout, so this view and thirdLayout must
            // be plain LinearLayout in the layout, or the assignment throws ClassCastException.
            LinearLayout tenthLayout = ViewBindings.findChildViewById(rootView, id);
            if (tenthLayout == null) {
                break missingId;
            }

            id = 2131296699;
            LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
            if (thirdLayout == null) {
                break missingId;
            }

            id = 2131297117;
            // A TextView subclass is also accepted here, since the assignment only needs a
            // TextView.
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order. Seven of them share the
            // type LinearLayoutCompat, so swapping two of those would compile but put views in the
            // wrong fields.
            return new DialogSelectTransactionBinding((LinearLayoutCompat) rootView, fifthLayout,
                    firstLayout, fourthLayout, ninthLayout, secondLayout, seventhLayout, sixthLayout,
                    tenthLayout, thirdLayout, labelText);
        }
        // Example: if labelText alone is missing, id holds the last value set, and the message
        // names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
