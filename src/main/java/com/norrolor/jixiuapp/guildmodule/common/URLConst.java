/*
 * Builds the request URLs for the server's group endpoints as plain strings. Every public method
 * starts from the same base: server URL, core pack name and version name, read from GuildModule's
 * AppCore on each call. It then adds a path and a query that opens with the app key and, in all
 * but the settings URL, the current user's access token. Extra parameters are appended as given,
 * in a fixed order, so callers must pass values already fit for a query string. The AppCore and
 * the user are looked up at call time, so both must be available before any method here runs.
 */
package com.norrolor.jixiuapp.guildmodule.common;

import com.norrolor.jixiuapp.basemodule.model.AppCore;
import com.norrolor.jixiuapp.guildmodule.GuildModule;

public class URLConst {

    /**
     * Always sent as groupType in the list URL; callers cannot choose another type through these
     * methods.
     */
    private static final int GROUP_TYPE = 1;


    /**
     * Looked up on every call rather than cached, so a change to the module's AppCore shows up in
     * the next URL built.
     */
    private static AppCore appCore() {
        return GuildModule.getAppCore();
    }

    /**
     * Base of every URL here: server URL, core pack name, a slash, then version name. No slash is
     * put between the server URL and the pack name, so one of them must carry it. For example, a
     * server URL ending in a slash, pack core and version 2 yield that URL followed by core/2.
     */
    private static String getPersonalURL() {
        return appCore().getServerUrl() + appCore().getPackNameCore() + "/" + appCore().getVersionName();
    }

    /**
     * Always the first query parameter, placed right after the question mark, so every later
     * parameter starts with an ampersand.
     */
    private static String appKeyUrl() {
        final String APP_KEY = "appKey=";
        return APP_KEY + appCore().getAppKey();
    }

    private static String coreUrl() {
        return appCore().getServerUrl() + appCore().getPackNameCore() + "/" + appCore().getVersionName();
    }

    /**
     * Reads the token from the current user at call time; a URL built before a login or token
     * change keeps the old value.
     */
    private static String getAccessTokenParam() {
        return "accessToken=" + GuildModule.getUser().AccessToken;
    }


    /**
     * <p/>
     * GROUP
     * <p>
     * <p/>
     */

    public static String getCreateGroupUrl() {
        return getPersonalURL() + "/Group?" + appKeyUrl() + "&" + getAccessTokenParam();
    }


    public static String getGetSingleGroupUrl(int groupId) {
        return getPersonalURL() + "/Group/Get?" + appKeyUrl() + "&" + getAccessTokenParam() + "&groupId=" + String.valueOf(groupId);
    }


    /**
     * Paged list where take is the page size and skip the count already loaded. For example, take
     * 10, skip 20 and status 1 give &take=10&skip=20&groupStatus=1&groupType=1 after the token.
     */
    public static String getGetGroupListUrl(int take, int skip, int groupStatus) {
        return getPersonalURL() + "/Group?" + appKeyUrl() + "&" + getAccessTokenParam() + "&take=" + String.valueOf(take) + "&skip=" + String.valueOf(skip) + "&groupStatus=" + String.valueOf(groupStatus) + "&groupType=" + GROUP_TYPE;
    }

    /**
     * For the same id this yields exactly the same string as getDeleteGroupUrl.
     */
    public static String getUpdateGroupUrl(int groupId) {
        return getPersonalURL() + "/Group?" + appKeyUrl() + "&" + getAccessTokenParam() + "&groupId=" + String.valueOf(groupId);
    }

    public static String getDeleteGroupUrl(int groupId) {
        return getPersonalURL() + "/Group?" + appKeyUrl() + "&" + getAccessTokenParam() + "&groupId=" + String.valueOf(groupId);
    }

    /**
     * For the same id this yields exactly the same string as getUnfollowGroupUrl.
     */
    public static String getFollowGroupUrl(int groupId) {
        return getPersonalURL() + "/Group/Follow?" + appKeyUrl() + "&" + getAccessTokenParam() + "&groupId=" + String.valueOf(groupId);
    }


    public static String getUnfollowGroupUrl(int groupId) {
        return getPersonalURL() + "/Group/Follow?" + appKeyUrl() + "&" + getAccessTokenParam() + "&groupId=" + String.valueOf(groupId);
    }


    /**
     * lastMessageDateTime is inserted as passed; through string concatenation a null becomes the
     * text null, and characters with meaning in a query must be encoded by the caller.
     */
    public static String getGetGroupMessageListUrl(int take, int skip, int groupId, String lastMessageDateTime, boolean isGetPreviousData) {
        return getPersonalURL() + "/Group/Message?" + appKeyUrl() + "&" + getAccessTokenParam() + "&take=" + String.valueOf(take) + "&skip=" + String.valueOf(skip) + "&groupId=" + String.valueOf(groupId) + "&lastMessageDateTime=" + lastMessageDateTime + "&isGetPreviousData=" + String.valueOf(isGetPreviousData);
    }

    public static String getGetGroupMessageUrl(int messageId) {
        return getPersonalURL() + "/Group/Message?" + appKeyUrl() + "&" + getAccessTokenParam() + "&messageId=" + String.valueOf(messageId);
    }

