/*
 * Adapts a list of picked media URIs to preview tiles, each loading its image through
 * AgmoImageLoader and carrying a delete button. The adapter works on the list passed to its
 * constructor, so additions and deletions change the caller's list too, while getData hands out a
 * separate copy. Each deletion posts a Holders.EmptyResult on EventBus. A single hasVideo flag
 * governs the play icon on every tile: addVideo sets it and add clears it.
 */
package com.norrolor.jixiuapp.ui.forum;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.norrolor.jixiuapp.ui.holder.Holders;
import com.norrolor.jixiuapp.util.AgmoImageLoader;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public final class MediaUriAdapter extends ArrayAdapter<Uri> {

    private Context context;
    MediaViewHolder holder = null;

    private List<Uri> uris;
    private boolean hasVideo;

    static final class MediaViewHolder {
        ImageView imageView;
        ImageView playButton;
        ImageView deleteButton;
    }

    public MediaUriAdapter(Context context, List<Uri> uris) {
        super(context, 0, uris);
        this.context = context;
        this.uris = uris;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // context must be an Activity for this cast. The delete listener is made once per
            // inflated view and finds its row through the button's tag.
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.listview_only_image, parent, false);
            holder = new MediaViewHolder();
            holder.imageView = convertView.findViewById(cn.pedant.SweetAlert.R.id.image);
            holder.playButton = convertView.findViewById(R.id.play);
            holder.deleteButton = convertView.findViewById(R.id.delete_btn);
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // intValue selects List.remove(int), so the item is removed by index rather
                    // than by searching for an Integer object.
                    uris.remove(((Integer) v.getTag()).intValue());
                    notifyDataSetChanged();
                    EventBus.getDefault().post(new Holders.EmptyResult());

                }
            });


            convertView.setTag(holder);
        } else {
            holder = (MediaViewHolder) convertView.getTag();
        }
        // The tag is reset on every bind, so a recycled view deletes the position it now shows
        // rather than the one it was made for.
        holder.deleteButton.setTag(position);

        // The flag is adapter-wide, so either every tile shows the play icon or none does.
        if (hasVideo) {
            holder.playButton.setVisibility(View.VISIBLE);
        } else {
            holder.playButton.setVisibility(View.GONE);
        }

        AgmoImageLoader.gliderLoaderWithGif(getContext(), uris.get(position), holder.imageView);
        return convertView;
    }

    @Override
    public void add(Uri object) {
        uris.add(object);
        hasVideo = false;
        notifyDataSetChanged();
    }

    @Override
    public void clear() {
        super.clear();
        uris.clear();
    }

    @Override
    public int getCount() {
        // Counting from uris keeps the tiles in step with deletions made directly on the list.
        return uris.size();
    }

    public void addVideo(Uri uri) {
        hasVideo = true;
        uris.add(uri);
        notifyDataSetChanged();
    }

    public ArrayList<Uri> getData() {
        // Builds a fresh list, so callers may change it without affecting the tiles.
        ArrayList<Uri> dataset = new ArrayList<>();
        for (int i = 0; i < uris.size(); i++) {
            dataset.add(uris.get(i));
        }
        return dataset;
    }
}
