/*
 * Draws both its own content and its children scaled by one factor about its centre, so a song
 * card can shrink or grow without changing its laid-out size. The pager adapter sets the factor
 * while the carousel scrolls.
 */
package com.norrolor.jixiuapp.ui.music.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root of a song card in the music carousel; draws its content scaled about its centre.
 */
public class CarouselLinearLayout extends LinearLayout {

    /**
     * Cards start at full size until the adapter changes the scale.
     */
    private float scale = MusicPagerAdapter.BIG_SCALE;

    public CarouselLinearLayout(Context context) {
        super(context);
    }

    public CarouselLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScaleBoth(float scale) {
        this.scale = scale;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // Pivoting on the centre keeps the card centred: a 200-pixel-wide card at 0.7 is drawn 140
        // pixels wide, from x 30 to x 170.
        canvas.scale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // dispatchDraw scales the children, onDraw the view's own background; save and restore
        // keep the scale from leaking into later drawing.
        canvas.save();
        canvas.scale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
