/*
 * Shows banner photos for an image pager through BaseImageAdapter, with one Photo per position
 * from the list given to the constructor. The adapter keeps that same list object, so clearData
 * empties the caller's list too. getView reuses or creates a center-cropped ImageView, binds a
 * click handler that reports that position's Photo to the registered listener, and loads the
 * photo's image URL with rounded corners.
 */
package com.norrolor.jixiuapp.ui.mall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norrolor.jixiuapp.basemodule.model.Photo;
import com.norrolor.jixiuapp.util.AgmoImageLoader;
import com.norrolor.jixiuapp.util.Util;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.List;

public final class BannerAdapter extends BaseImageAdapter {

    private Context context;
    private List<Photo> photos;
    private int photoCount;
    private boolean infiniteLoop;
    OnBannerClickListener listener;

    public BannerAdapter(Context context, List<Photo> photos) {
        this.context = context;
        this.photos = photos;
        photoCount = photos.size();
        infiniteLoop = false;
    }

    @Override
    public int getCount() {
        // Reads the live list size, so this drops to zero right after clearData.
        return photos.size();
    }

    public void clearData() {
        // No change notification is sent here; the owning view is not told that the items are
        // gone.
        photos.clear();
    }

    public Photo getItem(int position) {
        return photos.get(position);
    }

    public void setBannerClickListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup container) {

        // Recycle ImageViews
        final ImageView imageView;
        if (convertView == null) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            imageView = (ImageView) convertView;
        }

        // A fresh listener is attached on every bind, so a recycled view reports the photo at its
        // current position. The listener field is read at click time, so a listener set after
        // binding still gets the click.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBannerClick(getItem(position));
                }
            }
        });

        if (photos == null || photos.isEmpty()) {
            imageView.setImageResource(R.drawable.placeholder);
        } else {
            // The placeholder drawable shows until the image loads; the rounding value is 4.0
            // passed through Util.dpToPx.
            AgmoImageLoader.roundImageLoad(context, imageView, photos.get(position).ImageUrl, R.drawable.placeholder, Util.dpToPx(context, 4.0F));
        }
        return imageView;
    }

    public boolean isInfiniteLoop() {
        return infiniteLoop;
    }

    public BannerAdapter setInfiniteLoop(boolean infiniteLoop) {
        this.infiniteLoop = infiniteLoop;
        return this;
    }

    public interface OnBannerClickListener {
        void onBannerClick(Photo photo);
    }
}
