/*
 * Recycler view holder for a header row that shows chatroom details, up to three top guild slots
 * and a list of the user's joined guilds. The constructor binds the layout and keeps one chatroom
 * view model for the holder's lifetime; updateData then refreshes that model, rewires slot
 * listeners and rebuilds the joined list on every bind. Taps on slots go through one shared
 * listener to the GuildActionListener, and a tap on the top area goes to the OfficialRoomListener.
 * Set the guild listener before calling updateData, because joined item views copy it during that
 * call.
 */
package com.norrolor.jixiuapp.ui.fansclub.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolor.jixiuapp.basemodule.model.ChatroomDetails;
import com.norrolor.jixiuapp.ui.binding.GuildHeaderItemBinding;
import com.norrolor.jixiuapp.ui.fansclub.GuildItemView;
import com.norrolor.jixiuapp.ui.model.Guild;
import com.norrolor.jixiuapp.ui.viewmodel.ChatroomViewModel;
import com.norrolor.jixiuapp.ui.viewmodel.GuildItemViewModel;

import java.util.ArrayList;

public final class ChatroomViewHolder extends RecyclerView.ViewHolder {
    private ChatroomDetails chatroomDetails;
    private ArrayList<Guild> guilds;
    private ArrayList<Guild> joinedGuilds;
    private int rankCount;
    private OfficialRoomListener officialRoomListener;
    private GuildViewHolder.GuildActionListener guildItemListener;
    private View.OnClickListener guildClickListener;
    GuildHeaderItemBinding binding;
    private ChatroomViewModel chatroomView;
    private Context context;

    public interface OfficialRoomListener {
        void setOfficialRoomInfo(ChatroomDetails chatroom);
    }

    public ChatroomViewHolder(View v) {
        super(v);
        // One listener serves all six slot views. It finds the slot by comparing the clicked view
        // with the binding fields, and maps slot n to guilds index n-1. It reads the guilds field
        // at click time, so it always uses the list from the latest updateData.
        guildClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (v == binding.group1Layout) {
                    guildItemListener.onGuildLayoutClickListener(guilds.get(0));
                } else if (v == binding.group2Layout) {
                    guildItemListener.onGuildLayoutClickListener(guilds.get(1));
                } else if (v == binding.group3Layout) {
                    guildItemListener.onGuildLayoutClickListener(guilds.get(2));
                } else if (v == binding.group1Join) {
                    guildItemListener.onJoinButtonClickListener(guilds.get(0));
                } else if (v == binding.group2Join) {
                    guildItemListener.onJoinButtonClickListener(guilds.get(1));
                } else if (v == binding.group3Join) {
                    guildItemListener.onJoinButtonClickListener(guilds.get(2));
                }
            }
        };
        // The listener above reads binding only when a click happens, so it is safe to assign
        // binding after the listener is created.
        binding = DataBindingUtil.bind(v);
        chatroomView = new ChatroomViewModel(v.getContext());
        binding.setChatroomInfo(chatroomView);
        context = v.getContext();
    }

    public final void updateData(ChatroomDetails chatroom, String unreadCount, String liveLabel, ArrayList<Guild> guilds, ArrayList<Guild> userGuilds, int rankCount) {
        int i;
        chatroomDetails = chatroom;
        this.guilds = guilds;
        joinedGuilds = userGuilds;
        this.rankCount = rankCount;
        chatroomView.setChatroomInfo(chatroom, unreadCount);
        binding.getChatroomInfo().setChatroomInfo(chatroom, unreadCount);
        // Forces the bound values onto the views now rather than on the next frame, so a recycled
        // row does not briefly show the previous chatroom.
        binding.executePendingBindings();
        // The listener reads the chatroomDetails field at click time, so the tap reports the
        // chatroom from the latest bind. Without an official room listener the tap does nothing.
        binding.topContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (officialRoomListener != null) {
                    officialRoomListener.setOfficialRoomInfo(chatroomDetails);
                }
            }
        });
        binding.liveNow.setText(liveLabel);
        // All six listeners are cleared first so that slots left over from an earlier bind with
        // more guilds stop reacting. For example, with 2 guilds the third slot ends up with no
        // listener.
        binding.group1Layout.setOnClickListener(null);
        binding.group1Join.setOnClickListener(null);
        binding.group2Layout.setOnClickListener(null);
        binding.group2Join.setOnClickListener(null);
        binding.group3Layout.setOnClickListener(null);
        binding.group3Join.setOnClickListener(null);
        if (guilds.size() > 0) {
            binding.top3GroupLayout.setVisibility(View.VISIBLE);
            // Only indices 0 to 2 have slots, and the default branch skips any further entries.
            // With 5 guilds, only the first 3 are shown.
            for (i = 0; i < guilds.size(); i++) {
                switch (i) {
                    case 0:
                        binding.group1Layout.setOnClickListener(guildClickListener);
                        binding.group1Join.setOnClickListener(guildClickListener);
                        bindGuildItem(guilds.get(i), i, binding.group1Join, binding.group1Point, binding.group1Icon);
                        binding.no1GroupName.setText(guilds.get(i).getName());
                        break;
                    case 1:
                        binding.group2Layout.setOnClickListener(guildClickListener);
                        binding.group2Join.setOnClickListener(guildClickListener);
                        bindGuildItem(guilds.get(i), i, binding.group2Join, binding.group2Point, binding.group2Icon);
                        binding.no2GroupName.setText(guilds.get(i).getName());
                        break;
                    case 2:
                        binding.group3Layout.setOnClickListener(guildClickListener);
                        binding.group3Join.setOnClickListener(guildClickListener);
                        bindGuildItem(guilds.get(i), i, binding.group3Join, binding.group3Point, binding.group3Icon);
                        binding.no3GroupName.setText(guilds.get(i).getName());
                        break;
                    default:
                        break;
                }
            }
        }
        // The joined list is rebuilt from scratch on each bind. Each GuildItemView gets the
        // current guild listener, its index and rankCount. If there are no joined guilds, the
        // container is only emptied.
        if (userGuilds.size() > 0) {
            binding.joinedGroupList.setVisibility(View.VISIBLE);
            binding.joinedGroupList.removeAllViews();
            for (i = 0; i < userGuilds.size(); i++) {
                GuildItemView item = new GuildItemView(context);
                item.setGuildItemListener(guildItemListener);
                item.update(userGuilds.get(i), i, rankCount);
                binding.joinedGroupList.addView(item);
            }
            return;
        }
        binding.joinedGroupList.removeAllViews();
    }

    /**
     * The listener is read when the top area is tapped, so it may be set before or after
     * updateData. If it is null, taps are ignored.
     */
    public final void setOfficialRoomListener(OfficialRoomListener officialRoomListener) {
        this.officialRoomListener = officialRoomListener;
    }

    /**
     * Builds a new view model for each slot, never highlighted. Its join state, points and
     * image are then pushed onto the views passed in.
     */
    private void bindGuildItem(Guild guild, int position, TextView joinButton, TextView point, ImageView image) {
        GuildItemViewModel guildItem = new GuildItemViewModel(context);
        guildItem.setGuildItem(guild, position, false, rankCount);
        guildItem.setJoinButtonVisibility(joinButton).setGroupStatus(joinButton).setGongXianValueVisibility(point).setGongXianValue(point).setGroupImg(image);
    }

    /**
     * Slot clicks read this listener at click time, but joined item views copy it inside
     * updateData. Set it before binding, or the joined items keep the old value.
     */
    public final void setGuildItemListener(GuildViewHolder.GuildActionListener guildItemListener) {
        this.guildItemListener = guildItemListener;
    }
}
