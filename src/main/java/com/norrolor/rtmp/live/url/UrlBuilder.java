/*
 * Builds request URLs for the live-stream and chat endpoints. Each method starts from
 * getPersonalUrl, the server url followed by the personal pack name and the version name. That
 * string is set as an encoded path, and the method then appends path segments and query
 * parameters, which Uri.Builder encodes. Every method adds appKey. All except
 * getFindStreamUserList also add the current user's AccessToken.
 */
package com.norrolor.rtmp.live.url;

import android.net.Uri;
import android.text.TextUtils;

import com.norrolor.rtmp.RtmpModule;
import com.norrolor.rtmp.model.BroadcastServer;
import com.norrolor.rtmp.model.LiveUserType;

public final class UrlBuilder {

    /**
     * Only one slash is inserted, between the pack name and the version name; any separator
     * between the server url and the pack name must already be part of those values.
     */
    public static String getPersonalUrl() {
        return RtmpModule.getAppCore().getServerUrl() + RtmpModule.getAppCore().getPackNamePersonal() + "/" + RtmpModule.getAppCore().getVersionName();
    }

    public static String getStartLiveStreamURL(String name, BroadcastServer broadcastServer) {
        // encodedPath keeps the base unescaped, while appendPath segments and query values are
        // encoded. build().buildUpon() turns the finished Uri back into a builder so the optional
        // parameters below can still be added.
        Uri.Builder headerBuilder = new Uri.Builder().encodedPath(UrlBuilder.getPersonalUrl())
                .appendPath("LiveStream").appendPath("CreateStart")
                .appendQueryParameter("appKey", RtmpModule.getAppCore().getAppKey())
                .appendQueryParameter("accessToken", RtmpModule.getUser().AccessToken)
                .build().buildUpon();

        // server is sent only for a non-empty name; null and empty both leave it out.
        if (!TextUtils.isEmpty(name)) {
            headerBuilder.appendQueryParameter("server", name);
        }

        // liveStreamBroadcast carries broadcastServer.getValueType() as text and is left out when
        // no server is given.
        if (broadcastServer != null) {
            headerBuilder.appendQueryParameter("liveStreamBroadcast", String.valueOf(broadcastServer.getValueType()));
        }
        return headerBuilder.toString();
    }

    public static String getStopLiveStreamURL() {
        return new Uri.Builder().encodedPath(UrlBuilder.getPersonalUrl())
                .appendPath("LiveStream")
                .appendPath("StopAndDelete")
                .appendQueryParameter("appKey", RtmpModule.getAppCore().getAppKey())
                .appendQueryParameter("accessToken", RtmpModule.getUser().AccessToken)

                .build().toString();
    }

    public static String getStreamChannelListURL() {
        return new Uri.Builder().encodedPath(UrlBuilder.getPersonalUrl())
                .appendPath("LiveStream")
                .appendPath("List")
                .appendQueryParameter("appKey", RtmpModule.getAppCore().getAppKey())
                .appendQueryParameter("accessToken", RtmpModule.getUser().AccessToken)

                .build().toString();
    }

    public static String getStreamChannelFeatureListURL() {
        return new Uri.Builder().encodedPath(UrlBuilder.getPersonalUrl())
                .appendPath("LiveStream")
                .appendPath("ListFeature")
                .appendQueryParameter("appKey", RtmpModule.getAppCore().getAppKey())
                .appendQueryParameter("accessToken", RtmpModule.getUser().AccessToken)

                .build().toString();
    }

    /**
     * The like count is sent under the query key "likes".
     */
    public static String getStreamChannelLikeURL(int likeCount) {
        // The count is sent exactly as given, including zero or negative values.
        return new Uri.Builder().encodedPath(UrlBuilder.getPersonalUrl())
                .appendPath("LiveStream")
                .appendPath("Like")
                .appendQueryParameter("appKey", RtmpModule.getAppCore().getAppKey())
                .appendQueryParameter("accessToken", RtmpModule.getUser().AccessToken)
                .appendQueryParameter("likes", String.valueOf(likeCount))
                .build().toString();
    }

    /**
     * Note the parameter order: newType comes before oldType here, the reverse of the presenter
     * overload that takes both.
     */
    public static String getChangeUserLiveStreamType(String appUserId, @LiveUserType.UserType int newType, @LiveUserType.UserType int oldType) {
        // An oldType equal to None's type value is sent as an empty liveStreamUserTypeOld value,
        // not left out.
        String type = oldType != LiveUserType.None.getTypeValue() ? String.valueOf(oldType) : "";
        // A null appUserId is sent as the text "null", because String.valueOf turns a null
        // reference into that string.
        return new Uri.Builder().encodedPath(UrlBuilder.getPersonalUrl())
                .appendPath("LiveStream")
                .appendPath("FeatureUserList")
                .appendQueryParameter("appKey", RtmpModule.getAppCore().getAppKey())
                .appendQueryParameter("accessToken", RtmpModule.getUser().AccessToken)
                .appendQueryParameter("appUserId", String.valueOf(appUserId))
                .appendQueryParameter("liveStreamUserTypeNew", String.valueOf(newType))
                .appendQueryParameter("liveStreamUserTypeOld", type)
                .build().toString();
    }

