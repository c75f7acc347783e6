/*
 * A label and an icon, inflated from a layout into this LinearLayout. Every constructor calls
 * initViews, so the setters work right after construction. Each setter returns this for chaining,
 * as in new IconButton(ctx).setText(textId).setIcon(iconId).
 */
package com.norrolor.rtmp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jixiuapp.android.app.R;

public class IconButton extends LinearLayout {

	private TextView label;
	private ImageView icon;
	
	public IconButton(Context context) {
		super(context);
		initViews();
	}

	public IconButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public IconButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}	

	private void initViews() {
		// Inflating with this view as the parent attaches the layout's children here, so
		// findViewById finds the label and icon.
		inflate(getContext(), R.layout.bcm_widgets_button, this);
		label = findViewById(R.id.bcm_item);
		icon = findViewById(R.id.bcm_icon);
	}
	
	/**
	 * Takes a string resource id. The String overload below sets the text directly.
	 */
	public IconButton setText(int resId)
	{
		label.setText(resId);
		return this;
	}
	
	public IconButton setText(String res)
	{
		label.setText(res);
		return this;
	}
	
	public IconButton setIcon(int resId)
	{
		icon.setImageResource(resId);
		return this;
	}
}
