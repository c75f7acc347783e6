/*
 * Builds the request address strings for the group, chat, post and follow endpoints. Every method
 * parses the base from ApiUrls.personalUrl(), appends fixed path segments through Uri.Builder,
 * then adds query parameters. Each one includes the app key read from a string resource through
 * the application context. Most also read the stored access token from TokenPreferences at call
 * time, so a fresh token is picked up without rebuilding anything. The class holds no state, but
 * every method needs MyApplication's context to be available when called.
 */
package com.norrolor.jixiuapp.ui.fansclub.group;

import android.net.Uri;

import com.norrolor.jixiuapp.domain.token.TokenPreferences;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.network.ApiUrls;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

/**
 * Only static members, so callers use the class without creating it; each call produces a new
 * string and nothing is cached.
 */
public final class GroupUrls {

    /**
     * Header value paired with CONTENT_TYPE so callers can mark JSON request bodies; nothing in
     * this class uses either constant.
     */
    public static final String APPLICATION_JSON = "application/json";
    public static final String CONTENT_TYPE = "Content-Type";

    /**
     * Fetches the full list of guild.
     */
    public static String getGuildListUrl(int skip, int take, String accessToken) {
        // Unlike most builders here, the token comes from the caller rather than TokenPreferences.
        // With skip=20 and take=10 the result ends in
        // Group?appKey=…&skip=20&take=10&accessToken=…, which asks for the third page of ten.
        return Uri.parse(ApiUrls.personalUrl()).buildUpon().appendPath("Group")
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("skip", String.valueOf(skip))
                .appendQueryParameter("take", String.valueOf(take))
                .appendQueryParameter("accessToken", accessToken)
                .toString();
    }


    /**
     * Fetches the full list of guild by group status
     */
    public static String getGuildListUrl(int skip, int take, int groupStatus, String accessToken) {
        // Same address as the three-argument overload, plus groupStatus written as a decimal
        // string between take and accessToken; the caller still supplies the token.
        return Uri.parse(ApiUrls.personalUrl()).buildUpon().appendPath("Group")
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("skip", String.valueOf(skip))
                .appendQueryParameter("take", String.valueOf(take))
                .appendQueryParameter("groupStatus", String.valueOf(groupStatus))
                .appendQueryParameter("accessToken", accessToken)
                .toString();
    }

    /**
     * Gets the group ranking list url.
     */
    public static String getGroupRankingUrl(int take, int skip) {
        // The signature takes take before skip, but the query lists skip first, so callers must
        // mind the argument order. This builder fetches the token with getAppContext(), where the
        // others below use getInstance().
        return Uri.parse(ApiUrls.personalUrl()).buildUpon().appendPath("Group").appendPath("Rank").appendPath("GroupRankingBasic")
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("accessToken", TokenPreferences.getToken(MyApplication.getAppContext()))
                .appendQueryParameter("skip", String.valueOf(skip))
                .appendQueryParameter("take", String.valueOf(take))
                .toString();
    }

    /**
     * Fetched the JoinedGroup List according to the status
     */
    public static String getJoinGroup(int take, int skip) {
        // Path is Group/User/MultipleStatus; as with the ranking URL the arguments arrive as
        // (take, skip), while the query writes skip before take.
        return Uri.parse(ApiUrls.personalUrl()).buildUpon()
                .appendPath("Group").appendPath("User").appendPath("MultipleStatus")
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("accessToken", TokenPreferences.getToken(MyApplication.getInstance()))
                .appendQueryParameter("skip", String.valueOf(skip))
                .appendQueryParameter("take", String.valueOf(take))
                .toString();
    }

    /**
     * isGetTagList is always sent as the literal "true", so the single-group response is always
     * requested with its tag list.
     */
    public static String getSingleGroupUrl(String groupId) {
        return Uri.parse(ApiUrls.personalUrl()).buildUpon().appendPath("Group").appendPath("Get")
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("accessToken", TokenPreferences.getToken(MyApplication.getInstance()))
                .appendQueryParameter("groupId", groupId)
                .appendQueryParameter("isGetTagList", "true")
                .toString();
    }

    /**
     * groupId is added as a query value, so Uri.Builder percent-encodes it; this overload sends no
     * approval filter.
     */
    public static String getMemberListUrl(String groupId, int skip, int take) {
        return Uri.parse(ApiUrls.personalUrl()).buildUpon().appendPath("Group").appendPath("Users")
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("accessToken", TokenPreferences.getToken(MyApplication.getInstance()))
                .appendQueryParameter("groupId", groupId)
                .appendQueryParameter("skip", String.valueOf(skip))
                .appendQueryParameter("take", String.valueOf(take))
                .toString();
    }

