/*
 * Compound view that pairs an icon with a text label, inflated from the social_media_view layout.
 * The setters configure these two child views, and most of them return this so calls can be
 * chained.
 */
package com.norrolor.jixiuapp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.jixiuapp.util.Util;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public class SocialMediaView extends LinearLayout {

    private ImageView mIcon;
    private TextView mName;

    public SocialMediaView(Context context) {
        super(context);
        init();
    }

    public SocialMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SocialMediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates into this LinearLayout itself, so the layout's views become its children. Every
     * constructor calls it, so mIcon and mName are set before any setter runs.
     */
    private void init() {
        View.inflate(getContext(), R.layout.social_media_view, this);
        mIcon = findViewById(cn.pedant.SweetAlert.R.id.icon);
        mName = findViewById(org.anyrtc.rtmpc_hybird.R.id.text);
    }

    public SocialMediaView setItem(String title, int drawableResId) {
        mName.setText(title);
        mIcon.setImageResource(drawableResId);
        return this;
    }

    /**
     * Tints the icon with the color that the given resource id resolves to.
     */
    public void setFilterIcon(int colorResId) {
        mIcon.setColorFilter(getResources().getColor(colorResId));
    }

    public SocialMediaView setTextPaddingTop(int dp) {
        // Sets only the top padding from the dp value converted by Util.convertDpToPixel; the
        // other three sides are reset to 0.
        mName.setPadding(0, (int) Util.convertDpToPixel(dp, getContext()), 0, 0);
        return this;
    }

    public SocialMediaView setTextSize(float sp) {
        // TextView.setTextSize(float) treats the value as sp.
        mName.setTextSize(sp);
        return this;
    }

    public SocialMediaView setTextColor(int colorResId) {
        mName.setTextColor(colorResId);
        return this;
    }
}
