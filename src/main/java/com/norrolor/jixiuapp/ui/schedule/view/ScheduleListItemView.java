/*
 * Builds a compound row view for one schedule entry: it inflates its layout once, then fills it
 * from a ScheduleDetails on each update call. update shows either a placeholder text or the
 * entry's day, time, title and like state. It also attaches share and like click handlers that
 * build a Post from the same details and pass it to the listeners held in the two protected
 * fields. Nothing in this class assigns those listeners, so they must be set before a click
 * arrives.
 */
package com.norrolor.jixiuapp.ui.schedule.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolor.jixiuapp.basemodule.model.Activity;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.basemodule.schedulemodel.ScheduleDetails;
import com.norrolor.jixiuapp.ui.callbacks.PostActionListener;
import com.norrolor.jixiuapp.ui.widget.LikeView;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import org.joda.time.DateTime;

public final class ScheduleListItemView extends LinearLayout {

    protected PostActionListener.PostDislikeListener likeListener;
    protected PostActionListener.PostFavListener shareListener;
    private TextView dayText;
    private TextView titleText;
    private TextView timeText;
    private TextView shareText;
    private LikeView likeView;
    private TextView emptyText;
    private RelativeLayout contentView;

    public ScheduleListItemView(Context context) {
        super(context);
        initViews();
    }

    public ScheduleListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();

    }

    public ScheduleListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();

    }

    private void initViews() {
        inflate(getContext(), R.layout.view_schedule_list_item, this);
        dayText = findViewById(R.id.day);
        titleText = findViewById(R.id.title);
        timeText = findViewById(R.id.time);
        likeView = findViewById(R.id.like);
        shareText = findViewById(R.id.share);
        contentView = findViewById(R.id.schedule_item_view);
        emptyText = findViewById(R.id.no_schedule);
        // The like control shows only its checked state in this row, with its text hidden.
        likeView.setTextVisible(View.GONE);
    }

    /**
     * idx is not read anywhere in this method.
     */
    public void update(final ScheduleDetails details, int idx) {
        // An empty start date, end date or title selects the placeholder. A title with missing
        // dates still shows that title in the placeholder, while an empty title leaves the
        // placeholder's existing text.
        if (TextUtils.isEmpty(details.getDateFrom()) || TextUtils.isEmpty(details.getTitle())
                || TextUtils.isEmpty(details.getDateTo())) {
            if (!TextUtils.isEmpty(details.getTitle())) {
                emptyText.setText(details.getTitle());
            }
            contentView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            DateTime dateTime = details.getDateFromInDateTime();
            // Joda pattern "dd" gives a two-digit day and "aa hh:mm" gives the halfday marker plus
            // a 12-hour time, so 14:05 on the 3rd shows "03" and "PM 02:05" in an English locale.
            dayText.setText(dateTime.toString("dd"));
            timeText.setText(dateTime.toString("aa hh:mm"));
            titleText.setText(details.getTitle());
            likeView.setChecked(details.isLiked());

            // Both listeners are reattached on every update, so a click always reads the details
            // passed in the latest call, not an earlier one.
            shareText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Post post = new Post();
                    post.setPostId(String.valueOf(details.getPostId()));
                    post.setTitle(details.getTitle());
                    post.setDescription(details.getDescription());
                    Activity activity = new Activity();
                    activity.setDateFrom(details.getDateFrom().toString());
                    post.setActivity(activity);
                    shareListener.onClick(post);
                }
            });

            likeView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Post post = new Post();
                    post.setPostId(String.valueOf(details.getPostId()));
                    // The Post gets the control's checked state as read at this point. Afterwards
                    // the model flag is inverted and the control is set to match it, so the view
                    // ends equal to the model.
                    post.setIsLiked(likeView.isChecked());
                    likeListener.onClick(post);
                    details.setIsLiked(!details.isLiked());
                    likeView.setChecked(details.isLiked());
                }
            });
        }
    }
}
