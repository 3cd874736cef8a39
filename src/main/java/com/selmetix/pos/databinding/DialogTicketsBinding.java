/*
 * Wraps the dialog_tickets layout, a LinearLayout with two buttons and two text inputs, in typed
 * final fields. Either inflate overload builds the layout and passes its root to bind; bind also
 * works on a view already inflated. bind finds the buttons first and then the inputs, and throws
 * on the first view missing. A binding is built only after all four lookups succeed.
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

public final class DialogTicketsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button firstButton;
    @NonNull
    public final TextInputEditText firstInput;
    @NonNull
    public final TextInputEditText secondInput;
    @NonNull
    public final Button secondButton;

    /**
     * The parameter order puts both buttons before both inputs, unlike the field order. Callers
     * must pass arguments in this order; swapping arguments of the same type compiles but fills
     * the wrong fields.
     */
    public DialogTicketsBinding(@NonNull LinearLayout rootView, @NonNull Button firstButton,
                                 @NonNull Button secondButton, @NonNull TextInputEditText firstInput,
                                 @NonNull TextInputEditText secondInput) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.secondButton = secondButton;
    }

    @Override @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTicketsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTicketsBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater returns the layout's own root only because attachToParent is passed here as
        // false.
        View root = inflater.inflate(R.layout.dialog_tickets, parent, false);
        // A null parent here throws a NullPointerException when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTicketsBinding bind(@NonNull View rootView) {
        // Any missing required view ends the lookup and is reported by its resource name.
        int id;
        missingId: {
            id = 2131296386;
            // The generic lookup casts on assignment, so a non-Button view with this id throws
            // ClassCastException.
            Button firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = 2131296410;
            Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = 2131296545;
            TextInputEditText firstInput = ViewBindings.findChildViewById(rootView, id);
            if (firstInput == null) {
                break missingId;
            }

            id = 2131296546;
            TextInputEditText secondInput = ViewBindings.findChildViewById(rootView, id);
            if (secondInput == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast, and the arguments follow the
            // constructor's buttons-then-inputs order.
            return new DialogTicketsBinding((LinearLayout) rootView, firstButton, secondButton,
                    firstInput, secondInput);
        }
        // Example: if only secondInput is missing, id holds the fourth value and the message names
        // its resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
