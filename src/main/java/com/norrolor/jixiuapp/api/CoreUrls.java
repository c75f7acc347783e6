/*
 * Builds request URLs for messaging between app users, using the core package name where the other
 * URL classes use the personal one. Every URL is rooted at the Message segment followed by an
 * action segment: List for a page of one conversation, Post for sending, Delete for removal and
 * AppUsers for the user list. Each method takes the scheme, authority and API segment from
 * UrlBase, and the app key and access token from PostModule at call time.
 */
package com.norrolor.jixiuapp.api;

import android.net.Uri;

import com.norrolor.jixiuapp.PostModule;

public final class CoreUrls  extends UrlBase {

    /**
     * Query key naming the other user in a conversation; only getMessageList sends it.
     */
    private static String targetAppUserIdParam="targetAppUserId";
    private static String postSegment = "Post";
    private static String deleteSegment = "Delete";
    private static String appUsersSegment = "AppUsers";


    /**
     * Builds Message/List for the conversation with targetUserAPPId. The target id comes first,
     * then the date cursor and the take/skip window, so take 30 and skip 0 are sent as
     * take=30&skip=0.
     */
    public static String getMessageList(String targetUserAPPId, String lastMessageDateTime, int take, int skip)
    {
        return new Uri.Builder().scheme(UrlBase.getServerScheme())
                .encodedAuthority(UrlBase.getServerAuthority())
                .appendPath(UrlBase.getUriBuilderApi())
                .appendPath(PostModule.getAppCore().getPackNameCore())
                .appendPath(PostModule.getAppCore().getVersionName())
                .appendPath(UrlBase.messageSegment)
                .appendPath(UrlBase.listSegment)
                .appendQueryParameter(targetAppUserIdParam, targetUserAPPId)
                .appendQueryParameter(lastMessageDateTimeParam, lastMessageDateTime)
                .appendQueryParameter(takeParam, String.valueOf(take))
                .appendQueryParameter(skipParam, String.valueOf(skip))
                .appendQueryParameter(appKeyParam, PostModule.getAppCore().getAppKey())
                .appendQueryParameter(accessTokenParam, PostModule.getUser().AccessToken)
                .build()
                .toString();
    }

    /**
     * Builds Message/Post. It carries only the date cursor plus the app key and token, so nothing
     * naming a recipient is part of this URL.
     */
    public static String postMessageUrl(String lastMessageDateTime)
    {
        return new Uri.Builder().scheme(UrlBase.getServerScheme())
                .encodedAuthority(UrlBase.getServerAuthority())

                .appendPath(UrlBase.getUriBuilderApi())
                .appendPath(PostModule.getAppCore().getPackNameCore())
                .appendPath(PostModule.getAppCore().getVersionName())
                .appendPath(UrlBase.messageSegment)
                .appendPath(postSegment)
                .appendQueryParameter(lastMessageDateTimeParam, lastMessageDateTime)
                .appendQueryParameter(appKeyParam, PostModule.getAppCore().getAppKey())
                .appendQueryParameter(accessTokenParam, PostModule.getUser().AccessToken)
                .build()
                .toString();
    }

    /**
     * Builds Message/Delete with the id of the message to remove. Unlike the chat and forum
     * deletes, this action has its own Delete segment instead of sharing the post path.
     */
    public static String getDeleteMessageURL(String messageId) {
        return new Uri.Builder().scheme(UrlBase.getServerScheme())
                .encodedAuthority(UrlBase.getServerAuthority())
                .appendPath(UrlBase.getUriBuilderApi())
                .appendPath(PostModule.getAppCore().getPackNameCore())
                .appendPath(PostModule.getAppCore().getVersionName())
                .appendPath(UrlBase.messageSegment)
                .appendPath(deleteSegment)
                .appendQueryParameter(appKeyParam,PostModule.getAppCore().getAppKey())
                .appendQueryParameter(messageIdParam,messageId)
                .appendQueryParameter(accessTokenParam, PostModule.getUser().AccessToken)
                .build().toString();
    }

    /**
     * Builds Message/AppUsers, paged only by take and skip; this query has no date cursor.
     */
    public static String getFriendsList(int take, int skip)
    {
        return new Uri.Builder().scheme(UrlBase.getServerScheme())
                .encodedAuthority(UrlBase.getServerAuthority())
                .appendPath(UrlBase.getUriBuilderApi())
                .appendPath(PostModule.getAppCore().getPackNameCore())
                .appendPath(PostModule.getAppCore().getVersionName())
                .appendPath(UrlBase.messageSegment)
                .appendPath(appUsersSegment)
                .appendQueryParameter(takeParam, String.valueOf(take))
                .appendQueryParameter(skipParam, String.valueOf(skip))
                .appendQueryParameter(appKeyParam, PostModule.getAppCore().getAppKey())
                .appendQueryParameter(accessTokenParam, PostModule.getUser().AccessToken)
                .build()
                .toString();

    }


}
