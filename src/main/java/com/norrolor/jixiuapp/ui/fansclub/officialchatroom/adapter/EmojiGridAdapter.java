/*
 * Builds square image cells for a grid of emoji files, loading each file's path with the
 * GIF-capable image loader.
 */
package com.norrolor.jixiuapp.ui.fansclub.officialchatroom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.norrolor.jixiuapp.ui.widget.SquareWidthImageView;
import com.norrolor.jixiuapp.util.AgmoImageLoader;

import java.io.File;

/**
 * Adapter for emoji grid, used in {@link com.norrolor.jixiuapp.ui.fansclub.officialchatroom.EmojiTabFragment}
 */
public final class EmojiGridAdapter extends ArrayAdapter<File> {
    public EmojiGridAdapter(Context context, int resource, File[] assets) {
        super(context, resource, assets);
    }

    @Override public final View getView(int position, View convertView, ViewGroup parent) {
        SquareWidthImageView view;
        // Recycled views are cast back to SquareWidthImageView, which holds only while this
        // adapter creates every cell of its grid. The scale type is reset on each call so reused
        // cells crop the same way.
        if (convertView == null) view = new SquareWidthImageView(getContext());
        else view = (SquareWidthImageView) convertView;
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        AgmoImageLoader.gliderLoaderWithGif(getContext(), getItem(position).getPath(), view);
        return view;
    }
}
