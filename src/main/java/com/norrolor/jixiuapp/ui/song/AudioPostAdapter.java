/*
 * Lists audio posts as LabelSubLabelView rows and reuses recycled rows when they are given.
 */
package com.norrolor.jixiuapp.ui.song;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.ui.widget.LabelSubLabelView;

import java.util.List;

public final class AudioPostAdapter extends ArrayAdapter<Post> {

    public AudioPostAdapter(Context context, List<Post> objects) {
        super(context, 0, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if(convertView == null){
            convertView = new LabelSubLabelView(getContext());
        }

        ((LabelSubLabelView) convertView).updateAudio(position + 1,getItem(position));

        return convertView;
    }
}
