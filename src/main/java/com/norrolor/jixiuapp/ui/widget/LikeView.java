/*
 * Like counter button with its own drawable, text color and a Util.dpToPx(6) gap between the
 * drawable and the count.
 */
package com.norrolor.jixiuapp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.norrolor.jixiuapp.util.Util;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public class LikeView extends ButtonTemplate {

    private int mCount;

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setButtonDrawable(R.drawable.btn_card_like);
        setTextColor(0xffB79C8C);
        setCompoundDrawablePadding(Util.dpToPx(context, 6.0F));

    }

    /**
     * Clamps below zero, so -1 shows "0"; any other count is shown as is.
     */
    public void setLikeCount(int count) {
        mCount = count < 0 ? 0 : count;
        this.setText(String.valueOf(mCount));
    }
}
