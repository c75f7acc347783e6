/*
 * Sets centre gravity in each of the three constructors, so the text sits in the middle however
 * the view is created.
 */
package com.norrolor.jixiuapp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The centred text a list shows when it has nothing to show.
 */
public class EmptyView extends TextView {

    public EmptyView(Context context) {
        super(context);
        init();
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs after super in every constructor, so any gravity given in XML attributes is replaced by
     * centre.
     */
    private void init() {
        setGravity(Gravity.CENTER);
    }
}
