/*
 * Wraps the dialog_select_operation_configuration layout, whose LinearLayoutCompat root holds four
 * LinearLayoutCompat children kept as fields. inflate builds the layout and hands its root to
 * bind; bind can also be called on a view that is already inflated. bind checks the four required
 * layouts in a fixed order and throws on the first one absent. It then also looks up four image
 * views, and a binding is returned only once all four layouts were found.
 */
package com.selmetix.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmetix.pos.R;

public final class DialogSelectOperationConfigurationBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final LinearLayoutCompat firstLayout;
    @NonNull
    public final LinearLayoutCompat fourthLayout;
    @NonNull
    public final LinearLayoutCompat secondLayout;
    @NonNull
    public final LinearLayoutCompat thirdLayout;

    public DialogSelectOperationConfigurationBinding(@NonNull LinearLayoutCompat rootView,
                                                      @NonNull LinearLayoutCompat firstLayout,
                                                      @NonNull LinearLayoutCompat fourthLayout,
                                                      @NonNull LinearLayoutCompat secondLayout,
                                                      @NonNull LinearLayoutCompat thirdLayout) {
        this.rootView = rootView;
        this.firstLayout = firstLayout;
        this.fourthLayout = fourthLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
    }

    @Override @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectOperationConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectOperationConfigurationBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from returning parent, so the layout's own root reaches
        // bind.
        View root = inflater.inflate(R.layout.dialog_select_operation_configuration, parent, false);
        // A true flag with a null parent throws a NullPointerException on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectOperationConfigurationBinding bind(@NonNull View rootView) {
        // Any missing required view ends the lookup and is reported by its resource name.
        int id;
        // The labeled block lets each failed lookup jump past the constructor call to the shared
        // error path, with id naming the view that was missed.
        missingId: {
            // The lookups run first, second, fourth, third by field name, in ascending id order.
            // When several views are absent, only the first one missing in this sequence is
            // reported.
            id = 2131296387;
            // The generic lookup casts on assignment, so a view with this id of any type other
            // than LinearLayoutCompat throws ClassCastException.
            LinearLayoutCompat firstLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLayout == null) {
                break missingId;
            }

            id = 2131296389;
            LinearLayoutCompat fourthLayout = ViewBindings.findChildViewById(rootView, id);
            if (fourthLayout == null) {
                break missingId;
            }

            id = 2131296412;
            LinearLayoutCompat secondLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }

            id = 2131296439;
            LinearLayoutCompat thirdLayout = ViewBindings.findChildViewById(rootView, id);
            if (thirdLayout == null) {
                break missingId;
            }

            // Optional image views: looked up, but neither required nor kept.
            AppCompatImageView firstLayoutImage = ViewBindings.findChildViewById(rootView, 2131296610);
            AppCompatImageView fourthLayoutImage = ViewBindings.findChildViewById(rootView, 2131296611);
            AppCompatImageView secondLayoutImage = ViewBindings.findChildViewById(rootView, 2131296612);
            AppCompatImageView thirdLayoutImage = ViewBindings.findChildViewById(rootView, 2131296613);

            // The root must itself be a LinearLayoutCompat, or this cast throws
            // ClassCastException.
            return new DialogSelectOperationConfigurationBinding((LinearLayoutCompat) rootView, firstLayout,
                    fourthLayout, secondLayout, thirdLayout);
        }
        // Example: if secondLayout is missing, id was last set to the third value, so that
        // resource name ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
