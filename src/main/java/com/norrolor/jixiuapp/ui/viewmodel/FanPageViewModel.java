/*
 * Binds a fan club header: name, member total, image, points and a join/leave/cancel button. The
 * button's label and visibility depend on the guild's UserStatus string and on a stored
 * joined-group count. setFanPageViewModel only stores the guild without notifying, so it must be
 * set before bindings read values.
 */
package com.norrolor.jixiuapp.ui.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;
import android.text.TextUtils;
import android.view.View;

import com.norrolor.jixiuapp.ui.model.Guild;
import com.norrolor.jixiuapp.util.SharedPreferencesHelper;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class FanPageViewModel extends BaseObservable {

    private Context appContext;
    private Guild guild;

    public FanPageViewModel(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public final void setFanPageViewModel(Guild guild){
        this.guild = guild;
    }

    public final CharSequence getClubName() {
        return guild != null && !TextUtils.isEmpty(guild.getName()) ? guild.getName() : null;
    }

    public final String getTotalMember() {
        // The member total is inserted into R.string.total_member.
        return guild != null && !TextUtils.isEmpty(guild.getTotalMember()) ? appContext.getString(R.string.total_member, guild.getTotalMember()) : null;
    }

    public final String getImageUrl(){
        // A non-empty image URL gates the result, but the thumbnail URL is what gets returned.
        return guild != null && !TextUtils.isEmpty(guild.getImageUrl()) ? guild.getThumbnailUrl()  : null;
    }

    public final String getUserStatus() {
        // UserStatus is compared with each enum value rendered as text: pending gives
        // cancel_apply, joined gives leave_group, and any other status gives apply_member.
        return guild != null ? (guild.UserStatus.equals(String.valueOf(Guild.UserGroupStatusType.MEMBER_PENDING.getValue())) ? appContext.getString(R.string.cancel_apply) :
                (guild.UserStatus.equals(String.valueOf(Guild.UserGroupStatusType.MEMBER_JOINED.getValue())) ? appContext.getString(R.string.leave_group) : appContext.getString(R.string.apply_member)) )
                : null;
    }

    public final int getUserStatusVisibility() {
        // Shown when the stored "JoinedGroupCount" is 0 or this guild is pending or joined.
        // INVISIBLE keeps the button's layout space.
        return guild != null && (SharedPreferencesHelper.getInt(appContext, "JoinedGroupCount") == 0 || guild.UserStatus.equals(String.valueOf(Guild.UserGroupStatusType.MEMBER_PENDING.getValue())) || guild.UserStatus.equals(String.valueOf(Guild.UserGroupStatusType.MEMBER_JOINED.getValue()))) ? View.VISIBLE : View.INVISIBLE;
    }

    public final CharSequence getGuildPoints() {
        // Shows "0" instead of null when no guild is set.
        return guild != null ? String.valueOf(guild.getTotalGongXian()) : "0";
    }

    public final int getCreatePostVisibility() {
        return guild != null && guild.isGroupAdmin() ? View.VISIBLE : View.GONE;
    }
}
