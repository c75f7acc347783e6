/*
 * Builds request URLs for the forum endpoints under the personal package: forum lists, one forum's
 * message list, posting a message and deleting one. Each method joins UrlBase's scheme, authority
 * and API segment with the package and version names from PostModule, then the Forum segment and
 * an action segment. The query ends with the app key and the access token, both read at call time.
 * getPostForumMessage is the only method that chooses its keys at run time; the other three always
 * append the same keys.
 */
package com.norrolor.jixiuapp.api;

import android.net.Uri;
import android.text.TextUtils;

import com.norrolor.jixiuapp.PostModule;
import com.norrolor.jixiuapp.basemodule.personalmodel.Forum;

public final class ForumUrls   extends UrlBase {

    /**
     * Key for the forum id, sent by getMessageList and getPostForumMessage.
     */
    private static  String forumIdParam = "forumId";
    private static  String categoryIdParam = "categoryId";
    private static  String forumTypeParam = "forumType";
    /**
     * Key for the flag that getMessageList adds; the boolean goes out as the text true or false.
     */
    private static String isDisplayAllParam="isDisplayAll";

    /**
     * Builds Forum/List filtered by category and forum type. The type is sent as the decimal text
     * of type.value(), and a null type throws a NullPointerException before any URL is returned.
     */
    public static String getList(Forum.Type type, int take, int skip, String categoryId) {
        return new Uri.Builder().scheme(UrlBase.getServerScheme())
                .encodedAuthority(UrlBase.getServerAuthority())

                .appendPath(UrlBase.getUriBuilderApi())
                .appendPath(PostModule.getAppCore().getPackNamePersonal())
                .appendPath(PostModule.getAppCore().getVersionName())
                .appendPath(forumSegment)
                .appendPath(listSegment)
                .appendQueryParameter(categoryIdParam, categoryId)
                .appendQueryParameter(forumTypeParam, String.valueOf(type.value()))
                .appendQueryParameter(takeParam, String.valueOf(take))
                .appendQueryParameter(skipParam, String.valueOf(skip))
                .appendQueryParameter(appKeyParam, PostModule.getAppCore().getAppKey())
                .appendQueryParameter(accessTokenParam, PostModule.getUser().AccessToken)
                .build()
                .toString();
    }

    /**
     * Builds Forum/MessageList for one forum. Here the paging keys come before the app key, which
     * changes only the order of keys in the query, not their values.
     */
    public static String getMessageList(String forumId, int take, int skip, boolean isDisplayAll) {
        return new Uri.Builder().scheme(UrlBase.getServerScheme())
                .encodedAuthority(UrlBase.getServerAuthority())
                .appendPath(UrlBase.getUriBuilderApi())
                .appendPath(PostModule.getAppCore().getPackNamePersonal())
                .appendPath(PostModule.getAppCore().getVersionName())
                .appendPath(forumSegment)
                .appendPath(UrlBase.messageListSegment)
                .appendQueryParameter(UrlBase.takeParam, String.valueOf(take))
                .appendQueryParameter(UrlBase.skipParam, String.valueOf(skip))
                .appendQueryParameter(appKeyParam, PostModule.getAppCore().getAppKey())
                .appendQueryParameter(forumIdParam, forumId)
                .appendQueryParameter(isDisplayAllParam,String.valueOf(isDisplayAll))
                .appendQueryParameter(accessTokenParam, PostModule.getUser().AccessToken)
                .build()
                .toString();
    }

    /**
     * Builds Forum/Message for posting. The fixed keys are added first, then the optional cursor
     * and message id.
     */
    public static String getPostForumMessage(String forumId, String lastMessageDateTime, String messageId)
    {
        Uri.Builder builder= new Uri.Builder().scheme(UrlBase.getServerScheme())
                .encodedAuthority(UrlBase.getServerAuthority())
                .appendPath(UrlBase.getUriBuilderApi())
                .appendPath(PostModule.getAppCore().getPackNamePersonal())
                .appendPath(PostModule.getAppCore().getVersionName())
                .appendPath(forumSegment)
                .appendPath(messageSegment)
                .appendQueryParameter(appKeyParam, PostModule.getAppCore().getAppKey())

                .appendQueryParameter(forumIdParam,forumId)
                .appendQueryParameter(accessTokenParam, PostModule.getUser().AccessToken);
        // TextUtils.isEmpty treats null and zero-length text alike, and either one leaves the key
        // out entirely instead of sending it with no value. For example, a null cursor with
        // message id m1 adds only messageId=m1.
        if(!TextUtils.isEmpty(lastMessageDateTime)) {
            builder.appendQueryParameter(lastMessageDateTimeParam, lastMessageDateTime);
        }
        if(!TextUtils.isEmpty(messageId))
        {
            builder.appendQueryParameter(messageIdParam,messageId);
        }
        return builder.build().toString();
    }


    /**
     * Builds the same Forum/Message path as getPostForumMessage but with only the message id, app
     * key and token, so the two URLs differ by query, not by path.
     */
    public static String getDeleteMessageURL(String messageId) {
        return new Uri.Builder().scheme(UrlBase.getServerScheme())
                .encodedAuthority(UrlBase.getServerAuthority())
                .appendPath(UrlBase.getUriBuilderApi())
                .appendPath(PostModule.getAppCore().getPackNamePersonal())
                .appendPath(PostModule.getAppCore().getVersionName())
                .appendPath(forumSegment)
                .appendPath(messageSegment)
                .appendQueryParameter(appKeyParam,PostModule.getAppCore().getAppKey())
                .appendQueryParameter(messageIdParam,messageId)
                .appendQueryParameter(accessTokenParam, PostModule.getUser().AccessToken)
                .build().toString();
    }
}
