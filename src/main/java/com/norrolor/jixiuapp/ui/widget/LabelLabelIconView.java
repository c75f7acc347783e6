/*
 * Settings row built from one inflated layout: a main label, a right-hand text, a leading icon, a
 * second icon and a red dot. init hides the leading icon and the dot, and each setter changes one
 * child and returns the view so calls can be chained. Sizes and paddings for the second icon go
 * through Util.dpToPx first, and its image can be a resource or a URL loaded round by
 * AgmoImageLoader.
 */
package com.norrolor.jixiuapp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.jixiuapp.util.AgmoImageLoader;
import com.norrolor.jixiuapp.util.Util;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public class LabelLabelIconView extends LinearLayout {

    private TextView mTxt;
    private TextView mRightText;
    private ImageView mIcon;
    private ImageView mSecondIcon;
    private View mRedDot;

    public LabelLabelIconView(Context context) {
        super(context);
        init();
    }

    public LabelLabelIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LabelLabelIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The leading icon stays hidden until setIconResource supplies an image, and the dot until
     * setRedDotVisibile is called.
     */
    private LabelLabelIconView init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_label_label_icon, this);
        this.mIcon = findViewById(R.id.icon);
        this.mTxt = findViewById(R.id.txt);
        this.mRightText = findViewById(R.id.number);
        this.mSecondIcon = findViewById(R.id.arrow_image);
        mIcon.setVisibility(GONE);
        mRedDot = findViewById(R.id.red_dot);
        mRedDot.setVisibility(GONE);
        return this;
    }

    public TextView getRightText(){
        return mRightText;
    }

    public LabelLabelIconView setTextColor(int color){
        mTxt.setTextColor(color);
        return this;
    }

    public LabelLabelIconView setText(String txt) {
        mTxt.setText(txt);
        return this;
    }

    public LabelLabelIconView setTextExtra(String extra) {
        mRightText.setText(extra);
        return this;
    }

    public LabelLabelIconView setTextSize(float size) {
        mTxt.setTextSize(size);
        return this;
    }


    public LabelLabelIconView setIconResource(int id) {
        this.mIcon.setImageResource(id);
        mIcon.setVisibility(VISIBLE);
        return this;
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE, as does setSecondIconVisibility.
     */
    public LabelLabelIconView setRedDotVisibile(int visiblity){
        this.mRedDot.setVisibility(visiblity);
        return this;
    }

    public LabelLabelIconView setSecondIconResource(int id) {
        mSecondIcon.setImageResource(id);
        return this;
    }

    public LabelLabelIconView setSecondIconVisibility(int visiblity) {
        mSecondIcon.setVisibility(visiblity);
        return this;
    }

    /**
     * Each of the four values is passed through Util.dpToPx before being set, so callers give the
     * same units they give setSecondIconSize.
     */
    public LabelLabelIconView setSecondIconPadding(int start, int top, int end, int bottom){
        mSecondIcon.setPadding(Util.dpToPx(getContext(),start), Util.dpToPx(getContext(),top),
                Util.dpToPx(getContext(), end), Util.dpToPx(getContext(),bottom));
        return this;
    }

    /**
     * Height comes first here but LayoutParams takes width first, so the arguments are swapped
     * when built: setSecondIconSize(20, 30) gives an icon 30 wide and 20 high before conversion.
     * The new params replace any margins or weight the icon had.
     */
    public LabelLabelIconView setSecondIconSize(int h, int w){
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Util.dpToPx(getContext(),w), Util.dpToPx(getContext(),h));
        mSecondIcon.setLayoutParams(params);
        return this;
    }

    public LabelLabelIconView setSecondIconToCircle(String url){
        AgmoImageLoader.glideRoundImageLoad(getContext(), mSecondIcon,url);
        return this;
    }

    public LabelLabelIconView loadSecondIconCicle(String url, int placeholderResId) {
        AgmoImageLoader.glideRoundImageLoad(getContext(),mSecondIcon,placeholderResId,url);
        return this;
    }

    /**
     * Turns the resource into a bitmap at once by passing it and 180 to getRoundedCornerBitmap,
     * then sets it directly instead of loading by URL.
     */
    public LabelLabelIconView setSecondIconToCircle(int resId){
        mSecondIcon.setImageBitmap(AgmoImageLoader.getRoundedCornerBitmap(getContext(), resId, 180));
        return this;
    }

    /**
     * setLines fixes the text height at exactly this many lines, however long or short the text
     * is.
     */
    public LabelLabelIconView setRightTxtLineNumber(int lineNum){
        mRightText.setLines(lineNum);
        return this;
    }

}
