/*
 * Binds one guild member row. Identity fields come from UserModel, the role from the first
 * RoleList entry, and the follow state from an optional Statistic. Management buttons depend on
 * the canManage/canAssign flags and on the member not being the current user, checked against
 * UserCache. The static methods are binding adapters that apply a background, text color or left
 * drawable to a TextView. Neither setter notifies listeners, so values must be set before binding.
 */
package com.norrolor.jixiuapp.ui.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norrolor.jixiuapp.basemodule.guildmodel.UserList;
import com.norrolor.jixiuapp.domain.token.UserCache;
import com.norrolor.jixiuapp.ui.model.Statistic;
import com.norrolor.jixiuapp.util.Util;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class GuildMemberViewModel extends BaseObservable {

    private Context appContext;
    private UserList member;
    private Statistic statistic;
    /**
     * Caller-granted right that allows the delete button.
     */
    private boolean canManage;
    /**
     * Caller-granted right that allows the assign button.
     */
    private boolean canAssign;


    public GuildMemberViewModel(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public final void setGuildMemberModel(UserList member) {
        this.member = member;
    }

    public final void setGuildMemberModel(UserList member, boolean canManage, boolean canAssign, Statistic statistic) {
        this.member = member;
        this.canManage = canManage;
        this.canAssign = canAssign;
        this.statistic = statistic;
    }

    public final CharSequence getStatusName() {
        // Uses "-" when there is no state name; getStatusVisibility hides the view in that same
        // case.
        return member != null && !TextUtils.isEmpty(member.UserModel.getStateName()) ? member.UserModel.getStateName() : "-";
    }

    public final int getStatusVisibility() {
        return member != null && !TextUtils.isEmpty(member.UserModel.getStateName()) ? View.VISIBLE : View.GONE;
    }

    public final String getRoleIcon() {
        // Only the first role in RoleList counts.
        return member != null && member.RoleList != null && !member.RoleList.isEmpty() && !TextUtils.isEmpty(member.RoleList.get(0).getImageUrl()) ? member.RoleList.get(0).getImageUrl() : null;
    }

    public final CharSequence getMemberName() {
        return member != null && !TextUtils.isEmpty(member.UserModel.getName()) ? member.UserModel.getName() : null;
    }

    public final String getProfileImage() {
        return member != null && !TextUtils.isEmpty(member.UserModel.ThumbnailUrl) ? member.UserModel.ThumbnailUrl : null;
    }

    public final int getDeleteButtonVisibility() {
        // Delete is visible only with manage rights, for a member other than the current user who
        // is not an admin.
        return member != null && canManage && !isCurrentUser() && !member.IsAdmin ? View.VISIBLE : View.GONE;
    }

    public final int getAssignButtonVisibility() {
        // Assign additionally requires the member to be approved (IsApprove).
        return member != null && canAssign && !isCurrentUser() && member.IsApprove && !member.IsAdmin ? View.VISIBLE : View.GONE;
    }

    public final CharSequence getRoleStatus() {
        // Uses R.string.with_post when the member holds any role, and
        // R.string.set_vice_guild_master otherwise.
        return member != null && member.RoleList != null && !member.RoleList.isEmpty() ? appContext.getResources().getString(R.string.with_post) : appContext.getResources().getString(R.string.set_vice_guild_master);
    }

    public final CharSequence getFollowerCount() {
        return member != null && statistic != null ? String.valueOf(statistic.getFollowerCount()) : null;
    }

    public final CharSequence getFollowingCount() {
        return member != null && statistic != null ? String.valueOf(statistic.getFollowingCount()) : null;
    }

    public final int getFollowButtonVisibility() {
        // isCurrentUser reads member, so a member must be set before this is bound.
        return isCurrentUser() ? View.GONE : View.VISIBLE;
    }

    private boolean isCurrentUser() {
        // Compares the cached current user's id with the member's id; the cached id must be
        // non-null for equals.
        return UserCache.getInstance(appContext).getAppUserId().equals(member.UserModel.AppUserId);
    }

    public final int getFollowedIcon() {
        // The drawable id returned here is applied by setBackgroundImage.
        return statistic != null && statistic.isFollowing() ? R.drawable.btn_member_action_active : R.drawable.btn_member_action;
    }

    /**
     * Binding adapter; the view must be a TextView, or the cast throws ClassCastException.
     */
    public static void setBackgroundImage(View view, int bgId) {
        ((TextView) view).setBackgroundResource(bgId);
    }

    public final String getFollowedTextColor() {
        // Hex color strings that setFollowedColor parses with Color.parseColor.
        return statistic != null && statistic.isFollowing() ? "#ffffff" : "#f7a567";
    }

    public static void setFollowedColor(View view, String color) {
        TextView tv = (TextView) view;
        // A null or empty color falls back to the same value used for the not-following state.
        if (!TextUtils.isEmpty(color)) {
            tv.setTextColor(Color.parseColor(color));
        } else {
            tv.setTextColor(Color.parseColor("#f7a567"));
        }
    }

    public final CharSequence getFollowText() {
        return statistic != null && statistic.isFollowing() ? appContext.getString(R.string.following_already) : appContext.getString(R.string.follow_txt);
    }

    public final int getFollowDrawableLeftIcon() {
        // Zero means no drawable for setCompoundDrawablesWithIntrinsicBounds, so a followed member
        // shows no left icon.
        return (statistic != null && statistic.isFollowing()? 0 : R.drawable.add_icon_ls);
    }

    public static void setFollowedDrawableLeft(View view, int bgId) {
        ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(bgId, 0,0,0);
    }

    public final int getDeleteBtnVisibility() {
        // Depends on an app-wide property flag, not on this member; the same applies to the
        // approve button.
        return Util.getProperties( "reject_member") ? View.VISIBLE : View.GONE;
    }

    public final int getApproveBtnVisibility() {
        return Util.getProperties("approve_member") ? View.VISIBLE : View.GONE;
    }

    public final int getAdminIconVisibility() {
        return member != null && member.IsAdmin ? View.VISIBLE : View.GONE;
    }

    public final String getRoleName() {
        return member != null && member.RoleList != null && !member.RoleList.isEmpty() ? member.RoleList.get(0).getName() : null;
    }

    public final int getRoleVisibility() {
        // Hidden for admins, who show the admin icon from getAdminIconVisibility instead.
        return member != null && member.RoleList != null && !member.RoleList.isEmpty() && !member.IsAdmin? View.VISIBLE : View.GONE;
    }

}
