/*
 * Renders each ShareItem in the share grid as a ShareItemView showing its name and icon.
 */
package com.umeng.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.umeng.model.ShareItem;
import com.umeng.view.ShareItemView;

import java.util.List;

public final class ShareItemAdapter extends ArrayAdapter<ShareItem> {

    public ShareItemAdapter(Context context, int resource, List<ShareItem> items) {
        // The resource id is unused because getView builds its own views, so passing 0 has no
        // effect.
        super(context, resource, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;

        // Recycled views are reused and are assumed to be ShareItemView instances.
        if (itemView == null) {
            itemView = new ShareItemView(getContext());
        }

        ((ShareItemView)itemView).setItem(getItem(position).getName(), getItem(position).getIconRes());

        return itemView;
    }
}
