/*
 * Looks up the views of the dialog_pass layout once and keeps them in typed, non-null fields, so
 * callers can reach them without repeated findViewById calls. Callers get an instance from one of
 * the two inflate methods, which inflate R.layout.dialog_pass and pass its root to bind. They can
 * also call bind directly with a view they already hold. bind searches for thirty-one ids in a
 * fixed order and stops at the first id it cannot find, throwing a NullPointerException that names
 * it; only when every id is found does it call the private constructor. After that the object only
 * holds references, while the view hierarchy keeps ownership of the views.
 */
package com.selmetix.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmetix.pos.R;

/**
 * The class is final and its constructor is private, so bind is the only way to build one. That
 * guarantees that every field in an instance has passed bind's null check.
 */
public final class DialogPassBinding implements ViewBinding {
    /**
     * Holds the view passed to bind, narrowed to RelativeLayout. bind's final cast means a root of
     * any other type fails with a ClassCastException, even when all the ids were found.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * imageView2, imageView3 and imageView4 are the first three lookups in bind. If any of them is
     * absent, no later lookup is attempted.
     */
    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final ImageView imageView4;

    /**
     * Bound from R.id.linear_dialog_progress. It is required like every other field, so a layout
     * variant that leaves it out cannot be bound.
     */
    @NonNull
    public final LinearLayout linearDialogProgress;

    /**
     * Bound from R.id.ll_pass_backspace. Like all the other views, it is found by searching under
     * the root, not by its position in the layout.
     */
    @NonNull
    public final LinearLayout llPassBackspace;

    @NonNull
    public final LinearLayout llPassCancel;

    /**
     * llPassNumber0 through llPassNumber9 map one to one onto ids ll_pass_number0 through
     * ll_pass_number9. They are looked up in ascending order, so when several are missing, the
     * lowest number is reported.
     */
    @NonNull
    public final LinearLayout llPassNumber0;

    @NonNull
    public final LinearLayout llPassNumber1;

    @NonNull
    public final LinearLayout llPassNumber2;

    @NonNull
    public final LinearLayout llPassNumber3;

    @NonNull
    public final LinearLayout llPassNumber4;

    @NonNull
    public final LinearLayout llPassNumber5;

    @NonNull
    public final LinearLayout llPassNumber6;

    @NonNull
    public final LinearLayout llPassNumber7;

    @NonNull
    public final LinearLayout llPassNumber8;

    @NonNull
    public final LinearLayout llPassNumber9;

    /**
     * Bound from R.id.ll_pass_submit, which is looked up after all ten number containers.
     */
    @NonNull
    public final LinearLayout llPassSubmit;

    /**
     * Bound from R.id.payment_ll_keyboard. The field name follows the id, even though the id comes
     * from a different prefix than the other ll_pass ids.
     */
    @NonNull
    public final LinearLayout paymentLlKeyboard;

    /**
     * textViewPassNumber0 through textViewPassNumber9 come from ids textView_pass_number0 through
     * textView_pass_number9. These ids use mixed case, unlike the lower-case ll_pass ids, so a
     * renamed id must keep that exact spelling.
     */
    @NonNull
    public final TextView textViewPassNumber0;

    @NonNull
    public final TextView textViewPassNumber1;

    @NonNull
    public final TextView textViewPassNumber2;

    @NonNull
    public final TextView textViewPassNumber3;

    @NonNull
    public final TextView textViewPassNumber4;

    @NonNull
    public final TextView textViewPassNumber5;

    @NonNull
    public final TextView textViewPassNumber6;

    @NonNull
    public final TextView textViewPassNumber7;

    @NonNull
    public final TextView textViewPassNumber8;

    @NonNull
    public final TextView textViewPassNumber9;

    /**
     * Bound from R.id.textview_pass_pass, spelled all in lower case, unlike the
     * textView_pass_number ids.
     */
    @NonNull
    public final TextView textviewPassPass;

