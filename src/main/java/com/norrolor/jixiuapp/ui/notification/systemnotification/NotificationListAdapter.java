/*
 * Swipe-enabled list adapter for system notifications, backed by the list passed in, which it
 * changes in place through addAll, clear and row deletion. generateView inflates a row; fillValues
 * binds title, URL, relative date and optional image, and wires tap, long-press and delete
 * handlers that report to the NotificationActionListener. Long-press toggles the swipe only for a
 * signed-in user, and the delete button removes the row locally after telling the listener.
 */
package com.norrolor.jixiuapp.ui.notification.systemnotification;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.jixiuapp.basemodule.util2.IsoDateParser;
import com.norrolor.jixiuapp.basemodule.model.Notification;
import com.norrolor.jixiuapp.domain.token.TokenPreferences;
import com.norrolor.jixiuapp.util.AgmoImageLoader;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.Calendar;
import java.util.List;

public final class NotificationListAdapter extends BaseSwipeAdapter {

    /**
     * Shared with the creator, so changes made here are visible to it and the other way round.
     */
    private List<Notification> notifications;
    private Context context;
    /**
     * May be null; taps and the delete button do nothing until setSwipeLayoutListener is called.
     */
    private NotificationActionListener actionListener;

    public NotificationListAdapter(Context context, List<Notification> notifications) {
        this.context = context;
        this.notifications = notifications;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // The swipe library finds each row's SwipeLayout by this id.
        return R.id.swipe;
    }

    @Override
    public View generateView(final int position, ViewGroup parent) {
        // Inflated with no parent, so layout params on the XML root are not applied.
        return LayoutInflater.from(context).inflate(R.layout.list_item_notification, null);
    }

    @Override
    public void fillValues(final int position, View convertView) {
        final SwipeLayout swipeLayout = convertView.findViewById(R.id.swipe);
        TextView txtTitle = convertView.findViewById(R.id.tv_title);
        TextView txtDate = convertView.findViewById(R.id.tv_date);
        TextView txtDetails = convertView.findViewById(R.id.tv_details);
        LinearLayout llPostDetail = convertView.findViewById(R.id.post_detail);

        // Always hidden for system notifications.
        llPostDetail.setVisibility(View.GONE);
        Notification notification = notifications.get(position);
        ImageView imgProfile = convertView.findViewById(R.id.profile);

        // A null or empty image hides the profile view, so a reused row does not keep showing an
        // earlier picture.
        if (notification.getImage() != null && !notification.getImage().isEmpty()) {
            imgProfile.setVisibility(View.VISIBLE);
            AgmoImageLoader.glideRoundImageLoad(context, imgProfile, notifications.get(position).getImage());
        } else {
            imgProfile.setVisibility(View.GONE);
        }

        txtTitle.setText(notification.getTitle());
        // The details line shows the notification's URL text.
        txtDetails.setText(notification.getURL());

        // The ISO create date is shown relative to now, so a date two hours back reads as "2 hours
        // ago".
        Calendar calendar = IsoDateParser.getDate(notification.getCreateDate());
        txtDate.setText(DateUtils.getRelativeTimeSpanString(calendar.getTimeInMillis()).toString());

        if (TokenPreferences.isUserAccessTokenExist(this.context)) {
            swipeLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Opens a closed row to reveal delete, or closes an open one.
                    swipeLayout.toggle();
                    return true;
                }
            });
        }

        // Position is captured when the row is bound and used to fetch the tapped notification.
        swipeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionListener != null) {
                    actionListener.onClick(notifications.get(position));
                }
            }
        });

        LinearLayout deleteButton = ((LinearLayout) convertView.findViewById(R.id.ll_delete));
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    // The listener is told first, then the item is removed from the shared list
                    // and the row closed without animation; notifyDataSetChanged rebinds the rows
                    // so their captured positions match the shorter list.
                    actionListener.onDelete(notifications.get(position).getHistoryId());
                    // An int argument, so the item is removed by index.
                    notifications.remove(position);
                    swipeLayout.close(false);
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getCount() {
        return notifications.size();
    }

    @Override
    public Object getItem(int position) {
        return notifications.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so they shift when a row is deleted.
        return position;
    }

    /**
     * Appends a page and redraws; an empty newList only causes a redraw.
     */
    public void addAll(List<Notification> newList) {
        this.notifications.addAll(newList);
        notifyDataSetChanged();
    }

    public void clear() {
        this.notifications.clear();
        notifyDataSetChanged();
    }

    public void setSwipeLayoutListener(NotificationActionListener listener) {
        this.actionListener = listener;
    }
}
