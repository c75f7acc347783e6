/*
 * Renders a view into a bitmap of a fixed size by forcing its measure and layout, then returning
 * its drawing cache.
 */
package com.norrolor.jixiuapp.ui.widget;

import android.graphics.Bitmap;
import android.view.View;

import com.norrolor.jixiuapp.util.Util;

public class LayoutDrawableConverter {
    /**
     * Height comes before width in the parameters; both pass through Util.dpToPx and are measured
     * EXACTLY, so the view's own size wishes are ignored.
     */
    public static Bitmap convertViewToBitmap(View view, int bitmapHeightDp, int bitmapWidthdp){

        int bitmapWidthPx = Util.dpToPx(view.getContext(), bitmapWidthdp);
        int bitmapHeightPx = Util.dpToPx(view.getContext(), bitmapHeightDp);
        view.measure(View.MeasureSpec.makeMeasureSpec(bitmapWidthPx, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(bitmapHeightPx, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }
}
