/*
 * A centred horizontal LinearLayout that inflates an icon and a text label and acts as a checkable
 * toggle. Each click flips the checked state, which adds state_checked to the drawable state,
 * marks the icon selected and notifies an optional listener. The setters pass styling straight to
 * the inner ImageView or TextView. When built from XML, textColor and drawablePadding are read
 * from the attributes.
 */
package com.norrolor.jixiuapp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public class ButtonTemplate extends LinearLayout implements Checkable {
    /**
     * The order fixes the indices read below: 1 is textColor, 2 is drawablePadding; the other two
     * entries are not read.
     */
    private static final int[] ATTRS = {
            android.R.attr.textSize,
            android.R.attr.textColor,
            android.R.attr.drawablePadding,
            android.R.attr.state_checked};

    private ImageView mIcon;
    private TextView mText1;

    private boolean mChecked = false;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    public ButtonTemplate(Context context) {
        super(context);
        findViews(context, null);
    }

    public ButtonTemplate(Context context, AttributeSet attrs) {
        super(context, attrs);
        findViews(context, attrs);
    }

    private void findViews(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setClipChildren(false);
        addStatesFromChildren();

        // With attachToRoot true the call returns this layout, so the lookups below search the
        // children just added.
        View view = LayoutInflater.from(context).inflate(R.layout.template_button, this, true);
        mIcon = view.findViewById(android.R.id.icon);
        mText1 = view.findViewById(android.R.id.text1);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);

            // Opaque grey is used when textColor is absent; the code-only constructor skips this
            // block, so the text keeps the layout's colour.
            setTextColor(a.getColor(1, 0xFFB3B3B3));
            setCompoundDrawablePadding(a.getDimensionPixelSize(2, 0));

            a.recycle();
        }

        // The layout itself takes clicks, so taps anywhere on the icon or text toggle the state.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                toggle();
            }
        });
    }

    public void setTextVisible(int visibility) {mText1.setVisibility(visibility);}

    public ImageView getImageView() {return mIcon;}

    public TextView getTextView() {return mText1;}

    public void setButtonDrawable(int resid) {mIcon.setImageResource(resid);}

    /**
     * resid must be a colour resource, not a drawable; it tints the icon through a colour filter.
     */
    public void setFilterImageDrawable(int resid) {
        mIcon.setColorFilter(getResources().getColor(resid));
    }

    public void setText(CharSequence text) {mText1.setText(text);}

    public void setTextColor(int textColor) {mText1.setTextColor(textColor);}

    public void setTextSize(float size) {mText1.setTextSize(size);}

    public void setTypeface(Typeface tf) { mText1.setTypeface(tf); }

    /**
     * The padding is added to the current left padding, so it accumulates: starting from 0, two
     * calls with 8 leave 16.
     */
    public void setCompoundDrawablePadding(int pad) {
        mText1.setPadding(
                mText1.getPaddingLeft() + pad,
                mText1.getPaddingTop(),
                mText1.getPaddingRight(),
                mText1.getPaddingBottom());
    }

    @Override
    public boolean isChecked() {return mChecked;}

    @Override
    public void setChecked(boolean checked) {
        // Setting the current value again neither refreshes the drawable state nor calls the
        // listener.
        if (checked != mChecked) {
            mChecked = checked;
            refreshDrawableState();

            if (mOnCheckedChangeListener != null)
                mOnCheckedChangeListener.onCheckedChanged(this, mChecked);
        }
        // The icon's selected flag is set on every call, even without a change, so it always
        // matches the requested value.
        mIcon.setSelected(checked);
    }

    @Override
    public void toggle() {setChecked(!mChecked);}

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so state_checked fits when merged.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, new int[]{android.R.attr.state_checked});
        }
        return drawableState;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    public interface OnCheckedChangeListener {
        public void onCheckedChanged(ButtonTemplate buttonView, boolean isChecked);
    }
}
