/*
 * Binds one LiveStreamUser into a list row, showing a 1-based rank, a name, a circular thumbnail
 * and an action icon whose image and click action depend on the row type. Clicks go to a
 * UserItemListener set through setListener. Each handler reads the listener at click time, so the
 * listener can be set after update. Each update reinstalls every click handler, which replaces the
 * previous user's handlers when the holder is reused.
 */
package com.norrolor.rtmp.broadcast;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jixiuapp.android.app.R;
import com.norrolor.rtmp.RtmpModule;
import com.norrolor.rtmp.helper.CircleCropTransformation;
import com.norrolor.rtmp.helper.UiUtils;
import com.norrolor.rtmp.model.LiveStreamUser;
import com.norrolor.rtmp.model.LiveUserType;

public final class UserViewHolder extends RecyclerView.ViewHolder {

    /**
     * Row types chosen in update. Any value other than TYPE_MC is treated like TYPE_NORMAL.
     */
    public static final int TYPE_MC = 70;
    public static final int TYPE_NORMAL = 184;
    private TextView rankView;
    private TextView nameView;
    private ImageView itemImageView;
    public UserItemListener mListener;
    private ImageView circleImageView;
    private View itemView;
    private Context context;

    public UserViewHolder(View view) {
        super(view);
        itemView = view;
        rankView = itemView.findViewById(R.id.bcm_rank);
        nameView = itemView.findViewById(R.id.bcm_name);
        itemImageView = itemView.findViewById(R.id.bcm_item);
        circleImageView = itemView.findViewById(R.id.bcm_circle_imageview);
        context = itemView.getContext();
    }

    public void update(final LiveStreamUser user, int rank, int type) {
        // rank is zero-based, so rank 0 is shown as 1.
        rankView.setText(String.valueOf(rank + 1));
        nameView.setText(user.getAppUserBasicModel().getName(""));
        UiUtils.loadImage(context, user.getAppUserBasicModel()
                .ThumbnailUrl)
                .placeholder(R.drawable.personal_ph_round)
                .centerCrop()
                .transform(new CircleCropTransformation(itemView.getContext()))
                .into(circleImageView);
        // Reset on every bind, because the MC branch may hide the icon for the current user;
        // without this, a reused row would stay hidden.
        itemImageView.setVisibility(View.VISIBLE);
        switch (type) {
            // Room mode
            case TYPE_NORMAL:
            default:
                // Shows a tick when the user is already followed and an add-user icon otherwise. A
                // click asks the listener to follow.
                itemImageView.setImageResource(user.getAppUserBasicModel().isFollowing() ? R.drawable.ls_tick_icon : R.drawable.ls_adduser_icon_green);
                itemImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onFollowClick(user);
                        }
                    }
                });
                break;

            // MC mode
            case TYPE_MC:
                // The button is grey when the user is offline. Clicks reach the listener only if
                // the user is online at click time.
                itemImageView.setImageResource(user.isOnline() ? R.drawable.ls_live_stream_room_btn : R.drawable.ls_live_stream_btn_grey);
                itemImageView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (mListener != null && user.isOnline()) {
                            mListener.onBroadcastClick(user);
                        }
                    }
                });
                // The row for the signed-in user hides the button and drops its click handler.
                if (RtmpModule.getUser().equals(user.getAppUserBasicModel())) {
                    itemImageView.setVisibility(View.GONE);
                    itemImageView.setOnClickListener(null);
                }
                // Checked after the self check, so a co-host row gets the connected icon and no
                // click handler; it stays hidden if it is also the signed-in user.
                if (user.getLiveStreamUserType() == LiveUserType.McCo.getTypeValue()) {
                    itemImageView.setImageResource(R.drawable.ls_connected_icon);
                    itemImageView.setOnClickListener(null);
                }
                break;
        }

        // A tap anywhere on the row reports the user, whatever the row type.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(user);
                }
            }
        });
    }

    public void setListener(UserItemListener listener) {
        this.mListener = listener;
    }


    public interface UserItemListener {
        void onItemClick(LiveStreamUser user);
        void onFollowClick(LiveStreamUser user);
        void onBroadcastClick(LiveStreamUser user);
    }

}
