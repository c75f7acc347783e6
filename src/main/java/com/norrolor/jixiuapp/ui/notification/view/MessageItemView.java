/*
 * Row view for a messaging conversation, built by inflating its layout into itself. update fills
 * the name, the relative last-message time, a round thumbnail, the last message text and a red dot
 * shown only when the unread count is above zero; MessageAdapter calls it for each row it binds.
 */
package com.norrolor.jixiuapp.ui.notification.view;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolor.jixiuapp.basemodule.util2.IsoDateParser;
import com.norrolor.jixiuapp.basemodule.model.AppUserMessaging;
import com.norrolor.jixiuapp.util.AgmoImageLoader;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.Calendar;

public final class MessageItemView extends RelativeLayout {
    private TextView descView;
    private TextView nameView;
    private ImageView profileView;
    private TextView dateView;
    private View redDotView;

    public MessageItemView(Context context) {
        super(context);
        // Inflates into this view, so the child views looked up below exist once the constructor
        // returns.
        inflate(getContext(), R.layout.view_friend_item, this);
        nameView = findViewById(R.id.name);
        dateView = findViewById(R.id.date);
        descView = findViewById(R.id.desc);
        profileView = findViewById(R.id.profile);
        redDotView = findViewById(R.id.red_dot);
    }

    public final void update(AppUserMessaging messaging) {
        this.nameView.setText(messaging.getName());
        // The ISO date text becomes a Calendar, then is shown relative to now, e.g. "5 minutes
        // ago".
        final Calendar calendar = getTime(messaging.LastMessageDate);
        this.dateView.setText(DateUtils.getRelativeTimeSpanString(calendar.getTimeInMillis()).toString());
        AgmoImageLoader.glideRoundImageLoad(getContext(), this.profileView, messaging.ThumbnailUrl);
        // A count of zero, as resetTotalMessageCount sets, or below hides the dot.
        if (messaging.TotalUnread > 0) {
            redDotView.setVisibility(VISIBLE);
        } else {
            redDotView.setVisibility(GONE);
        }
        descView.setText(messaging.LastMessage);
    }

    /**
     * Static wrapper around IsoDateParser.getDate, callable without a view instance.
     */
    public static Calendar getTime(final String value) {
        return IsoDateParser.getDate(value);
    }
}