    /**
     * Sends a single liveStreamUserType instead of the new/old pair, on the same FeatureUserList
     * path.
     */
    public static String getChangeUserLiveStreamType(String appUserId, @LiveUserType.UserType int type) {
        return new Uri.Builder().encodedPath(UrlBuilder.getPersonalUrl())
                .appendPath("LiveStream")
                .appendPath("FeatureUserList")
                .appendQueryParameter("appKey", RtmpModule.getAppCore().getAppKey())
                .appendQueryParameter("accessToken", RtmpModule.getUser().AccessToken)
                .appendQueryParameter("appUserId", String.valueOf(appUserId))
                .appendQueryParameter("liveStreamUserType", String.valueOf(type))
                .build().toString();
    }

    /**
     * Adds isSingleCoMc as the text "true" or "false" after the single type.
     */
    public static String getChangeUserLiveStreamType(String appUserId, @LiveUserType.UserType int type, boolean isSingleCoMc) {
        return new Uri.Builder().encodedPath(UrlBuilder.getPersonalUrl())
                .appendPath("LiveStream")
                .appendPath("FeatureUserList")
                .appendQueryParameter("appKey", RtmpModule.getAppCore().getAppKey())
                .appendQueryParameter("accessToken", RtmpModule.getUser().AccessToken)
                .appendQueryParameter("appUserId", String.valueOf(appUserId))
                .appendQueryParameter("liveStreamUserType", String.valueOf(type))
                .appendQueryParameter("isSingleCoMc", String.valueOf(isSingleCoMc))
                .build().toString();
    }

    /**
     * Same FeatureUserList path as the change and delete URLs, but with only appKey and
     * accessToken.
     */
    public static String getLiveUserFeatureList() {
        return new Uri.Builder().encodedPath(UrlBuilder.getPersonalUrl())
                .appendPath("LiveStream")
                .appendPath("FeatureUserList")
                .appendQueryParameter("appKey", RtmpModule.getAppCore().getAppKey())
                .appendQueryParameter("accessToken", RtmpModule.getUser().AccessToken)

                .build().toString();
    }

    /**
     * Lives under Chat rather than LiveStream and sends appKey and name, but no accessToken.
     */
    public static String getFindStreamUserList(String name) {
        return new Uri.Builder().encodedPath(getPersonalUrl())
                .appendPath("Chat")
                .appendPath("FindOnlineUsers")
                .appendQueryParameter("appKey", RtmpModule.getAppCore().getAppKey())
                .appendQueryParameter("name", name)
                .build().toString();
    }

    /**
     * Differs from getLiveUserFeatureList only by the appUserId parameter, which is placed before
     * appKey.
     */
    public static String getDeleteLiveUserFeatureList(String userId) {

        return new Uri.Builder().encodedPath(UrlBuilder.getPersonalUrl())
                .appendPath("LiveStream")
                .appendPath("FeatureUserList")
                .appendQueryParameter("appUserId", String.valueOf(userId))
                .appendQueryParameter("appKey", RtmpModule.getAppCore().getAppKey())
                .appendQueryParameter("accessToken", RtmpModule.getUser().AccessToken)
                .build().toString();
    }

    /**
     * listSize and offset become take and skip; for example, 20 and 40 give take=20 and skip=40,
     * with accessToken placed before appKey.
     */
    public static String getUserStreamListURL(int listSize, int offset) {
        return new Uri.Builder().encodedPath(UrlBuilder.getPersonalUrl())
                .appendPath("Chat")
                .appendPath("OnlineUsers")
                .appendQueryParameter("accessToken", RtmpModule.getUser().AccessToken)
                .appendQueryParameter("appKey", RtmpModule.getAppCore().getAppKey())
                .appendQueryParameter("take", String.valueOf(listSize))
                .appendQueryParameter("skip", String.valueOf(offset))
                .build().toString();
    }

    /**
     * Uses the lowercase segments user and statistic, unlike the LiveStream paths.
     */
    public static String getUserStatisticUrl(String appUserId) {
        return new Uri.Builder().encodedPath(UrlBuilder.getPersonalUrl())
                .appendPath("user")
                .appendPath("statistic")
                .appendQueryParameter("appKey", RtmpModule.getAppCore().getAppKey())
                .appendQueryParameter("accessToken", RtmpModule.getUser().AccessToken)
                .appendQueryParameter("appUserId", String.valueOf(appUserId))
                .build().toString();
    }

    /**
     * Uses Start rather than CreateStart and carries only appKey and accessToken, with no server
     * or broadcast parameters.
     */
    public static String getStartCoMcURL() {
        return new Uri.Builder().encodedPath(UrlBuilder.getPersonalUrl())
                .appendPath("LiveStream")
                .appendPath("Start")
                .appendQueryParameter("appKey", RtmpModule.getAppCore().getAppKey())
                .appendQueryParameter("accessToken", RtmpModule.getUser().AccessToken)
                .build().toString();
    }
}
