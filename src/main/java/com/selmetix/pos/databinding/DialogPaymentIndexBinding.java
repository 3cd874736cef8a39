/*
 * Wraps the dialog_payment_index layout, a LinearLayout with two buttons and a text input, in an
 * object with typed final fields. The inflate overloads build the layout and pass its root to
 * bind, or callers can call bind on a view they already inflated. bind finds each required child
 * by id and throws before any object exists if one is absent, so every field of a returned binding
 * is set.
 */
package com.selmetix.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.selmetix.pos.R;

public final class DialogPaymentIndexBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final TextInputEditText inputText;

    public DialogPaymentIndexBinding(@NonNull LinearLayout rootView, @NonNull Button firstButton, @NonNull Button secondButton, @NonNull TextInputEditText inputText) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.inputText = inputText;
    }

    @Override @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPaymentIndexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPaymentIndexBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching makes LayoutInflater return the layout's own
        // root, not parent, and bind needs that root.
        View root = inflater.inflate(R.layout.dialog_payment_index, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPaymentIndexBinding bind(@NonNull View rootView) {
        // Any missing required view ends the lookup and is reported by its resource name.
        int id;
        missingId: {
            id = 2131296408;
            // findChildViewById is generic, so a view with this id that is not a Button throws
            // ClassCastException here instead of yielding null.
            Button firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = 2131296409;
            Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = 2131296538;
            TextInputEditText inputText = ViewBindings.findChildViewById(rootView, id);
            if (inputText == null) {
                break missingId;
            }

            return new DialogPaymentIndexBinding((LinearLayout) rootView, firstButton,
                    secondButton, inputText);
        }
        // This is reached only through a break, so id still holds the failed lookup; if
        // secondButton is absent, the message names the second id's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