    public static String getCreateGroupMessageUrl(int groupId) {
        return getPersonalURL() + "/Group/Message?" + appKeyUrl() + "&" + getAccessTokenParam() + "&groupId=" + String.valueOf(groupId);
    }

    public static String getDeleteGroupMessageUrl(int messageId) {
        return getPersonalURL() + "/Group/Message?" + appKeyUrl() + "&" + getAccessTokenParam() + "&messageId=" + String.valueOf(messageId);
    }


    public static String getApplyToJoinGroupUrl(int groupId) {
        return getPersonalURL() + "/Group/Join?" + appKeyUrl() + "&" + getAccessTokenParam() + "&groupId=" + String.valueOf(groupId);
    }

    public static String getLeaveGroupUrl(int groupId) {
        return getPersonalURL() + "/Group/Leave?" + appKeyUrl() + "&" + getAccessTokenParam() + "&groupId=" + String.valueOf(groupId);
    }

    /**
     * appUserId goes in unchanged, and isRoleBased is appended directly, which Java renders as
     * true or false, the same text String.valueOf gives in the sibling methods.
     */
    public static String getApproveGroupUserUrl(int groupId, String appUserId, boolean isRoleBased) {
        return getPersonalURL() + "/Group/Approve?" + appKeyUrl() + "&" + getAccessTokenParam() + "&groupId=" + String.valueOf(groupId) + "&appUserId=" + appUserId + "&isRoleBased=" + isRoleBased;
    }

    public static String getRejectGroupUserUrl(int groupId, String appUserId, boolean isRoleBased) {
        return getPersonalURL() + "/Group/Reject?" + appKeyUrl() + "&" + getAccessTokenParam() + "&groupId=" + String.valueOf(groupId) + "&appUserId=" + appUserId + "&isRoleBased=" + String.valueOf(isRoleBased);
    }


    public static String getRemoveGroupUserUrl(int groupId, String appUserId, boolean isRoleBased) {
        return getPersonalURL() + "/Group/Kick?" + appKeyUrl() + "&" + getAccessTokenParam() + "&groupId=" + String.valueOf(groupId) + "&appUserId=" + appUserId + "&isRoleBased=" + String.valueOf(isRoleBased);
    }

    public static String getGetGroupUserListUrl(int take, int skip, int groupId) {
        return getPersonalURL() + "/Group/Users?" + appKeyUrl() + "&" + getAccessTokenParam() + "&take=" + String.valueOf(take) + "&skip=" + String.valueOf(skip) + "&groupId=" + String.valueOf(groupId);
    }

    /**
     * Unlike the three-argument overload, this adds isApproved; the other form leaves the
     * parameter out rather than sending a default.
     */
    public static String getGetGroupUserListUrl(int take, int skip, int groupId, boolean isApproved) {
        return getPersonalURL() + "/Group/Users?" + appKeyUrl() + "&" + getAccessTokenParam() + "&take=" + String.valueOf(take) + "&skip=" + String.valueOf(skip) + "&groupId=" + String.valueOf(groupId) + "&isApproved=" + String.valueOf(isApproved);
    }

    /**
     * The only URL here without the access token; it carries just the app key.
     */
    public static String getGetGroupSettingListUrl() {
        return getPersonalURL() + "/Group/Settings?" + appKeyUrl();
    }

    public static String getGetGroupUserStatusUrl() {
        return getPersonalURL() + "/Group/User/Status?" + appKeyUrl() + "&" + getAccessTokenParam();
    }

    public static String getGetGroupRoleListUrl() {
        return getPersonalURL() + "/Group/Roles?" + appKeyUrl() + "&" + getAccessTokenParam();
    }

    public static String getGetGroupRoleRightListUrl(int groupId) {
        return getPersonalURL() + "/Group/Rights?" + appKeyUrl() + "&" + getAccessTokenParam() + "&groupId=" + String.valueOf(groupId);
    }

    public static String getAssignGroupRoleUrl(int groupId, String appUserId, int roleId, boolean isRoleBased) {
        return getPersonalURL() + "/Group/User/Role?" + appKeyUrl() + "&" + getAccessTokenParam() + "&groupId=" + String.valueOf(groupId) + "&appUserId=" + appUserId + "&roleId=" + String.valueOf(roleId) + "&isRoleBased=" + String.valueOf(isRoleBased);
    }

    /**
     * Sends roleId with an empty value (&roleId=&isRoleBased=...) instead of dropping it, unlike
     * the overload that takes a roleId.
     */
    public static String getAssignGroupRoleUrl(int groupId, String appUserId, boolean isRoleBased) {
        return getPersonalURL() + "/Group/User/Role?" + appKeyUrl() + "&" + getAccessTokenParam() + "&groupId=" + String.valueOf(groupId) + "&appUserId=" + appUserId + "&roleId=" + "&isRoleBased=" + String.valueOf(isRoleBased);
    }

    public static String getGetGroupSchoolListUrl(int groupId) {
        return getPersonalURL() + "/Group/School?" + appKeyUrl() + "&" + getAccessTokenParam() + "&groupId=" + String.valueOf(groupId);
    }


    public static String getGetGroupLevelListUrl(int groupId) {
        return getPersonalURL() + "/Group/School?" + appKeyUrl() + "&" + getAccessTokenParam() + "&groupId=" + String.valueOf(groupId);
    }


}