    /**
     * To get a list of pending approval member
     *
     * @param isApproved whether to list approved or pending members
     */
    public static String getMemberListUrl(String groupId, boolean isApproved, int skip, int take) {
        // isApproved becomes the text "true" or "false" through Boolean.toString. Passing false
        // asks the same Group/Users path for members still awaiting approval instead of approved
        // ones.
        return Uri.parse(ApiUrls.personalUrl()).buildUpon().appendPath("Group").appendPath("Users")
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("accessToken", TokenPreferences.getToken(MyApplication.getInstance()))
                .appendQueryParameter("groupId", groupId)
                .appendQueryParameter("skip", String.valueOf(skip))
                .appendQueryParameter("take", String.valueOf(take))
                .appendQueryParameter("take", String.valueOf(take))
                .appendQueryParameter("isApproved", Boolean.toString(isApproved))
                .toString();
    }

    /**
     * for group right
     */
    public static String getGuildRoleRight(String groupId) {
        // groupId is appended before appKey and accessToken here, so it appears first in the query
        // string; only the parameter order differs from the other group builders.
        return Uri.parse(ApiUrls.personalUrl()).buildUpon().appendPath("Group").appendPath("Rights")
                .appendQueryParameter("groupId", groupId)
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("accessToken", TokenPreferences.getToken(MyApplication.getInstance()))
                .toString();
    }

    /**
     * join group
     */
    public static String postJoinGroupUrl(String groupId) {
        // Only builds the address for Group/Join; choosing the HTTP method and sending the request
        // is up to the caller.
        return Uri.parse(ApiUrls.personalUrl()).buildUpon().appendPath("Group").appendPath("Join")
                .appendQueryParameter("groupId", groupId)
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("accessToken", TokenPreferences.getToken(MyApplication.getInstance()))
                .toString();
    }

    /**
     * Leave Group
     */
    public static String postLeaveGroupUrl(String groupId) {
        // Mirrors postJoinGroupUrl with the Leave segment, keeping groupId first in the query.
        return Uri.parse(ApiUrls.personalUrl()).buildUpon().appendPath("Group").appendPath("Leave")
                .appendQueryParameter("groupId", groupId)
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("accessToken", TokenPreferences.getToken(MyApplication.getInstance()))
                .toString();
    }


    /**
     * @return GROUP/ROLES
     */
    public static String getGroupRolesList() {
        // Takes no group or user id; the query carries only the app key and the current token.
        return Uri.parse(ApiUrls.personalUrl()).buildUpon().appendPath("Group").appendPath("Roles")
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("accessToken", TokenPreferences.getToken(MyApplication.getInstance()))
                .toString();
    }

    /**
     * Follow User
     */
    public static String getFollowUserUrl(String userId) {
        // The user id goes under the lowercase key "userid", not the appUserId key used by the
        // group member builders, so the two are not interchangeable. The path sits under User
        // rather than Group.
        return Uri.parse(ApiUrls.personalUrl()).buildUpon()
                .appendPath("User")
                .appendPath("Follow")
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("accessToken", TokenPreferences.getToken(MyApplication.getInstance()))
                .appendQueryParameter("userid", userId)
                .toString();
    }


    /**
     * @param roleId     The role that admin assigned to user.
     * @param appUserId  userID
     * @param groupId    which group you are located.
     */
    public static String setRoleUrl(String roleId, String appUserId, String groupId) {
        // Arguments arrive as (roleId, appUserId, groupId), but the query writes groupId,
        // appUserId, roleId after the fixed isRoleBased=true flag. Reordering the arguments at a
        // call site would silently swap ids of the same String type.
        return Uri.parse((ApiUrls.personalUrl())).buildUpon()
                .appendPath("Group")
                .appendPath("User")
                .appendPath("Role")
                .appendQueryParameter("isRoleBased", "true")
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("accessToken", TokenPreferences.getToken(MyApplication.getInstance()))
                .appendQueryParameter("groupId", groupId)
                .appendQueryParameter("appUserId", appUserId)
                .appendQueryParameter("roleId", roleId)
                .toString();
    }

    /**
     * get official chatroom online count url
     */
    public static String getOfficialChatroomOnlineCountUrl() {
        // Carries no access token, only the app key, so it can be built even when TokenPreferences
        // holds nothing.
        return Uri.parse(ApiUrls.personalUrl()).buildUpon()
                .appendPath("Chat")
                .appendPath("OnlineCount")
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .toString();
    }

