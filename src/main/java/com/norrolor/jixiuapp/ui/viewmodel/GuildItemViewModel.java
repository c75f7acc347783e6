/*
 * Drives one row of a club list whose sections are split by position and rankCount. The title and
 * divider appear at position 0 and at position == rankCount, and rows before rankCount show an
 * image. Most values have a getter for data binding plus a method that writes the same result
 * straight into a view and returns this for chaining. Name, description and image prefer the first
 * non-empty entry of GroupList over the guild's own fields. setGuildItem stores all four inputs
 * and refreshes the bindings.
 */
package com.norrolor.jixiuapp.ui.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolor.jixiuapp.domain.token.TokenPreferences;
import com.norrolor.jixiuapp.ui.model.Guild;
import com.norrolor.jixiuapp.util.AgmoImageLoader;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class GuildItemViewModel extends BaseObservable {

    private Context appContext;
    private Guild guild;
    /**
     * Number of rows in the leading section. When it is 0, the apply label and button container
     * show on every row.
     */
    private int rankCount;
    /**
     * Index of this row in the list, compared against rankCount.
     */
    private int position;
    private boolean highlighted;

    public GuildItemViewModel(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public final void setGuildItem(Guild guild, int position, boolean highlight, int rankCount) {
        this.guild = guild;
        this.position = position;
        this.highlighted = highlight;
        this.rankCount = rankCount;
        // 0 refreshes every bound property
        this.notifyPropertyChanged(0);
    }

    public final CharSequence getRoomName() {
        // A non-empty GroupList takes precedence even when none of its entries has a name. In that
        // case the result is null rather than the guild's own name.
        if (guild != null && guild.getGroupList() != null && !guild.getGroupList().isEmpty()) {
            for (int i = 0; i < guild.GroupList.size(); i++) {
                if (!TextUtils.isEmpty(guild.GroupList.get(i).getName())) {
                    return guild.GroupList.get(i).getName();
                }
            }
        } else if (guild != null && !TextUtils.isEmpty(guild.getName())) {
            return guild.getName();
        }
        return null;
    }

    public final GuildItemViewModel setRoomName(TextView textview) {
        textview.setText(getRoomName());
        return this;
    }

    public final CharSequence getRoomDesc() {
        // Same precedence as getRoomName: a non-empty GroupList with no descriptions yields null.
        if (guild != null && guild.getGroupList() != null && !guild.getGroupList().isEmpty()) {
            for (int i = 0; i < guild.GroupList.size(); i++) {
                if (!TextUtils.isEmpty(guild.GroupList.get(i).getDescription())) {
                    return guild.GroupList.get(i).getDescription();
                }
            }
        } else if (guild != null && !TextUtils.isEmpty(guild.getDescription())) {
            return guild.getDescription();
        }
        return null;
    }


    public final GuildItemViewModel setRoomDesc(TextView textview) {
        textview.setText(getRoomDesc());
        return this;
    }

    public final CharSequence getGongXianValue() {
        return guild != null ? String.valueOf(guild.getTotalGongXian()) : null;
    }

    public final GuildItemViewModel setGongXianValue(TextView textview) {
        // Leaves the view's text unchanged when no guild is set, whereas getGongXianValue returns
        // null.
        if (guild != null)
            textview.setText(String.valueOf(guild.getTotalGongXian()));
        return this;
    }

    public final int getGongXianValueVisibility() {
        // Points are hidden when rankCount is 0 or the user's application is pending. The guild's
        // user status must be non-null for the equals call.
        return guild != null && (rankCount == 0 || guild.getUserStatus().equals(String.valueOf(Guild.UserGroupStatusType.MEMBER_PENDING.getValue()))) ? View.GONE : View.VISIBLE;
    }

    public final GuildItemViewModel setGongXianValueVisibility(View view) {
        if (guild != null && (rankCount == 0 || guild.getUserStatus().equals(String.valueOf(Guild.UserGroupStatusType.MEMBER_PENDING.getValue())))) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }

        return this;
    }

    public final int getButtonContainerVisibility() {
        // With a guild and a stored access token, this is the reverse of
        // getGongXianValueVisibility: the buttons show exactly where the points are hidden.
        return (guild != null && TokenPreferences.isUserAccessTokenExist(appContext)) && (rankCount == 0 || guild.getUserStatus().equals(String.valueOf(Guild.UserGroupStatusType.MEMBER_PENDING.getValue()))) ? View.VISIBLE : View.GONE;
    }

    public final GuildItemViewModel setJoinButtonVisibility(View view) {
        if ((guild != null && TokenPreferences.isUserAccessTokenExist(appContext)) && (rankCount == 0 || guild.getUserStatus().equals(String.valueOf(Guild.UserGroupStatusType.MEMBER_PENDING.getValue())))) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }

        return this;
    }

    public final CharSequence getTitle() {
        // With rankCount 3, position 0 gets my_fanclub and position 3 gets fanclub_ranking. With
        // rankCount 0, every row gets fanclub_ranking.
        return guild != null && (rankCount != 0 && position == 0) ? appContext.getString(R.string.my_fanclub) : appContext.getString(R.string.fanclub_ranking);
    }

    public final int getTitleVisibility() {
        // With rankCount 3, titles show at positions 0 and 3. With rankCount 0, both conditions
        // meet at position 0.
        return guild != null && (position == 0 || position == rankCount) ? View.VISIBLE : View.GONE;
    }

    public final int getImageVisibility() {
        // The image appears only on rows before rankCount; with rankCount 0 it never does.
        return guild != null && rankCount != 0 && position < rankCount ? View.VISIBLE : View.GONE;
    }

    public final CharSequence getGroupStatus() {
        if (guild != null) {
            if (rankCount == 0) {
                return appContext.getString(R.string.fanclub_apply);
            }
            // A row with a group list and a status other than pending gets no label (null).
            // setGroupStatus then leaves the TextView's current text as it is.
            if (guild.getGroupList() == null || guild.getUserStatus().equals(String.valueOf(Guild.UserGroupStatusType.MEMBER_PENDING.getValue()))) {
                return appContext.getString(R.string.cancel_apply);
            }
        }
        return null;
    }

    public final GuildItemViewModel setGroupStatus(TextView tv) {
        if (guild != null) {
            if (rankCount == 0) {
                tv.setText(appContext.getString(R.string.fanclub_apply));
            } else if (guild.getGroupList() == null || guild.getUserStatus().equals(String.valueOf(Guild.UserGroupStatusType.MEMBER_PENDING.getValue()))) {
                tv.setText(appContext.getString(R.string.cancel_apply));
            }
        }
        return this;
    }

    public final int getDividerVisibility() {
        return guild != null && (position == 0 || position == rankCount) ? View.VISIBLE : View.GONE;
    }

    public final int getSeparatorVisibility() {
        // Hides the separator on the last row of the leading section; with rankCount 3, that is
        // position 2.
        return guild != null && rankCount != 0 && position + 1 == rankCount ? View.GONE : View.VISIBLE;
    }

    public final String getGroupImg() {
        if (guild != null && guild.getGroupList() != null && !guild.getGroupList().isEmpty()) {
            for (int i = 0; i < guild.getGroupList().size(); i++) {
                if (!TextUtils.isEmpty(guild.getGroupList().get(i).getThumbnailUrl())) {
                    return guild.getGroupList().get(i).getThumbnailUrl();
                }
            }
        }
        // Falls back to the guild's own thumbnail when no group entry has one.
        return guild != null ? guild.getThumbnailUrl() : null;
    }

    public final GuildItemViewModel setGroupImg(ImageView imageView) {
        if (guild != null && guild.getGroupList() != null && !guild.getGroupList().isEmpty()) {
            for (int i = 0; i < guild.getGroupList().size(); i++) {
                if (!TextUtils.isEmpty(guild.getGroupList().get(i).getThumbnailUrl())) {
                    // Loads the first non-empty thumbnail as a rounded image with a placeholder.
                    // The return stops the loop so only one load starts.
                    AgmoImageLoader.glideRoundImageLoad(appContext, imageView, R.drawable.placeholder, guild.getGroupList().get(i).getThumbnailUrl());
                    return this;
                }
            }
        }
        if (guild != null) {
            AgmoImageLoader.glideRoundImageLoad(appContext, imageView, R.drawable.placeholder, guild.getThumbnailUrl());
        }

        return this;
    }
}
