/*
 * Keeps at most one RadioButton checked among the grid's direct children. addView gives each
 * RadioButton child one shared listener. When a button turns on, setCheckedId turns every other
 * RadioButton child off and only then reports the id to the group's listener. The changing flag
 * stops those unchecks from running this path again.
 */
package com.selmetix.pos.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.GridLayout;
import android.widget.RadioButton;

/**
 * A radio group laid out as a grid: checking one RadioButton child unchecks the others, and the
 * listener hears the checked id, or -1 after clearCheck.
 */
public class RadioGridGroup extends GridLayout {

    private OnCheckedChangeListener onCheckedChangeListener;
    /**
     * Set while setCheckedId unchecks the other buttons, so childListener ignores the callbacks
     * that causes.
     */
    private boolean changing = false;

    /**
     * Only a button turning on drives the group, so the unchecks from setCheckedId and clearCheck
     * report nothing by themselves.
     */
    private final CompoundButton.OnCheckedChangeListener childListener = (button, isChecked) -> {
        if (changing || !isChecked) return;
        setCheckedId(button.getId());
    };

    public RadioGridGroup(Context context) {
        super(context);
    }

    public RadioGridGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof RadioButton) {
            // The group tells buttons apart by id, so a button without one gets a generated id.
            // Two buttons sharing an id would both stay checked.
            if (child.getId() == View.NO_ID) {
                child.setId(View.generateViewId());
            }
            ((RadioButton) child).setOnCheckedChangeListener(childListener);
        }
        super.addView(child, index, params);
    }

    private void setCheckedId(int id) {
        changing = true;
        // Only direct children are scanned. A RadioButton nested in another layout inside the grid
        // is neither hooked by addView nor unchecked here.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // With -1 from clearCheck, every RadioButton child is turned off, since addView
            // replaced any missing id.
            if (child instanceof RadioButton && child.getId() != id) {
                ((RadioButton) child).setChecked(false);
            }
        }
        changing = false;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, id);
        }
    }

    public void clearCheck() {
        setCheckedId(-1);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(RadioGridGroup group, int checkedId);
    }
}
