/*
 * Builds the request URLs for the chat room endpoints as strings. Each method starts a fresh
 * Uri.Builder with the scheme and authority that UrlBase parses from the app's server URL. It then
 * appends the API segment from resources, the personal package name, the version name, the Chat
 * segment and an action segment, and last the query parameters. The app key and, except in the
 * online-count URL, the user's access token are read at call time, so a URL carries the token held
 * when it was built and a string kept from earlier keeps the older token. Apart from fixed segment
 * names the class holds no state of its own.
 */
package com.norrolor.jixiuapp.api;

import android.net.Uri;

import com.norrolor.jixiuapp.PostModule;

public final class ChatUrls   extends  UrlBase{

    /**
     * Module segment placed right after the version in every URL built here; the action segment
     * follows it.
     */
    private static String chatSegment = "Chat";
    /**
     * Action segment for the feature-only message list; the URL has the same Chat prefix and query
     * shape as getMessageList and differs only in this segment.
     */
    private static String featureMessageListSegment = "FeatureMessageList";
    /**
     * Action segment for the combined request built by getAllAndFeatureMessageList, which carries
     * paging for both lists in one URL.
     */
    private static String allAndFeatureMessageListSegment = "AllAndFeatureMessageList";


    /**
     * Builds the Chat/Attachment URL for an image message. The type goes out as its decimal text
     * under the key held in typeParam, so type 3 is sent as the value 3, and appendQueryParameter
     * percent-encodes the title.
     */
    public static String postImageMessage(String title, int type) {
        return new Uri.Builder().scheme(UrlBase.getServerScheme())
                .encodedAuthority(UrlBase.getServerAuthority())
                .appendPath(UrlBase.getUriBuilderApi())
                .appendPath(PostModule.getAppCore().getPackNamePersonal())
                .appendPath(PostModule.getAppCore().getVersionName())
                .appendPath(chatSegment)
                .appendPath(attachmentSegment)
                .appendQueryParameter(titleParam, title)
                .appendQueryParameter(typeParam, String.valueOf(type))
                .appendQueryParameter(appKeyParam, PostModule.getAppCore().getAppKey())
                .appendQueryParameter(accessTokenParam, PostModule.getUser().AccessToken)
                .build()
                .toString();
    }

    /**
     * Builds the Chat/List URL for paging through all messages. Take and skip go out as decimal
     * text with no range check, so take 20 and skip 40 appear as take=20&skip=40. Keys keep the
     * order in which they are appended.
     */
    public static String getMessageList(String lastMessageDateTime, int take, int skip) {
        return new Uri.Builder().scheme(UrlBase.getServerScheme())
                .encodedAuthority(UrlBase.getServerAuthority())
                .appendPath(UrlBase.getUriBuilderApi())
                .appendPath(PostModule.getAppCore().getPackNamePersonal())
                .appendPath(PostModule.getAppCore().getVersionName())
                .appendPath(chatSegment)
                .appendPath(listSegment)
                .appendQueryParameter(lastMessageDateTimeParam, lastMessageDateTime)
                .appendQueryParameter(takeParam, String.valueOf(take))
                .appendQueryParameter(skipParam, String.valueOf(skip))
                .appendQueryParameter(appKeyParam, PostModule.getAppCore().getAppKey())
                .appendQueryParameter(accessTokenParam, PostModule.getUser().AccessToken)
                .build()
                .toString();
    }


    public static String getFeatureMessageList(String lastMessageDateTime, int take, int skip)
    {
        return new Uri.Builder().scheme(UrlBase.getServerScheme())
                .encodedAuthority(UrlBase.getServerAuthority())
                .appendPath(UrlBase.getUriBuilderApi())
                .appendPath(PostModule.getAppCore().getPackNamePersonal())
                .appendPath(PostModule.getAppCore().getVersionName())
                .appendPath(chatSegment)
                .appendPath(featureMessageListSegment)
                .appendQueryParameter(lastMessageDateTimeParam, lastMessageDateTime)
                .appendQueryParameter(takeParam, String.valueOf(take))
                .appendQueryParameter(skipParam, String.valueOf(skip))
                .appendQueryParameter(appKeyParam, PostModule.getAppCore().getAppKey())
                .appendQueryParameter(accessTokenParam, PostModule.getUser().AccessToken)
                .build()
                .toString();

    }

