/*
 * Shows a list of album posts, each drawn by an AlbumItemView that is reused when the list
 * recycles rows.
 */
package com.norrolor.jixiuapp.ui.song;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.norrolor.jixiuapp.basemodule.model.Post;

import java.util.List;

public final class AlbumAdapter extends ArrayAdapter<Post>{

    public AlbumAdapter(Context context, List<Post> objects) {
        // The layout id is 0 because getView builds its own view instead of inflating a resource.
        super(context, 0, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null)
            convertView = new AlbumItemView(getContext());

        ((AlbumItemView) convertView).update(getItem(position));
        return convertView;
    }
}
