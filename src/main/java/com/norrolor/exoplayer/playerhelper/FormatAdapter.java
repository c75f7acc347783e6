package com.norrolor.exoplayer.playerhelper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.google.android.exoplayer.chunk.Format;

import java.util.List;

/**
 * Qualities for the quality dialog, one row per size, named by its height ("720p"); a width of 0 is the automatic
 * choice. Remembers the format the user picked, null meaning automatic.
 */
public final class FormatAdapter extends ArrayAdapter<Format> {

    private Format currentFormat;

    public FormatAdapter(Context context, int resource, List<Format> formats) {
        super(context, android.R.layout.simple_list_item_single_choice, formats);
    }

    public boolean hasThisSize(int width) {
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i).width == width) {
                return true;
            }
        }
        return false;
    }

    public void setCurrentFormat(Format format) {
        currentFormat = format;
    }

    public Format getCurrentFormat() {
        return currentFormat;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        Format format = getItem(position);
        view.setText(format.width == 0 ? "Auto" : format.height + "p");
        return view;
    }
}