    /**
     * Builds one URL that carries two separate paging windows, the All triple first and the
     * Feature triple second. Each triple has its own keys, so takeAll 20, skipAll 0, takeFeature
     * 5, skipFeature 10 produce takeAll=20&skipAll=0 followed by takeFeature=5&skipFeature=10.
     */
    public static String getAllAndFeatureMessageList(String lastMessageDateTimeAll, int takeAll, int skipAll, String lastMessageDateTimeFeature, int takeFeature, int skipFeature)
    {
        return new Uri.Builder().scheme(UrlBase.getServerScheme())
                .encodedAuthority(UrlBase.getServerAuthority())
                .appendPath(UrlBase.getUriBuilderApi())
                .appendPath(PostModule.getAppCore().getPackNamePersonal())
                .appendPath(PostModule.getAppCore().getVersionName())
                .appendPath(chatSegment)
                .appendPath(allAndFeatureMessageListSegment)
                .appendQueryParameter(lastMessageDateTimeAllParam, lastMessageDateTimeAll)
                .appendQueryParameter(takeAllParam, String.valueOf(takeAll))
                .appendQueryParameter(skipAllParam, String.valueOf(skipAll))

                .appendQueryParameter(lastMessageDateTimeFeatureParam, lastMessageDateTimeFeature)
                .appendQueryParameter(takeFeatureParam, String.valueOf(takeFeature))
                .appendQueryParameter(skipFeatureParam, String.valueOf(skipFeature))

                .appendQueryParameter(appKeyParam, PostModule.getAppCore().getAppKey())
                .appendQueryParameter(accessTokenParam, PostModule.getUser().AccessToken)
                .build()
                .toString();
    }


    /**
     * Builds the Chat/Message URL used for posting. getDeleteChatRoomMessage builds the same path,
     * so only the query tells the two apart: lastMessageDateTime here, chatId there.
     */
    public static String postMessageUrl(String lastMessageDateTime)
    {
        return new Uri.Builder().scheme(UrlBase.getServerScheme())
                .encodedAuthority(UrlBase.getServerAuthority())
                .appendPath(UrlBase.getUriBuilderApi())
                .appendPath(PostModule.getAppCore().getPackNamePersonal())
                .appendPath(PostModule.getAppCore().getVersionName())
                .appendPath(chatSegment)
                .appendPath(messageSegment)
                .appendQueryParameter(lastMessageDateTimeParam, lastMessageDateTime)
                .appendQueryParameter(appKeyParam, PostModule.getAppCore().getAppKey())
                .appendQueryParameter(accessTokenParam, PostModule.getUser().AccessToken)
                .build()
                .toString();
    }



    /**
     * Builds the Chat/OnlineCount URL. Unlike the other methods here it appends only the app key
     * and no access token, so it never reads PostModule.getUser().
     */
    public static String getChatRoomUserOnlineCount() {
        return new Uri.Builder().scheme(UrlBase.getServerScheme())
                .encodedAuthority(UrlBase.getServerAuthority())
                .appendPath(UrlBase.getUriBuilderApi())
                .appendPath(PostModule.getAppCore().getPackNamePersonal())
                .appendPath(PostModule.getAppCore().getVersionName())
                .appendPath(chatSegment)
                .appendPath(onlineCountSegment)
                .appendQueryParameter(appKeyParam, PostModule.getAppCore().getAppKey())
                .build()
                .toString();
    }



    /**
     * Builds the Chat/Message URL that names the chat entry to remove. chatId is appended exactly
     * as given, with no check made here.
     */
    public static String getDeleteChatRoomMessage(String chatId) {
        return new Uri.Builder().scheme(UrlBase.getServerScheme())
                .encodedAuthority(UrlBase.getServerAuthority())
                .appendPath(UrlBase.getUriBuilderApi())
                .appendPath(PostModule.getAppCore().getPackNamePersonal())
                .appendPath(PostModule.getAppCore().getVersionName())
                .appendPath(chatSegment)
                .appendPath(messageSegment)
                .appendQueryParameter(appKeyParam, PostModule.getAppCore().getAppKey())
                .appendQueryParameter(chatIdParam, chatId)

                .appendQueryParameter(accessTokenParam, PostModule.getUser().AccessToken)
                .build().toString();
    }

}
