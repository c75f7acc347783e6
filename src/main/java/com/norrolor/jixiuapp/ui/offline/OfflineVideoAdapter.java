/*
 * Adapter that shows VideoPostItem rows, each drawn by an OfflineVideoItemView. Two flags set by
 * the activities, downloading and showCheckBox, are applied to every view in getView, and the
 * checkbox listener is attached when a view is first created. Checked state is stored on the
 * items, so the select-all and hide-checkbox methods change the items and then redraw the list.
 */
package com.norrolor.jixiuapp.ui.offline;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

public final class OfflineVideoAdapter extends ArrayAdapter<VideoPostItem> {

    private OfflineVideoActivity.OnItemCheckedListener checkListener;
    private boolean showCheckBox = false;
    private boolean downloading = false;

    public OfflineVideoAdapter(Context context, List<VideoPostItem> items) {
        // Resource id 0 is passed because getView builds its own item views and never inflates a
        // layout.
        super(context, 0, items);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Check if an existing view is being reused, otherwise create a new item view
        if(convertView == null) {
            // The listener is attached only to newly created views, and recycled views keep it.
            // setCheckboxListener must therefore be called before the list first draws its rows.
            convertView = new OfflineVideoItemView(getContext());

            ((OfflineVideoItemView)convertView).setCheckboxListener(checkListener);

        }
        ((OfflineVideoItemView)convertView).setDownloading(downloading);
        ((OfflineVideoItemView)convertView).update(position, getItem(position));
        // Checkbox visibility is set on every bind, because a recycled view may still show the
        // previous mode.
        if(showCheckBox) {
            ((OfflineVideoItemView)convertView).setCheckBoxVisibility(View.VISIBLE);
        } else {
            ((OfflineVideoItemView)convertView).setCheckBoxVisibility(View.GONE);
        }
        // Return the completed view to render on screen

        return convertView;  }

    public final void setShowCheckBox(boolean show){
        this.showCheckBox = show;
        // Hiding the checkboxes clears every item's check; showing them keeps existing checks.
        if(!show)setItemsChecked(show);
        notifyDataSetChanged();
    }

    public final void setAllChecked(final boolean checked){
        this.setItemsChecked(checked);
        // The redraw is posted 100 ms later on a Handler tied to the calling thread's Looper, so
        // this must be called from a thread with a Looper, such as the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        }, 100);
    }

    private void setItemsChecked(boolean checked) {
        for(int i = 0; i < getCount(); i++) {
            this.getItem(i).setChecked(checked);
        } }

    public final void setCheckboxListener(OfflineVideoActivity.OnItemCheckedListener checkListener) {
        this.checkListener = checkListener;
    }

    public final void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

}
