/*
 * Binds rows of one layout either to AppUser entries or to Buyer entries; buyerMode picks which
 * list drives getItemCount and onBindViewHolder. The three constructors cover a caller-supplied
 * user list, a plain following flag, and a following flag with participant and buyer modes. Rows
 * are appended through addAll or addAllBuyer, and clear empties both lists, each followed by a
 * full redraw. A row click opens ParticipantBottomSheetActivity for buyers and for users in
 * participant mode, and FollowingBottomSheetActivity otherwise.
 */
package com.norrolor.jixiuapp.ui.follower.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.ui.follower.FollowingBottomSheetActivity;
import com.norrolor.jixiuapp.ui.model.Buyer;
import com.norrolor.jixiuapp.ui.schedule.ParticipantBottomSheetActivity;
import com.norrolor.jixiuapp.util.AgmoImageLoader;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.ArrayList;
import java.util.List;

public final class FollowerAdapter extends RecyclerView.Adapter<FollowerAdapter.FollowerViewHolder> {
    /**
     * Starts as an empty list; the first constructor replaces it with the caller's list object, so
     * addAll and clear then change that same list.
     */
    List<AppUser> users = new ArrayList<>();
    List<com.norrolor.jixiuapp.ui.model.Buyer> buyers = new ArrayList<>();
    Context context;
    boolean following;
    /**
     * Holds only the most recently bound row. Click listeners read the row again from the list at
     * click time instead of using these fields.
     */
    private AppUser currentUser;
    private com.norrolor.jixiuapp.ui.model.Buyer currentBuyer;
    private boolean participantMode;
    private boolean buyerMode;


    public FollowerAdapter(Context context, List<AppUser> appUserList) {
        this.context = context;
        users = appUserList;
    }

    public FollowerAdapter(Context context, boolean following) {
        this.context = context;
        this.following = following;
    }

    public FollowerAdapter(Context context, boolean following, boolean participantMode,boolean buyerMode) {
        this.context = context;
        this.following = following;
        this.participantMode = participantMode;
        this.buyerMode = buyerMode;
    }

    /**
     * Clears both lists whatever the mode, so a refresh starts from zero rows in either mode.
     */
    public void clear() {
        users.clear();
        buyers.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<AppUser> data) {
        users.addAll(data);
        notifyDataSetChanged();
    }

    public void addAllBuyer(List<Buyer> data){
        buyers.addAll(data);
        notifyDataSetChanged();
    }


    @Override
    public FollowerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_follower, parent, false);
        return new FollowerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FollowerViewHolder holder, int position) {
        if(buyerMode){
            // The row is looked up by the holder's adapter position rather than the position
            // argument, in both branches.
            currentBuyer = buyers.get(holder.getAdapterPosition());
                if (!TextUtils.isEmpty(currentBuyer.getProfilePicture())) {
                    AgmoImageLoader.glideRoundImageLoad(context, holder.avatar, R.drawable.placeholder, currentBuyer.getProfilePicture());
                } else {
                    holder.avatar.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.placeholder));
                }

                holder.nameText.setText(currentBuyer.getName());
                // Only buyer rows set this container visible; user rows leave it as the inflated
                // layout has it.
                holder.buyerContainer.setVisibility(View.VISIBLE);

                // The group line appears only for a non-null, non-empty group name and is hidden
                // otherwise, so a recycled row does not keep an earlier buyer's group.
                if(currentBuyer.getGroupName()!=null&&!currentBuyer.getGroupName().isEmpty()) {
                    holder.groupText.setVisibility(View.VISIBLE);
                    holder.groupText.setText(currentBuyer.getGroupName());
                } else {
                    holder.groupText.setVisibility(View.GONE);
                }

                // Only the first ten characters of the order date string are shown.
                holder.dateText.setText(currentBuyer.getOrderDate().substring(0,10));
                // The quantity is turned into a string and placed into the amount string resource
                // as its argument.
                holder.amountText.setText(context.getString(R.string.amount,String.valueOf(currentBuyer.getQuantity())));

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the buyer again at click time by adapter position, so the click
                        // uses the row's current entry even after the list has changed.
                        ParticipantBottomSheetActivity.start(context
                                ,buyers.get(holder.getAdapterPosition()).getAppUserId()
                                ,buyers.get(holder.getAdapterPosition()).getName()
                                ,buyers.get(holder.getAdapterPosition()).getProfilePicture());
                    }
                });
        }else {
            currentUser = users.get(holder.getAdapterPosition());
            if (!TextUtils.isEmpty(currentUser.ThumbnailUrl)) {
                AgmoImageLoader.glideRoundImageLoad(context, holder.avatar, R.drawable.placeholder, currentUser.ThumbnailUrl);
            } else {
                holder.avatar.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.placeholder));
            }

            holder.nameText.setText(currentUser.getName());

            // participantMode decides which activity a user row opens, and the following flag is
            // passed only to FollowingBottomSheetActivity.
            if (!participantMode) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FollowingBottomSheetActivity.start(context, users.get(holder.getAdapterPosition()), following);
                    }
                });
            } else {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ParticipantBottomSheetActivity.start(context, users.get(holder.getAdapterPosition()));
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the same list that onBindViewHolder reads, so a mode and its list
        // must be filled together.
        return buyerMode ? buyers.size() : users.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);


    }

    /**
     * Looks up the row's views once per inflated row. The buyer fields exist on every row, but
     * only buyer-mode binding fills them.
     */
    public static final class FollowerViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView nameText;
        LinearLayout buyerContainer;
        TextView dateText, amountText, groupText;

        public FollowerViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.profile_photo);
            nameText = itemView.findViewById(R.id.profile_name);

            buyerContainer = itemView.findViewById(R.id.buyer_container);
            dateText = itemView.findViewById(R.id.buyer_date);
            amountText = itemView.findViewById(R.id.purchase_amount);
            groupText = itemView.findViewById(R.id.buyer_group);

        }
    }
}
