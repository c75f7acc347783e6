/*
 * Adds spacing around RecyclerView items laid out by a LinearLayoutManager, using a Rect that
 * holds one size per side. Only the first adapter item gets the leading edge. Every item gets both
 * cross-axis sides and the trailing edge, so adjacent items are separated by one gap instead of
 * two.
 */
package com.norrolor.jixiuapp.util;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private Rect rect;

    public SpacesItemDecoration(Rect rect) {
        this.rect=rect;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The cast needs a LinearLayoutManager or a subclass; any other manager throws
        // ClassCastException.
        LinearLayoutManager linearLayoutManager=(LinearLayoutManager)parent.getLayoutManager();
        if(linearLayoutManager.getOrientation()==LinearLayoutManager.HORIZONTAL) {
            // The leading edge follows reverseLayout: a reversed horizontal list starts at the
            // right. Example with left=right=8, not reversed: item 0 gets left 8 and right 8, item
            // 1 only right 8, so the gap between them is 8.
            if (parent.getChildAdapterPosition(view) == 0) {
                if(linearLayoutManager.getReverseLayout()){
                    outRect.right=rect.right;
                }else {
                    outRect.left = rect.left;
                }
            }
            outRect.top = rect.top;
            outRect.bottom = rect.bottom;
            if (linearLayoutManager.getReverseLayout()) {
                outRect.left = rect.left;
            } else {
                outRect.right = rect.right;
            }
        }else{
            if (parent.getChildAdapterPosition(view) == 0) {
                if(linearLayoutManager.getReverseLayout()){
                    outRect.bottom=rect.bottom;
                }else {
                    outRect.top = rect.top;
                }
            }
            outRect.left = rect.left;
            outRect.right = rect.right;
            if (linearLayoutManager.getReverseLayout()) {
                outRect.top = rect.top;
            } else {
                outRect.bottom = rect.bottom;
            }
        }
    }
}
