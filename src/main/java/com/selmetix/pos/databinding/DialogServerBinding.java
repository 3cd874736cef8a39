/*
 * Wraps the dialog_server layout, a LinearLayout with a button and text inputs, and keeps the
 * button and two inputs as final fields. inflate builds the layout and passes the root to bind;
 * bind can also be called on a view already inflated. bind finds each required child by id in a
 * fixed order and throws on the first one absent. Only a root with all required views yields a
 * binding.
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

public final class DialogServerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button firstButton;
    @NonNull
    public final TextInputEditText firstInput;
    @NonNull
    public final TextInputEditText secondInput;

    public DialogServerBinding(@NonNull LinearLayout rootView, @NonNull Button firstButton,
                                @NonNull TextInputEditText firstInput,
                                @NonNull TextInputEditText secondInput) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
    }

    @Override @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogServerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogServerBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching here makes the inflater return the layout's own root rather than parent.
        View root = inflater.inflate(R.layout.dialog_server, parent, false);
        // A null parent with attachToParent true throws a NullPointerException on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogServerBinding bind(@NonNull View rootView) {
        // Any missing required view ends the lookup and is reported by its resource name.
        int id;
        missingId: {
            // Every lookup writes id before searching, so after a break id identifies the view
            // that was not found.
            id = 2131296428;
            // The generic lookup casts on assignment, so a non-Button view with this id throws
            // ClassCastException instead of returning null.
            Button firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = 2131296540;
            TextInputEditText firstInput = ViewBindings.findChildViewById(rootView, id);
            if (firstInput == null) {
                break missingId;
            }

            id = 2131296541;
            TextInputEditText secondInput = ViewBindings.findChildViewById(rootView, id);
            if (secondInput == null) {
                break missingId;
            }

            id = 2131296542;
            TextInputEditText thirdInput = ViewBindings.findChildViewById(rootView, id);
            if (thirdInput == null) {
                break missingId;
            }

            id = 2131296543;
            TextInputEditText fourthInput = ViewBindings.findChildViewById(rootView, id);
            if (fourthInput == null) {
                break missingId;
            }

            // The root view must be a LinearLayout, or this cast throws ClassCastException.
            return new DialogServerBinding((LinearLayout) rootView, firstButton, firstInput,
                    secondInput);
        }
        // Example: if firstInput is absent, id holds the second value and its resource name is put
        // into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
