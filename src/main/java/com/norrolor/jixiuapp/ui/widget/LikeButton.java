/*
 * Button with a fixed drawable and grey text whose label shows a like count.
 */
package com.norrolor.jixiuapp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public class LikeButton extends ButtonTemplate {

    private int mCount;

    public LikeButton(Context context, AttributeSet attrs) {
        super(context,  attrs);
        init();
    }

    private void init() {
        setButtonDrawable(R.drawable.like_btn);
        setTextColor(0xffB3B3B3);
    }

    /**
     * Negative counts are clamped, so setLikeCount(-2) shows "0"; the clamped value is also kept
     * in mCount.
     */
    public void setLikeCount(int count) {
        mCount = count < 0 ? 0 : count;
        this.setText(String.valueOf(mCount));
    }
}
