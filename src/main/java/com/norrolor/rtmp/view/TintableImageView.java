/*
 * Image view that tints its image with a color state list, taken from the tint attribute or set in
 * code. The color matching the current drawable state is applied as a color filter when the tint
 * is set and again in drawableStateChanged. A stateful list therefore changes color when the
 * view's state changes, for example when it is pressed. A state with no matching color gives 0.
 */
package com.norrolor.rtmp.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.jixiuapp.android.app.R;

public class TintableImageView extends ImageView {

	private ColorStateList tint;

	/**
	 * Built without attributes, the view has no tint until setColorFilter(ColorStateList) is
	 * called.
	 */
	public TintableImageView(Context context) {
		super(context);
	}

	public TintableImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs, defStyle);
	}

	public TintableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs, 0);
	}

	private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TintableImageView, defStyle,	0);
		// tint is null when the attribute is absent, and then no filter is applied.
		tint = a.getColorStateList(R.styleable.TintableImageView_tint);
		a.recycle();
		if (tint != null) {
			setColorFilter(tint);
		}
	}

	@Override
	protected void drawableStateChanged()
	{
		super.drawableStateChanged();
		// A list that is not stateful keeps the color applied when it was set, so it is not
		// resolved again.
		if(tint != null && tint.isStateful())
        {
            int colorForState = tint.getColorForState(getDrawableState(), 0);
            setColorFilter(colorForState);
        }
	}

    /**
     * tint must not be null. Storing it lets drawableStateChanged pick the color again on each
     * state change. The single color goes to ImageView's setColorFilter(int).
     */
    public void setColorFilter(ColorStateList tint)
    {
        this.tint = tint;
        int colorForState = tint.getColorForState(getDrawableState(), 0);
        super.setColorFilter(colorForState);
    }
}
