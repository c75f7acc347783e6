/*
 * EditText that shows an error only as a right-hand icon, with no error text or popup.
 */
package com.norrolor.jixiuapp.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

public class NonErrorTextEditText extends EditText {

    public NonErrorTextEditText(Context context) {
        super(context);
    }

    public NonErrorTextEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonErrorTextEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The error text is dropped; the left, top and bottom drawables are cleared on every call, and
     * a null icon removes the right one too. setCompoundDrawables draws the icon only if its
     * bounds are already set.
     */
    @Override
    public void setError(CharSequence error, Drawable icon) {
        setCompoundDrawables(null, null, icon, null);
    }
}
