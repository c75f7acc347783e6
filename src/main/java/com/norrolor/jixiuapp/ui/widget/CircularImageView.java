/*
 * Clips the ImageView's drawing to a circle centred in the view, with the shorter side as its
 * diameter.
 */
package com.norrolor.jixiuapp.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView drawn inside the largest circle that fits its bounds.
 */
public class CircularImageView extends ImageView {

    private final Path clipPath = new Path();

    public CircularImageView(Context context) {
        super(context);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The path is rebuilt on every size change; for example, 200 by 120 pixels gives a circle
        // centred at (100, 60) with radius 60.
        clipPath.reset();
        clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saving before the clip and restoring after it keeps the clip from reaching anything
        // drawn on the canvas later.
        int saveCount = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
