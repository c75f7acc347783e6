/*
 * A RelativeLayout that holds a checked flag and reports it as state_checked, so selector
 * backgrounds can react. setChecked refreshes the drawable state and notifies the optional
 * listener only when the value changes. Only the XML inflation constructor exists.
 */
package com.norrolor.jixiuapp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.RelativeLayout;

public class CheckableRelativeLayout extends RelativeLayout implements Checkable {
    private boolean mChecked = false;
    /**
     * Shared, unmodified array merged into the drawable state while checked.
     */
    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };
    private OnCheckedChangeListener mOnCheckedChangeListener;

    public CheckableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isChecked() {return mChecked;}

    @Override
    public void setChecked(boolean checked) {
        // Repeating the current value does nothing, so the listener sees only real changes.
        if (checked != mChecked) {
            mChecked = checked;
            refreshDrawableState();

            if (mOnCheckedChangeListener != null)
                mOnCheckedChangeListener.onCheckedChanged(this, mChecked);
        }
    }

    @Override
    public void toggle() {setChecked(!mChecked);}

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so state_checked fits when merged.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    public interface OnCheckedChangeListener {
        public void onCheckedChanged(View buttonView, boolean isChecked);
    }
}
