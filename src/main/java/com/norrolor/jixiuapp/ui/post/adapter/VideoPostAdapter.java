/*
 * Binds VideoPost items to rows that show a thumbnail with a play icon on top. Rows are inflated
 * from a fixed layout and reused through a holder stored in the view's tag. The resource id given
 * to the constructor is passed to ArrayAdapter, but getView does not use it for inflation.
 */
package com.norrolor.jixiuapp.ui.post.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.norrolor.jixiuapp.basemodule.model.VideoPost;
import com.norrolor.jixiuapp.util.AgmoImageLoader;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.List;

/**
 * Adapter to dynamically bind values to the video rows
 */
public final class VideoPostAdapter extends ArrayAdapter<VideoPost> {

    VideoViewHolder holder = null;

    public VideoPostAdapter(Context context, int resourceId, List<VideoPost> videoList){
        super(context, resourceId,videoList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        if(convertView == null){
            convertView = View.inflate(getContext(), R.layout.listview_only_image, null);
            holder = new VideoViewHolder();
            holder.thumbnail = convertView.findViewById(cn.pedant.SweetAlert.R.id.image);
            holder.playIcon = convertView.findViewById(R.id.play);
            convertView.setTag(holder);
        } else {
            holder = (VideoViewHolder) convertView.getTag();
        }

        // Set on every bind so a reused row always shows the icon, and brought to front so the
        // thumbnail in the same parent does not draw over it.
        holder.playIcon.setVisibility(View.VISIBLE);
        holder.playIcon.bringToFront();

        // A null item or a blank URL skips loading, so a reused row keeps the previous item's
        // image in that case.
        if(getItem(position) != null && !TextUtils.isEmpty(getItem(position).ThumbnailUrl)) AgmoImageLoader.load(holder.thumbnail, getItem(position).ThumbnailUrl, true);

        return convertView;
    }

    static final class VideoViewHolder {
        ImageView thumbnail, playIcon;
    }
}
