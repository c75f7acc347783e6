/*
 * Feeds a RecyclerView with one header row followed by one row per guild. Row 0 is always the
 * header, bound through ChatroomViewHolder with the chatroom details, unread count, a live or
 * chat-room label, the top-three guilds and the joined guilds. Each later row maps to guilds at
 * position minus one and is bound through GuildViewHolder. Callers fill the lists and flags
 * through the setters and add methods; some of these refresh the view at once, while others only
 * show after a later refresh.
 */
package com.norrolor.jixiuapp.ui.fansclub.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.norrolor.jixiuapp.basemodule.model.ChatroomDetails;
import com.norrolor.jixiuapp.ui.fansclub.view.ChatroomViewHolder;
import com.norrolor.jixiuapp.ui.fansclub.view.GuildViewHolder;
import com.norrolor.jixiuapp.ui.model.Guild;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.ArrayList;
import java.util.Collection;

public final class GuildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ChatroomViewHolder.OfficialRoomListener officialClickListener;
    private GuildViewHolder.GuildActionListener guildItemClickListener;
    /**
     * Joined-guild count as set by the caller, kept apart from joinedGuilds.size() and passed to
     * both row types; when it is zero, list rows get true as their fourth argument.
     */
    private int joinedGroupSize;
    private boolean live;
    private String unreadCount;
    private ChatroomDetails chatroomDetails;
    private Context context;
    /**
     * Body rows only; the item count is this size plus one for the header.
     */
    private ArrayList<Guild> guilds;
    private ArrayList<Guild> top3Guilds;
    private ArrayList<Guild> joinedGuilds;

    public GuildAdapter(Context context) {
        this.context = context;
        guilds = new ArrayList<Guild>();
        top3Guilds = new ArrayList<Guild>();
        joinedGuilds = new ArrayList<Guild>();
        chatroomDetails = new ChatroomDetails();
    }

    public void addAll(Collection<? extends Guild> data) {
        guilds.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Replaces rather than appends, since the old top three are cleared first. No refresh is
     * raised, so the header shows the new list only after a later call that notifies, such as
     * setChatroomDetail or setLive.
     */
    public void addTop3Group(Collection<? extends Guild> top3data) {
        if (!this.top3Guilds.isEmpty()) {
            top3Guilds.clear();
        }
        top3Guilds.addAll(top3data);
    }

    /**
     * Appends without a refresh; call clearJoinedGroup first to replace the list instead of
     * growing it.
     */
    public void addJoinedGroup(Collection<? extends Guild> joinedGroupData) {
        joinedGuilds.addAll(joinedGroupData);
    }

    public void clearJoinedGroup() {
        if (!joinedGuilds.isEmpty()) {
            joinedGuilds.clear();
        }
    }

    /**
     * Empties the body rows and the top three but leaves joinedGuilds and joinedGroupSize as they
     * are.
     */
    public void clearGroupListAndTop3Group() {
        if (!guilds.isEmpty()) {
            guilds.clear();
        }

        if (!top3Guilds.isEmpty()) {
            top3Guilds.clear();

        }
        notifyDataSetChanged();
    }

    public void setChatroomDetail(ChatroomDetails chatroomDetails) {
        this.chatroomDetails = chatroomDetails;
        notifyDataSetChanged();
    }

    public void setJoinedGroupSize(int joinedGroupSize) {
        this.joinedGroupSize = joinedGroupSize;
    }

    public int getJoinedGroupSize() {
        return joinedGroupSize;
    }

    public void setUnreadCount(String unreadCount) {
        this.unreadCount = unreadCount;
        notifyDataSetChanged();
    }


    /**
     * Moves a guild to the top: an entry whose toString text equals the given guild's is dropped
     * when the scan reaches it, then the guild is inserted at index 0, so it shows in the first
     * row after the header.
     */
    public void updateData(Guild guild) {
        int pos = 0;
        for (; pos < this.guilds.size(); pos++) {
            if (this.guilds.get(pos).toString().equals(guild.toString())) {
                this.guilds.remove(pos);
            }
        }
        this.guilds.add(0, guild);
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder mholder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // View types are the layout resource ids returned by getItemViewType, so each case
        // inflates the layout it is named after; any other type leaves the holder null.
        switch (viewType) {
            case R.layout.guild_header_item:
                mholder = new ChatroomViewHolder(inflater.inflate(R.layout.guild_header_item, null, false));
                break;
            case R.layout.guild_list_item:
                mholder = new GuildViewHolder(inflater.inflate(R.layout.guild_list_item, null, false));
                break;
        }

        return mholder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            // Listeners are set again on each bind so a recycled header picks up the current ones;
            // the label is the live string while live is true, otherwise the chat-room string.
            case R.layout.guild_header_item:
                ((ChatroomViewHolder) holder).setOfficialRoomListener(officialClickListener);
                ((ChatroomViewHolder) holder).setGuildItemListener(guildItemClickListener);
                ((ChatroomViewHolder) holder).updateData(chatroomDetails, unreadCount, live ? context.getString(R.string.live) : context.getString(R.string.chat_room), top3Guilds, joinedGuilds, joinedGroupSize);
                break;

            case R.layout.guild_list_item:
                ((GuildViewHolder) holder).setGuildItemListener(guildItemClickListener);
                // position 0 is the header, so list items are shifted by one
                ((GuildViewHolder) holder).updateData(guilds, guilds.get(position - 1), position - 1, (joinedGroupSize == 0), joinedGroupSize);
                break;

        }
    }

    @Override
    public int getItemViewType(int position) {

        // Only position 0 is the header; with three guilds, positions 1 to 3 map to guilds 0 to 2.
        return (position == 0) ? R.layout.guild_header_item : R.layout.guild_list_item;
    }

    @Override
    public int getItemCount() {
        // The extra one is the header, so an empty guild list still shows one row.
        return guilds.size() + 1;
    }

    public void setOnOfficialClickListener(ChatroomViewHolder.OfficialRoomListener officialClickListener) {
        this.officialClickListener = officialClickListener;
    }

    public void setOnGuildItemLayoutClickListener(GuildViewHolder.GuildActionListener guildItemClickListener) {
        this.guildItemClickListener = guildItemClickListener;
    }

    public ChatroomDetails getChatroomDetail() {
        return this.chatroomDetails;
    }

    public void setLive(boolean b) {
        this.live = b;
        notifyDataSetChanged();
    }
}
