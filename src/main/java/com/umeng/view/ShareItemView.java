/*
 * Builds the cell in code rather than from XML: a vertical, horizontally centred layout with a
 * fixed-size icon above a one-line label, both filled by setItem.
 */
package com.umeng.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One cell of the share grid: the platform's icon above its name.
 */
public class ShareItemView extends LinearLayout {

    private final ImageView iconView;
    private final TextView nameView;

    public ShareItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Converts 8 dp to pixels for this screen's density and uses it on all four sides.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);

        // The icon is a 47 dp square, also converted to pixels.
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 47, getResources().getDisplayMetrics());
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(iconSize, iconSize));

        nameView = new TextView(context);
        nameView.setGravity(Gravity.CENTER);
        // Keeps long names to one line instead of wrapping onto more.
        nameView.setSingleLine(true);
        addView(nameView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setItem(String name, int iconRes) {
        nameView.setText(name);
        iconView.setImageResource(iconRes);
    }
}
