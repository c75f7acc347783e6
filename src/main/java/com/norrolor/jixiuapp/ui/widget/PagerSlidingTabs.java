/*
 * Adds nothing to HorizontalScrollView beyond its three standard constructors, so it behaves as a
 * plain HorizontalScrollView wherever a layout names it.
 */
package com.norrolor.jixiuapp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * The horizontally scrolling tab strip of the wall layout.
 */
public class PagerSlidingTabs extends HorizontalScrollView {

    public PagerSlidingTabs(Context context) {
        super(context);
    }

    public PagerSlidingTabs(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerSlidingTabs(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
