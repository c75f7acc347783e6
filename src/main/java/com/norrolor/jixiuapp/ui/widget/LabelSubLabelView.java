/*
 * Frame view that inflates a data-bound layout and fills its index, name and date fields from a
 * Post through updateAudio.
 */
package com.norrolor.jixiuapp.ui.widget;

import android.databinding.DataBindingUtil;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.ui.binding.TextSubBinding;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import org.joda.time.DateTime;

public class LabelSubLabelView extends FrameLayout {

    TextSubBinding mBinding;

    public LabelSubLabelView(Context context) {
        super(context);
        init();
    }

    public LabelSubLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LabelSubLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * In the layout editor nothing is inflated, so mBinding stays null there and updateAudio must
     * not be called.
     */
    private void init() {
        if (isInEditMode())
            return;
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),R.layout.view_text_sub, this, true);
    }

    /**
     * The position is shown as given, so 0 shows "0"; the post's create date is wrapped in a Joda
     * DateTime in the default zone and printed as year-month-day.
     */
    public void updateAudio(int position, Post post) {
        mBinding.index.setText(String.valueOf(position));
        mBinding.name.setText(post.getTitle());
        String date = new DateTime(post.getCreateDate()).toString("yyyy-MM-dd");
        mBinding.date.setText(date);
    }
}
