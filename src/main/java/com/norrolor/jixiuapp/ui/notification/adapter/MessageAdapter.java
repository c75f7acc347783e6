/*
 * Binds AppUserMessaging items to MessageItemView rows, reusing a recycled row when the list
 * supplies one. resetTotalMessageCount zeroes one item's unread count and redraws, which hides
 * that row's red dot.
 */
package com.norrolor.jixiuapp.ui.notification.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.norrolor.jixiuapp.basemodule.model.AppUserMessaging;
import com.norrolor.jixiuapp.ui.notification.view.MessageItemView;

import java.util.List;

public final class MessageAdapter extends ArrayAdapter<AppUserMessaging> {
    public MessageAdapter(Context context, int resource, List<AppUserMessaging> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are built in code rather than from the resource given to the constructor, so every
        // convertView here is a MessageItemView and the cast holds.
        View view = convertView;
        if (view == null) {
            view = new MessageItemView(getContext());
        }
        AppUserMessaging messaging = getItem(position);

        ((MessageItemView) view).update(messaging);
        return view;
    }

    public final void resetTotalMessageCount(final int position) {
        AppUserMessaging messaging = this.getItem(position);
        // The change is made on the item object itself, so it stays after notifyDataSetChanged
        // rebinds the rows through update.
        messaging.TotalUnread = 0;
        this.notifyDataSetChanged();
    }
}
