/*
 * Binds a list of Photo items to image rows and loads each item's thumbnail URL into an ImageView
 * through the app's image loader, with GIF support. Rows are inflated once and then reused, and a
 * holder kept in the view's tag means the ImageView is looked up only when a row is first
 * inflated.
 */
package com.norrolor.jixiuapp.ui.post.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.norrolor.jixiuapp.basemodule.model.Photo;
import com.norrolor.jixiuapp.util.AgmoImageLoader;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.List;

public final class PhotoAdapter extends ArrayAdapter<Photo> {

    /**
     * Reassigned on every getView call, so it only points at the holder of the row being bound at
     * that moment.
     */
    private PhotoViewHolder holder = null;

    public PhotoAdapter(Context context, List<Photo> photoList) {
        super(context, 0, photoList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.hlist_image, null);
            holder = new PhotoViewHolder();
            holder.thumbnail = convertView.findViewById(cn.pedant.SweetAlert.R.id.image);
            convertView.setTag(holder);
        } else {
            holder = (PhotoViewHolder) convertView.getTag();
        }

        AgmoImageLoader.gliderLoaderWithGif(getContext(), getItem(position).ThumbnailUrl, holder.thumbnail);

        return convertView;
    }

    private final class PhotoViewHolder {
        ImageView thumbnail;
    }
}
