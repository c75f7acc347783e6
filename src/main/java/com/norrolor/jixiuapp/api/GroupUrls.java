/*
 * Builds the group message URLs, all on the path Group/Message under the personal package and
 * version. The Group segment and the groupId and isGetPreviousData keys are written inline instead
 * of kept as fields. The three methods share the path and differ only in their query: a paged
 * read, an add, and a delete by message id. The app key and the user's access token are read from
 * PostModule each time a URL is built.
 */
package com.norrolor.jixiuapp.api;

import android.net.Uri;

import com.norrolor.jixiuapp.PostModule;

public final class GroupUrls   extends UrlBase {

    /**
     * Hides UrlBase.DELETE, so DELETE named through GroupUrls resolves to this mixed-case value
     * and not the inherited upper-case one.
     */
    public static final String DELETE = "Delete";

    /**
     * Builds a paged read of one group's messages. isGetPreviousData goes out as true or false
     * alongside the time cursor and the take/skip window, for example true with take 20 and skip
     * 0.
     */
    public static String getMessageList(String groupId, boolean isGetPreviousData, String lastMessageTime, int take, int skip) {
        return new Uri.Builder().scheme(UrlBase.getServerScheme())
                .encodedAuthority(UrlBase.getServerAuthority())
                .appendPath(UrlBase.getUriBuilderApi())
                .appendPath(PostModule.getAppCore().getPackNamePersonal())
                .appendPath(PostModule.getAppCore().getVersionName())
                .appendPath("Group")
                .appendPath(UrlBase.messageSegment)
                .appendQueryParameter("groupId", groupId)
                .appendQueryParameter("isGetPreviousData", String.valueOf(isGetPreviousData))
                .appendQueryParameter(lastMessageDateTimeParam, lastMessageTime)
                .appendQueryParameter(takeParam, String.valueOf(take))
                .appendQueryParameter(skipParam, String.valueOf(skip))
                .appendQueryParameter(appKeyParam, PostModule.getAppCore().getAppKey())
                .appendQueryParameter(accessTokenParam, PostModule.getUser().AccessToken)
                .build()
                .toString();
    }

    /**
     * Uses the same path as getMessageList but sends only the group id and time cursor, with no
     * paging keys and no direction flag.
     */
    public static String getAddMessage(String groupId, String lastMessageDateTime) {
        return new Uri.Builder().scheme(UrlBase.getServerScheme())
                .encodedAuthority(UrlBase.getServerAuthority())
                .appendPath(UrlBase.getUriBuilderApi())
                .appendPath(PostModule.getAppCore().getPackNamePersonal())
                .appendPath(PostModule.getAppCore().getVersionName())
                .appendPath("Group")
                .appendPath(messageSegment)
                .appendQueryParameter("groupId", groupId)
                .appendQueryParameter(UrlBase.lastMessageDateTimeParam, lastMessageDateTime)
                .appendQueryParameter(appKeyParam, PostModule.getAppCore().getAppKey())
                .appendQueryParameter(accessTokenParam, PostModule.getUser().AccessToken)
                .build()
                .toString();
    }

    /**
     * Sends no groupId, only the message id with the app key and token.
     */
    public static String getGuildDeleteMessage(String messageId) {
        return new Uri.Builder().scheme(UrlBase.getServerScheme())
                .encodedAuthority(UrlBase.getServerAuthority())
                .appendPath(UrlBase.getUriBuilderApi())
                .appendPath(PostModule.getAppCore().getPackNamePersonal())
                .appendPath(PostModule.getAppCore().getVersionName())
                .appendPath("Group")
                .appendPath(messageSegment)
                .appendQueryParameter(UrlBase.messageIdParam, messageId)
                .appendQueryParameter(appKeyParam, PostModule.getAppCore().getAppKey())
                .appendQueryParameter(accessTokenParam, PostModule.getUser().AccessToken)
                .build().toString();
    }
}
