/*
 * Custom list row that inflates the joined-guild item layout into itself and fills it from a Guild
 * through a GuildItemViewModel. Each update call builds a new view model, pushes its values into
 * the bound views, and reattaches click listeners that capture that call's guild, so a reused row
 * reports the guild it last showed. Clicks go to the listener given to setGuildItemListener and
 * are dropped while it is null.
 */
package com.norrolor.jixiuapp.ui.fansclub;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.norrolor.jixiuapp.ui.binding.GuildJoinedListItemBinding;
import com.norrolor.jixiuapp.ui.fansclub.view.GuildViewHolder;
import com.norrolor.jixiuapp.ui.model.Guild;
import com.norrolor.jixiuapp.ui.viewmodel.GuildItemViewModel;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class GuildItemView extends FrameLayout {
    private GuildJoinedListItemBinding binding;
    private GuildViewHolder.GuildActionListener listener;
    private Context context;

    public GuildItemView(Context context) {
        super(context);
        inflateBinding();
    }

    public GuildItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateBinding();
    }

    public GuildItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateBinding();
    }

    private void inflateBinding() {
        // In the layout editor nothing is inflated and binding stays null, so update must not run
        // there.
        if (isInEditMode()) {
            return;
        }
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.guild_joined_list_item, this, true);
    }

    public final void update(final Guild guild, int position, int rankCount) {
        context = getContext();
        GuildItemViewModel itemViewModel = new GuildItemViewModel(context);
        itemViewModel.setGuildItem(guild, position, false, rankCount);
        // Load data
        itemViewModel.setJoinButtonVisibility(binding.groupJoinLayout).setGroupStatus(binding.groupJoin).setGongXianValueVisibility(binding.groupPointLayout).setGongXianValue(binding.groupPoint).setRoomName(binding.groupName).setRoomDesc(binding.groupDesc).setGroupImg(binding.img);

        // guild layout click listener
        binding.guildContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onGuildLayoutClickListener(guild);
                }
            }
        });
        // join guild button
        binding.groupJoin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The join button reports only guilds the user has not joined, and does so through
                // onCancelJoinGroup.
                if (listener != null && !guild.isUserJoined()) {
                    listener.onCancelJoinGroup(guild);
                }
            }
        });
    }

    public final void setGuildItemListener(GuildViewHolder.GuildActionListener listener) {
        this.listener = listener;
    }
}
