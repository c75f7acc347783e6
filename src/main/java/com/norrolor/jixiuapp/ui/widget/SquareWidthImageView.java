/*
 * ImageView forced into a square whose side is the width measured by the normal measure pass.
 */
package com.norrolor.jixiuapp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareWidthImageView extends ImageView {
    public SquareWidthImageView(Context context) {
        super(context);
    }

    public SquareWidthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareWidthImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        // For example, a measurement of 300 wide by 200 high becomes 300 by 300; a size that is
        // already square is left untouched.
        if (measuredHeight != measuredWidth) {
            setMeasuredDimension(measuredWidth, measuredWidth);
        }
    }
}
