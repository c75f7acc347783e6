/*
 * Checkable navigation tab that inflates an icon, a label and a badge, styles them from the
 * NavBarItem XML attributes, and mirrors its checked state onto the icon and label so their
 * state-dependent tint and colors follow selection.
 */
package com.norrolor.jixiuapp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public class NavBarItem extends CheckableRelativeLayout {
    private TextView mText;
    private ImageView mImageView;
    private TextView mBadge;

    public NavBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.navbar_item, this, true);
        mImageView = this.findViewById(R.id.navbar_image);
        mText = this.findViewById(R.id.text);
        mBadge = this.findViewById(R.id.badge);
        TypedArray a = context.obtainStyledAttributes(attrs, com.norrolor.jixiuapp.ui.R.styleable.NavBarItem);

        // attribute indices: 0 = text color, 1 = icon, 2 = text
        Drawable drawable = a.getDrawable(1);
        if (drawable != null) {
            // mutate keeps the tint from reaching other users of the same drawable, and wrapping
            // lets DrawableCompat apply a tint list on older platforms.
            drawable = DrawableCompat.wrap(drawable.mutate());
            DrawableCompat.setTintList(drawable, ContextCompat.getColorStateList(getContext(), R.color.nav_tab) );
            mImageView.setImageDrawable(drawable);
        }

        mText.setText(a.getText(2));
        mText.setTextColor(a.getColorStateList(0));
        // recycle hands the array back for reuse, so it must come after the last attribute read.
        a.recycle();
    }

    public void setBadgeCount(int count) {
        // Clamped to 0..99: 150 shows "99", and zero or a negative count hides the badge.
        count = Math.max(0, count);
        count = Math.min(count, 99);
        if (count > 0) {
            mBadge.setVisibility(View.VISIBLE);
            mBadge.setText(String.valueOf(count));
        } else {
            mBadge.setVisibility(View.GONE);
        }
    }

    /**
     * Change the checked state of the view
     *
     * @param checked The new checked state
     */
    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // Checked maps to activated on the icon and to selected on the label.
        mImageView.setActivated(checked);
        mText.setSelected(checked);
    }

    /**
     * Change the checked state of the view to the inverse of its current state
     */
    @Override
    public void toggle() {
        super.toggle();
        // Read after super.toggle so the children get the new state, not the old one.
        boolean checked = isChecked();
        mImageView.setActivated(checked);
        mText.setSelected(checked);
    }
}
