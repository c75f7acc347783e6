/*
 * Shows a row of circular profile thumbnails for LiveStreamUser items and forwards taps to a
 * ClickListener. addAll replaces the whole list. update and remove find entries by AppUserId. Each
 * holder loads its image through UiUtils with a circle-crop transformation and a round
 * placeholder.
 */
package com.norrolor.rtmp.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.jixiuapp.android.app.R;
import com.norrolor.rtmp.helper.CircleCropTransformation;
import com.norrolor.rtmp.helper.UiUtils;
import com.norrolor.rtmp.listener.ClickListener;
import com.norrolor.rtmp.model.LiveStreamUser;

import java.util.ArrayList;
import java.util.List;

public final class ProfileImageAdapter extends RecyclerView.Adapter<ProfileImageAdapter.ImageViewHolder> {

    /**
     * Owned by the adapter: created empty in the constructor and filled only by copying entries in
     * addAll.
     */
    List<LiveStreamUser> items;
    ClickListener<LiveStreamUser> listener;

    public ProfileImageAdapter(ClickListener<LiveStreamUser> listener) {
        this.listener = listener;
        this.items = new ArrayList<>();
    }

    public void setOnItemClick(ClickListener<LiveStreamUser> listener) {
        this.listener = listener;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ImageViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bcm_view_profile_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int position) {
        holder.update(items.get(position));
        // The listener field is read when the tap happens, so a later setOnItemClick also applies
        // to rows already bound.
        holder.getImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onClick(items.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Clears before adding, so each call replaces the previous contents rather than appending to
     * them.
     */
    public void addAll(List<LiveStreamUser> items) {

        this.items.clear();

        for (LiveStreamUser user : items) {
            if (!this.items.contains(user.getAppUserBasicModel()))
                this.items.add(user);
        }

        notifyDataSetChanged();

    }

    /**
     * Every entry with the matching AppUserId gets both flags, since the loop does not stop at the
     * first match. No notify is issued, so bound views change only when rebound.
     */
    public void update(AppUser user) {

        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getAppUserBasicModel().AppUserId.equals(user.AppUserId)) {
                items.get(i).getAppUserBasicModel().setFollowing(user.isFollowing());
                items.get(i).getAppUserBasicModel().setFollower(user.isFollower());
            }
        }

    }

    /**
     * notifyDataSetChanged runs even when nothing matched. It rebinds rows, so click handlers
     * capture the shifted positions.
     */
    public void remove(AppUser user) {

        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getAppUserBasicModel().AppUserId.equals(user.AppUserId)) {
                // only the first matching entry is removed
                items.remove(i);
                break;
            }
        }

        notifyDataSetChanged();
    }

    public final class ImageViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.bcm_profile);
        }


        /**
         * Loads the basic model's ThumbnailUrl, crops it to a circle and shows personal_ph_round
         * until the image arrives.
         */
        public void update(LiveStreamUser liveStreamUser) {

            UiUtils.loadImage(getImage().getContext(), liveStreamUser.getAppUserBasicModel().ThumbnailUrl).centerCrop()
                    .transform(new CircleCropTransformation(getImage().getContext()))
                    .placeholder(R.drawable.personal_ph_round)
                    .into(getImage());
        }


        public ImageView getImage() {
            return image;
        }
    }
}
