/*
 * Compound row that inflates one layout into itself and keeps handles to a text view and a left
 * and right image inside it; every setter forwards to one of those children. Images come from a
 * resource id or from a URL loaded through AgmoImageLoader with a placeholder, and both images can
 * be tinted or resized together. Each constructor runs init, so the handles are set before any
 * setter can be called.
 */
package com.norrolor.jixiuapp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.jixiuapp.util.AgmoImageLoader;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public class ImageTextView extends LinearLayout {

    private TextView textView;
    private ImageView imageViewLeft;
    private ImageView imageViewRight;

    public ImageTextView(Context context) {
        super(context);
        init(context);
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ImageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflating with this as root attaches the layout's views here, so the findViewById calls
     * below only work after it; an id not found leaves that field null, and its setters would then
     * throw.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_image_text, this);
        textView = this.findViewById(R.id.txt);
        imageViewLeft = this.findViewById(R.id.image_left_icon);
        imageViewRight = this.findViewById(R.id.image_right_icon);
    }

    public void setText(String txt) {
        textView.setText(txt);
    }

    public void setTextColor(int color){
        textView.setTextColor(color);
    }


    public void setLeftImageResource(int id){
        imageViewLeft.setImageResource(id);
    }



    public void setRightImageResource(int id) {
        imageViewRight.setImageResource(id);
    }

    public void setRightImageUrl(String url) {
        AgmoImageLoader.load(imageViewRight, url, true, R.drawable.placeholder);
    }

    public void setLeftImageUrl(String url) {
        AgmoImageLoader.load(imageViewLeft, url, true, R.drawable.placeholder);
    }

    /**
     * Applies one filter color to both images at once; cleanColorFilterAll clears both again.
     */
    public void setColorFilterAll(int color) {
        imageViewLeft.setColorFilter(color);
        imageViewRight.setColorFilter(color);
    }

    public void cleanColorFilterAll() {
        imageViewLeft.clearColorFilter();
        imageViewRight.clearColorFilter();
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
    }

    public TextView getTextView() {
        return textView;
    }

    public ImageView getImageViewLeft() {
        return imageViewLeft;
    }

    public ImageView getImageViewRight() {
        return imageViewRight;
    }

    /**
     * Gives each image its own new square params of sizePx, replacing whatever params it had, so
     * any earlier margins, weight or gravity on the images are dropped.
     */
    public void setImageLayoutSize(int sizePx) {
        LayoutParams paramsLeft = new LayoutParams(sizePx,sizePx);
        imageViewLeft.setLayoutParams(paramsLeft);

        LayoutParams paramsRight = new LayoutParams(sizePx,sizePx);
        imageViewRight.setLayoutParams(paramsRight);
    }


}