    /**
     * Approve Group Member
     */
    public static String getApproveMemberUrl(String appUserId, String groupId) {
        // Sends isRoleBased=true, like the kick builder; argument order is (appUserId, groupId),
        // reversed from the query order.
        return Uri.parse(ApiUrls.personalUrl()).buildUpon().appendPath("Group").appendPath("Approve")
                .appendQueryParameter("isRoleBased", "true")
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("accessToken", TokenPreferences.getToken(MyApplication.getInstance()))
                .appendQueryParameter("groupId", groupId)
                .appendQueryParameter("appUserId", appUserId)
                .toString();
    }

    /**
     * Kick Group Member
     */
    public static String getKickMemberUrl(String appUserId, String groupId) {
        // Same parameter layout as the approve builder, differing only in the Kick path segment.
        return Uri.parse((ApiUrls.personalUrl())).buildUpon().appendPath("Group").appendPath("Kick")
                .appendQueryParameter("isRoleBased", "true")
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("accessToken", TokenPreferences.getToken(MyApplication.getInstance()))
                .appendQueryParameter("groupId", groupId)
                .appendQueryParameter("appUserId", appUserId)
                .toString();
    }

    /**
     * Reject Group Member
     */
    public static String getRejectMemberUrl(String appUserId, String groupId) {
        // Unlike the approve and kick builders, this one sends isRoleBased as "false"; the rest of
        // the query matches them.
        return Uri.parse((ApiUrls.personalUrl())).buildUpon().appendPath("Group").appendPath("Reject")
                .appendQueryParameter("isRoleBased", "false")
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("accessToken", TokenPreferences.getToken(MyApplication.getInstance()))
                .appendQueryParameter("groupId", groupId)
                .appendQueryParameter("appUserId", appUserId)
                .toString();
    }

    /**
     * Paging arguments come as (take, skip) and are written in that order. isGetFanClubRole is
     * always "true", so the post list is requested with that role data for the given groupId.
     */
    public static String getGroupPostListUrl(int take, int skip, String groupId) {
        return Uri.parse(ApiUrls.personalUrl()).buildUpon().appendPath("Post").appendPath("List")
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("take", String.valueOf(take))
                .appendQueryParameter("skip", String.valueOf(skip))
                .appendQueryParameter("accessToken", TokenPreferences.getToken(MyApplication.getInstance()))
                .appendQueryParameter("groupId", groupId)
                .appendQueryParameter("isGetFanClubRole", "true")
                .toString();
    }


    /**
     * Set the Post as Featured
     */
    public static String postFeatureUrl(String postId) {
        // Path is Post/Feature with the post id as a query value; no group id is sent.
        return Uri.parse(ApiUrls.personalUrl()).buildUpon()
                .appendPath("Post")
                .appendPath("Feature")
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("accessToken", TokenPreferences.getToken(MyApplication.getInstance()))
                .appendQueryParameter("postId", postId)
                .toString();
    }

    /**
     * Delete Message
     */
    public static String getDeleteMessageUrl(String messageId) {
        // Targets Group/Message with messageId; the builder itself carries no delete flag, so the
        // request method chosen by the caller decides the action.
        return Uri.parse(ApiUrls.personalUrl()).buildUpon().appendPath("Group").appendPath("Message")
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("accessToken", TokenPreferences.getToken(MyApplication.getInstance()))
                .appendQueryParameter("messageId", messageId)
                .toString();
    }


    /**
     * upload / update group photo
     */
    public static String getUploadGroupPhotoUrl(int groupId) {
        // groupId is an int here, unlike the String ids elsewhere. It is turned into text with
        // String.valueOf, so 42 becomes groupId=42.
        return Uri.parse(ApiUrls.personalUrl())
                .buildUpon()
                .appendPath("Group")
                .appendPath("ProfilePhoto")
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("accessToken", TokenPreferences.getToken(MyApplication.getInstance()))
                .appendQueryParameter("groupId", String.valueOf(groupId))
                .toString();
    }

    /**
     * count unread chat
     */
    public static String getChatUnreadCountUrl(String lastMessageDateTime) {
        // lastMessageDateTime is passed through unchanged apart from the builder's
        // percent-encoding, so spaces or colons in it are escaped. Its format is set by the
        // caller.
        return Uri.parse(ApiUrls.personalUrl()).buildUpon()
                .appendPath("Chat")
                .appendPath("UnReadCount")
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("accessToken", TokenPreferences.getToken(MyApplication.getInstance()))
                .appendQueryParameter("lastMessageDateTime", lastMessageDateTime)
                .toString();
    }

}
