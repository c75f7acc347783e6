/*
 * Row of overlapping round avatars, for a post's likes through addBubble or a product's buyers
 * through addBuyerBubble, rebuilt on each call by removing all children and adding image views
 * aligned to the parent's end. Up to ten avatars are placed, each pushed further from the end by a
 * growing right margin, and since later children draw over earlier ones, each avatar sits over its
 * neighbour nearer the end. Taps open the matching list through ParticipantListActivity.
 */
package com.norrolor.jixiuapp.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.ui.model.Buyer;
import com.norrolor.jixiuapp.ui.schedule.ParticipantListActivity;
import com.norrolor.jixiuapp.util.AgmoImageLoader;
import com.norrolor.jixiuapp.util.Util;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.ArrayList;
import java.util.List;

public class LikeUserHeadView extends RelativeLayout {


    public LikeUserHeadView(Context context) {
        super(context);
    }

    public LikeUserHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LikeUserHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LikeUserHeadView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * This view's layout params must be MarginLayoutParams for the cast below; before the first
     * layout getWidth is 0, so the screen width is used instead.
     */
    public void addBubble(List<AppUser> users, final int postId, int displayCount) {
        if (users !=null) {
            this.removeAllViews();
            // Above ten, a "+N" bubble takes the end slot and shows the remainder, e.g.
            // displayCount 14 gives "+4", pushing every avatar one slot over.
            boolean hasMoreView = displayCount > 10;
            int margin = Util.dpToPx(getContext(), 16.0F);
            setPadding(Util.dpToPx(getContext(), 100.0F), 0, margin, 0);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();
            // Bubble size is the width left after margins and padding divided by 9.6: 1080 px with
            // 300 and 48 px of padding gives (1080 - 348) / 9.6 = 76.
            int bubbleSize = (int)(((getWidth() != 0 ? getWidth() : dm.widthPixels) - layoutParams.leftMargin - layoutParams.rightMargin-
                    getPaddingLeft()-getPaddingRight()) / 9.600000000000001);
            // Avatars are read backwards from the last of the first ten users, so the end slot
            // holds index min(size, 10) - 1 and the last slot holds index 0.
            int startAvatarIndex = Math.min(users.size(), 10) - 1;
            if (hasMoreView) {
                TextView moreView = new TextView(getContext());
                RelativeLayout.LayoutParams moreParams = new RelativeLayout.LayoutParams(bubbleSize, bubbleSize);
                moreParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                moreView.setLayoutParams(moreParams);
                moreView.setBackgroundResource(R.drawable.bg_more);
                moreView.setText(String.format("+%s", String.valueOf(displayCount - 10)));
                moreView.setTextColor(Color.WHITE);
                moreView.setGravity(Gravity.CENTER);
                moreView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ParticipantListActivity.startLikeList(getContext(), postId);
                    }
                });
                this.addView(moreView, moreParams);
            }
            for (int i = 0; i < users.size() && i <= 9; i++) {
                ImageView imageView = new ImageView(getContext());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(bubbleSize, bubbleSize);
                params.addRule(RelativeLayout.ALIGN_PARENT_END);
                int pos = hasMoreView ? i + 1: i;
                if (pos !=0) {
                    // Each slot moves 0.8 of a bubble, so neighbours overlap by a fifth: with
                    // bubbleSize 76, pos 1 gives 76 - 15 = 60 and pos 5 gives 380 - 76 = 304.
                    int left = (int)(bubbleSize * pos - bubbleSize * (pos / (double) 5));
                    params.setMargins(0, 0, left, 0);
                }
                imageView.setLayoutParams(params);
                AgmoImageLoader.glideRoundImageLoad(getContext(), imageView, R.drawable.placeholder, users.get(startAvatarIndex - i).getThumbnailUrl());
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ParticipantListActivity.startLikeList(getContext(), postId);
                    }
                });
                this.addView(imageView, params);
            }
        }
    }

    public void addBuyerBubble(ArrayList<Buyer> users, final int productId) {
        if (users != null) {
            this.removeAllViews();
            int margin = Util.dpToPx(getContext(), 16.0F);
            setPadding(Util.dpToPx(getContext(), 16.0F), 0, margin, 0);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();
            // Same sizing as addBubble but with Util.dpToPx(16) padding on both sides and a
            // divisor of 8.8; no "+N" bubble is ever added.
            int bubbleSize = (int) (((getWidth() != 0 ? getWidth() : dm.widthPixels) - layoutParams.leftMargin - layoutParams.rightMargin -
                    getPaddingLeft() - getPaddingRight()) / 8.8);
            // Unlike addBubble the index starts from the very last buyer, so with twelve buyers
            // the ten shown are indices 11 down to 2.
            int startAvatarIndex = users.size() - 1;
            for (int i = 0; i < users.size() && i <= 9; i++) {
                ImageView imageView = new ImageView(getContext());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(bubbleSize, bubbleSize);
                params.addRule(RelativeLayout.ALIGN_PARENT_END);
                int pos = i;
                if (pos != 0) {
                    int left = (int) (bubbleSize * pos - bubbleSize * (pos / (double) 5));
                    params.setMargins(0, 0, left, 0);
                }
                imageView.setLayoutParams(params);
                AgmoImageLoader.glideRoundImageLoad(getContext(), imageView, R.drawable.placeholder, users.get(startAvatarIndex - i).getProfilePicture());
                this.addView(imageView, params);
            }

            // One listener on the whole row stands in for the per-avatar listeners used by
            // addBubble.
            this.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ParticipantListActivity.startBuyerList(getContext(), productId);
                }
            });
        }
    }
}
