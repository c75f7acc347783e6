/*
 * After inflation, walks the whole child tree once, sets itself as click listener on each
 * RadioButton and remembers the one already checked. Clicks and setDefaultButton both go through
 * check, which keeps activeRadioButton as the one button this layout last checked.
 */
package com.norrolor.jixiuapp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TableLayout;

/**
 * A TableLayout whose RadioButtons, in any of its rows, act as one group: checking one unchecks
 * the one checked before.
 */
public class ToggleButtonGroupTableLayout extends TableLayout implements View.OnClickListener {

    /**
     * The button that check last set; null until a checked button is found at inflation or a
     * button is checked.
     */
    private RadioButton activeRadioButton;

    public ToggleButtonGroupTableLayout(Context context) {
        super(context);
    }

    public ToggleButtonGroupTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        listenToRadioButtons(this);
    }

    /**
     * Recurses into nested ViewGroups such as TableRows, so buttons at any depth join the group.
     * Buttons added after onFinishInflate are not wired, and if several start checked, the last
     * one met becomes active.
     */
    private void listenToRadioButtons(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                child.setOnClickListener(this);
                if (((RadioButton) child).isChecked()) {
                    activeRadioButton = (RadioButton) child;
                }
            } else if (child instanceof ViewGroup) {
                listenToRadioButtons((ViewGroup) child);
            }
        }
    }

    @Override
    public void onClick(View v) {
        check((RadioButton) v);
    }

    public void setDefaultButton(RadioButton radioButton) {
        check(radioButton);
    }

    /**
     * Returns null when no button is checked.
     */
    public String getCheckedRadioButtonText() {
        return activeRadioButton != null ? activeRadioButton.getText().toString() : null;
    }

    /**
     * Unchecks only the previous button, and skips that when it is the same button, so clicking
     * the checked button leaves it checked.
     */
    private void check(RadioButton radioButton) {
        if (activeRadioButton != null && activeRadioButton != radioButton) {
            activeRadioButton.setChecked(false);
        }
        radioButton.setChecked(true);
        activeRadioButton = radioButton;
    }
}
