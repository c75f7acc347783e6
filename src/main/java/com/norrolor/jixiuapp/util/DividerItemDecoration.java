/*
 * Reserves space after each item in getItemOffsets and paints the divider after each laid-out
 * child in onDraw. Both methods branch on orientation compared with LinearLayoutManager.VERTICAL,
 * and both use the drawable's intrinsic size, so the drawable must report a height for vertical
 * lists and a width for horizontal ones.
 */
package com.norrolor.jixiuapp.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the divider drawable after every row of a vertical list, or after every column of a
 * horizontal one. margin insets the divider: left and right for a vertical list, top and bottom
 * for a horizontal one.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    /**
     * Must not be null; vertical lists read only left and right, and horizontal lists only top and
     * bottom.
     */
    private final Rect margin;
    private final Drawable divider;

    public DividerItemDecoration(Context context, int orientation, Rect margin, Drawable divider) {
        this.orientation = orientation;
        this.margin = margin;
        this.divider = divider;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The divider starts past the child's bottom margin; for example, a child ending
                // at 300 with bottomMargin 8 and a 2-pixel divider gets a top of 308 and a bottom
                // of 310.
                int top = child.getBottom() + params.bottomMargin;
                // The line spans the list's inner width less margin.left and margin.right; for
                // example, width 1080 with padding 16 and margins 24 on each side runs from 40 to
                // 1040.
                divider.setBounds(parent.getPaddingLeft() + margin.left, top,
                        parent.getWidth() - parent.getPaddingRight() - margin.right, top + divider.getIntrinsicHeight());
            } else {
                int left = child.getRight() + params.rightMargin;
                divider.setBounds(left, parent.getPaddingTop() + margin.top,
                        left + divider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom() - margin.bottom);
            }
            // One drawable is given new bounds and drawn for each child, so only children
            // currently laid out get a divider.
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets the same offset, including the last one.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }
}
