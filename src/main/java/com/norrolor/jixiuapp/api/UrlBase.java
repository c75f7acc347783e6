/*
 * Holds the shared pieces that the URL builder classes assemble: header and method name constants,
 * path segment names, query key names, and helpers for the start of each URL. The helpers turn the
 * app's configured server URL and a string resource into the scheme, the authority and the leading
 * API segment. The scheme and authority helpers parse the server URL again on every call.
 */
package com.norrolor.jixiuapp.api;

import android.net.Uri;

import com.jixiuapp.android.app.R;
import com.norrolor.jixiuapp.PostModule;

public class UrlBase {
    /**
     * Like every field here, these are static and not final, so an assignment anywhere changes the
     * value that every builder uses afterwards.
     */
    public static String CONTENT_TYPE = "Content-Type";
    public static String APPLICATION_JSON = "application/json";
    public static String DELETE = "DELETE";
    public static String POST = "POST";


    protected static String listSegment = "List";
    protected static String forumSegment = "Forum";
    protected static String messageListSegment = "MessageList";
    protected static String messageSegment="Message";
    protected static String takeParam = "take";
    protected static String skipParam = "skip";
    protected static String onlineCountSegment="OnlineCount";
    protected static String takeAllParam="takeAll";
    protected static String skipAllParam="skipAll";
    protected static String takeFeatureParam="takeFeature";
    protected static String skipFeatureParam="skipFeature";
    protected static String appKeyParam="appKey";
    protected static String accessTokenParam = "accessToken";
    protected static String textParam = "text";
    protected static String messageIdParam = "messageId";
    protected static String chatIdParam = "chatId";
    protected static String titleParam = "title";
    protected static String typeParam = "Type";
    protected static String attachmentSegment = "Attachment";
    protected static String lastMessageDateTimeParam = "lastMessageDateTime";
    protected static String lastMessageDateTimeAllParam = "lastMessageDateTimeAll";
    protected static String lastMessageDateTimeFeatureParam = "lastMessageDateTimeFeature";

    /**
     * Returns the authority of the configured server URL, or an empty string when the app core or
     * its server URL is null.
     */
    protected static String getServerAuthority(){
        return PostModule.getAppCore()!= null && PostModule.getAppCore().getServerUrl() != null ? Uri.parse(PostModule.getAppCore().getServerUrl()).getAuthority():"";
    }

    /**
     * Uses the same guard as getServerAuthority, and both parse the same string, so the scheme and
     * authority of a URL come from one server URL.
     */
    protected static String getServerScheme(){
        return PostModule.getAppCore()!= null && PostModule.getAppCore().getServerUrl() != null ? Uri.parse(PostModule.getAppCore().getServerUrl()).getScheme():"";

    }

    /**
     * Reads the first path segment from a string resource, so PostModule.getContext() must be set
     * before any URL is built.
     */
    protected static String getUriBuilderApi(){
        return PostModule.getContext().getString(R.string.uri_builder_api );
    }
}
