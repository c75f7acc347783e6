/*
 * Recycler view holder for one ranked guild row. It keeps a single view model for the holder's
 * lifetime and rebinds it in updateData, which also stores the guild and position used by clicks
 * and writes the rank label. Taps on the row open the guild, and taps on the button either join or
 * cancel, depending on the guild's group list.
 */
package com.norrolor.jixiuapp.ui.fansclub.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norrolor.jixiuapp.ui.binding.GuildListItemBinding;
import com.norrolor.jixiuapp.ui.model.Guild;
import com.norrolor.jixiuapp.ui.viewmodel.GuildItemViewModel;

import java.util.ArrayList;

public final class GuildViewHolder extends RecyclerView.ViewHolder {
    private Guild guild;
    private int position;
    private int rankCount;
    private ArrayList<Guild> guilds;
    private GuildActionListener guildActionListener;
    private View.OnClickListener clickListener;
    private GuildListItemBinding binding;
    private Context context;
    private GuildItemViewModel guildView;

    public interface GuildActionListener {
        void onGuildLayoutClickListener(Guild guild);

        void onJoinButtonClickListener(Guild guild);

        void onCancelJoinGroup(Guild guild);
    }

    public GuildViewHolder(View v) {
        super(v);
        // The button branch chooses its action from the stored guild: a null group list sends a
        // join request, and anything else sends a cancel. The button branch does nothing while no
        // listener is set.
        clickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (v == binding.button1Container) {
                    if (guildActionListener != null) {
                        if (guild.getGroupList() == null) {
                            guildActionListener.onJoinButtonClickListener(guild);
                        } else {
                            guildActionListener.onCancelJoinGroup(guild);
                        }
                    }
                } else if (v == binding.guildContainer) {
                    guildActionListener.onGuildLayoutClickListener(guild);
                }
            }
        };
        binding = DataBindingUtil.bind(v);
        context = v.getContext();
        guildView = new GuildItemViewModel(context);
        binding.setGuild(guildView);
    }

    public final void updateData(ArrayList<Guild> guilds, Guild guild, int position, boolean highlight, int rankCount) {
        this.guildView.setGuildItem(guild, position, highlight, rankCount);
        binding.getGuild().setGuildItem(guild, position, highlight, rankCount);
        // Applies the bound values immediately, so a recycled row shows the new guild at once.
        binding.executePendingBindings();
        this.guild = guild;
        this.position = position;
        this.rankCount = rankCount;
        this.guilds = guilds;
        binding.rankingIcon.setVisibility(View.VISIBLE);
        // Displayed rank is offset by 4 from the position
        String rank = String.valueOf(this.position + 4);
        // Clearing the background and compound drawables leaves only the rank text on the view.
        // For example, position 0 shows "4" and position 2 shows "6".
        binding.rankingIcon.setBackground(null);
        binding.rankingIcon.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        binding.rankingIcon.setText(rank);
        // Listeners are attached after the guild field is updated, so any tap reports this bind's
        // guild.
        binding.guildContainer.setOnClickListener(clickListener);
        binding.button1Container.setOnClickListener(clickListener);
    }

    public final void setGuildItemListener(GuildActionListener guildActionListener) {
        this.guildActionListener = guildActionListener;
    }
}