    @NonNull
    public final TextView tvDialogPassMsg;

    @NonNull
    public final TextView tvDialogPassTitle;

    /**
     * Only stores its arguments and does no checks of its own. It relies on bind having already
     * rejected nulls, so any new caller would have to make the same guarantee.
     */
    private DialogPassBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView2,
            @NonNull ImageView imageView3, @NonNull ImageView imageView4,
            @NonNull LinearLayout linearDialogProgress, @NonNull LinearLayout llPassBackspace,
            @NonNull LinearLayout llPassCancel, @NonNull LinearLayout llPassNumber0,
            @NonNull LinearLayout llPassNumber1, @NonNull LinearLayout llPassNumber2,
            @NonNull LinearLayout llPassNumber3, @NonNull LinearLayout llPassNumber4,
            @NonNull LinearLayout llPassNumber5, @NonNull LinearLayout llPassNumber6,
            @NonNull LinearLayout llPassNumber7, @NonNull LinearLayout llPassNumber8,
            @NonNull LinearLayout llPassNumber9, @NonNull LinearLayout llPassSubmit,
            @NonNull LinearLayout paymentLlKeyboard, @NonNull TextView textViewPassNumber0,
            @NonNull TextView textViewPassNumber1, @NonNull TextView textViewPassNumber2,
            @NonNull TextView textViewPassNumber3, @NonNull TextView textViewPassNumber4,
            @NonNull TextView textViewPassNumber5, @NonNull TextView textViewPassNumber6,
            @NonNull TextView textViewPassNumber7, @NonNull TextView textViewPassNumber8,
            @NonNull TextView textViewPassNumber9, @NonNull TextView textviewPassPass,
            @NonNull TextView tvDialogPassMsg, @NonNull TextView tvDialogPassTitle) {
        this.rootView = rootView;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.linearDialogProgress = linearDialogProgress;
        this.llPassBackspace = llPassBackspace;
        this.llPassCancel = llPassCancel;
        this.llPassNumber0 = llPassNumber0;
        this.llPassNumber1 = llPassNumber1;
        this.llPassNumber2 = llPassNumber2;
        this.llPassNumber3 = llPassNumber3;
        this.llPassNumber4 = llPassNumber4;
        this.llPassNumber5 = llPassNumber5;
        this.llPassNumber6 = llPassNumber6;
        this.llPassNumber7 = llPassNumber7;
        this.llPassNumber8 = llPassNumber8;
        this.llPassNumber9 = llPassNumber9;
        this.llPassSubmit = llPassSubmit;
        this.paymentLlKeyboard = paymentLlKeyboard;
        this.textViewPassNumber0 = textViewPassNumber0;
        this.textViewPassNumber1 = textViewPassNumber1;
        this.textViewPassNumber2 = textViewPassNumber2;
        this.textViewPassNumber3 = textViewPassNumber3;
        this.textViewPassNumber4 = textViewPassNumber4;
        this.textViewPassNumber5 = textViewPassNumber5;
        this.textViewPassNumber6 = textViewPassNumber6;
        this.textViewPassNumber7 = textViewPassNumber7;
        this.textViewPassNumber8 = textViewPassNumber8;
        this.textViewPassNumber9 = textViewPassNumber9;
        this.textviewPassPass = textviewPassPass;
        this.tvDialogPassMsg = tvDialogPassMsg;
        this.tvDialogPassTitle = tvDialogPassTitle;
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to RelativeLayout. This lets callers use
     * RelativeLayout methods on the root without casting it themselves.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the inflated root is not attached anywhere. With no
     * parent, LayoutInflater ignores the root element's layout_ attributes, and whoever adds the
     * view later must supply layout params.
     */
    @NonNull
    public static DialogPassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the parent.addView call below
     * would otherwise throw a NullPointerException.
     */
    @NonNull
    public static DialogPassBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot fixed to false, even when a parent is given. The parent is
        // still used to build layout params for the root. Because attachToRoot is false, inflate
        // returns the layout root itself rather than the parent, which is the view bind needs.
        View root = inflater.inflate(R.layout.dialog_pass, parent, false);
        if (attachToParent) {
            // The view is attached before bind checks it. If bind then throws over a missing id,
            // the view stays in parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts a root from any source, including one inflated elsewhere.
     * ViewBindings.findChildViewById searches only the root's descendants, so an id set on the
     * root view itself does not satisfy any lookup.
     */
    @NonNull
    public static DialogPassBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be named in the exception.
        int id;
        // Every normal path inside this labeled block ends in the return. The code after the block
        // therefore runs only after a break, with id still holding the id that was not found.
        missingId: {
            // Lookups run in a fixed order and stop at the first miss. For example, if both
            // imageView3 and tv_dialog_pass_title are absent, the break happens at imageView3, so
            // only imageView3 is named in the exception.
            id = R.id.imageView2;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.imageView3;
            ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }

            id = R.id.imageView4;
            ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
            if (imageView4 == null) {
                break missingId;
            }

            id = R.id.linear_dialog_progress;
            LinearLayout linearDialogProgress = ViewBindings.findChildViewById(rootView, id);
            if (linearDialogProgress == null) {
                break missingId;
            }

            id = R.id.ll_pass_backspace;
            LinearLayout llPassBackspace = ViewBindings.findChildViewById(rootView, id);
            if (llPassBackspace == null) {
                break missingId;
            }

            id = R.id.ll_pass_cancel;
            LinearLayout llPassCancel = ViewBindings.findChildViewById(rootView, id);
            if (llPassCancel == null) {
                break missingId;
            }

            id = R.id.ll_pass_number0;
            LinearLayout llPassNumber0 = ViewBindings.findChildViewById(rootView, id);
            if (llPassNumber0 == null) {
                break missingId;
            }

            id = R.id.ll_pass_number1;
            LinearLayout llPassNumber1 = ViewBindings.findChildViewById(rootView, id);
            if (llPassNumber1 == null) {
                break missingId;
            }

            id = R.id.ll_pass_number2;
            LinearLayout llPassNumber2 = ViewBindings.findChildViewById(rootView, id);
            if (llPassNumber2 == null) {
                break missingId;
            }

            id = R.id.ll_pass_number3;
            LinearLayout llPassNumber3 = ViewBindings.findChildViewById(rootView, id);
            if (llPassNumber3 == null) {
                break missingId;
            }

            id = R.id.ll_pass_number4;
            LinearLayout llPassNumber4 = ViewBindings.findChildViewById(rootView, id);
            if (llPassNumber4 == null) {
                break missingId;
            }

            id = R.id.ll_pass_number5;
            LinearLayout llPassNumber5 = ViewBindings.findChildViewById(rootView, id);
            if (llPassNumber5 == null) {
                break missingId;
            }

            id = R.id.ll_pass_number6;
            LinearLayout llPassNumber6 = ViewBindings.findChildViewById(rootView, id);
            if (llPassNumber6 == null) {
                break missingId;
            }

            id = R.id.ll_pass_number7;
            LinearLayout llPassNumber7 = ViewBindings.findChildViewById(rootView, id);
            if (llPassNumber7 == null) {
                break missingId;
            }

            id = R.id.ll_pass_number8;
            LinearLayout llPassNumber8 = ViewBindings.findChildViewById(rootView, id);
            if (llPassNumber8 == null) {
                break missingId;
            }

            id = R.id.ll_pass_number9;
            LinearLayout llPassNumber9 = ViewBindings.findChildViewById(rootView, id);
            if (llPassNumber9 == null) {
                break missingId;
            }

            id = R.id.ll_pass_submit;
            LinearLayout llPassSubmit = ViewBindings.findChildViewById(rootView, id);
            if (llPassSubmit == null) {
                break missingId;
            }

            id = R.id.payment_ll_keyboard;
            LinearLayout paymentLlKeyboard = ViewBindings.findChildViewById(rootView, id);
            if (paymentLlKeyboard == null) {
                break missingId;
            }

            id = R.id.textView_pass_number0;
            TextView textViewPassNumber0 = ViewBindings.findChildViewById(rootView, id);
            if (textViewPassNumber0 == null) {
                break missingId;
            }

            id = R.id.textView_pass_number1;
            TextView textViewPassNumber1 = ViewBindings.findChildViewById(rootView, id);
            if (textViewPassNumber1 == null) {
                break missingId;
            }

            id = R.id.textView_pass_number2;
            TextView textViewPassNumber2 = ViewBindings.findChildViewById(rootView, id);
            if (textViewPassNumber2 == null) {
                break missingId;
            }

            id = R.id.textView_pass_number3;
            TextView textViewPassNumber3 = ViewBindings.findChildViewById(rootView, id);
            if (textViewPassNumber3 == null) {
                break missingId;
            }

            id = R.id.textView_pass_number4;
            TextView textViewPassNumber4 = ViewBindings.findChildViewById(rootView, id);
            if (textViewPassNumber4 == null) {
                break missingId;
            }

            id = R.id.textView_pass_number5;
            TextView textViewPassNumber5 = ViewBindings.findChildViewById(rootView, id);
            if (textViewPassNumber5 == null) {
                break missingId;
            }

            id = R.id.textView_pass_number6;
            TextView textViewPassNumber6 = ViewBindings.findChildViewById(rootView, id);
            if (textViewPassNumber6 == null) {
                break missingId;
            }

            id = R.id.textView_pass_number7;
            TextView textViewPassNumber7 = ViewBindings.findChildViewById(rootView, id);
            if (textViewPassNumber7 == null) {
                break missingId;
            }

            id = R.id.textView_pass_number8;
            TextView textViewPassNumber8 = ViewBindings.findChildViewById(rootView, id);
            if (textViewPassNumber8 == null) {
                break missingId;
            }

            id = R.id.textView_pass_number9;
            TextView textViewPassNumber9 = ViewBindings.findChildViewById(rootView, id);
            if (textViewPassNumber9 == null) {
                break missingId;
            }

            id = R.id.textview_pass_pass;
            TextView textviewPassPass = ViewBindings.findChildViewById(rootView, id);
            if (textviewPassPass == null) {
                break missingId;
            }

            id = R.id.tv_dialog_pass_msg;
            TextView tvDialogPassMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogPassMsg == null) {
                break missingId;
            }

            id = R.id.tv_dialog_pass_title;
            TextView tvDialogPassTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogPassTitle == null) {
                break missingId;
            }

            // The cast to RelativeLayout happens only here, after all thirty-one lookups have
            // succeeded. A root of the wrong type therefore passes every id check and fails only
            // at this point.
            return new DialogPassBinding((RelativeLayout) rootView, imageView2, imageView3,
                    imageView4, linearDialogProgress, llPassBackspace, llPassCancel, llPassNumber0,
                    llPassNumber1, llPassNumber2, llPassNumber3, llPassNumber4, llPassNumber5,
                    llPassNumber6, llPassNumber7, llPassNumber8, llPassNumber9, llPassSubmit,
                    paymentLlKeyboard, textViewPassNumber0, textViewPassNumber1, textViewPassNumber2,
                    textViewPassNumber3, textViewPassNumber4, textViewPassNumber5, textViewPassNumber6,
                    textViewPassNumber7, textViewPassNumber8, textViewPassNumber9, textviewPassPass,
                    tvDialogPassMsg, tvDialogPassTitle);
        }
        // Turns the numeric id into its full resource name, in the form package:type/entry. This
        // gives the exception message something readable. The name comes from the root's
        // Resources, so it depends on the same resources the layout was inflated with.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown here rather than a custom exception type. Callers that
        // want to handle a layout that does not match this binding should catch it around bind or
        // inflate.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
