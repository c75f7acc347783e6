/*
 * Builds, as strings, the full request URLs that other code sends to the app's server; nothing
 * here performs a request. Each URL starts from one of two roots, personalUrl() or CoreUrl(). Each
 * root joins the server address, a section segment and a version, all read from string resources
 * through MyApplication.getAppContext(). Most methods then add path segments and query parameters,
 * usually the app key and the stored access token, and re-read these on every call. Five base
 * fields are computed once at class load. Most methods use Uri.Builder, which percent-encodes
 * segments and values, while a few join plain strings and insert values exactly as given.
 */
package com.norrolor.jixiuapp.ui.network;

import android.content.Context;
import android.net.Uri;

import com.norrolor.jixiuapp.domain.token.TokenPreferences;
import com.norrolor.jixiuapp.domain.token.UserCache;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.model.WebServerInit;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * All members are static and each method returns a newly built String, so callers share no mutable
 * state through this class apart from the five once-computed base fields.
 */
public final class ApiUrls {

    /**
     * The base fields are evaluated once, when the class is first loaded, by calling personalUrl()
     * or CoreUrl(), which read resources through MyApplication.getAppContext(); the class must
     * therefore be touched only after that Context is available, and these fields never pick up
     * later resource values. Writing the server, personal-section and version resources as S, P
     * and V, this field holds "SP/V/Checkin".
     */
    private static final String checkInBaseUrl = personalUrl() + "/Checkin";
    /**
     * Same once-only root as checkInBaseUrl, giving "SP/V/Reward"; only rewardMonthlyHistory
     * starts from it.
     */
    private static final String rewardBaseUrl = personalUrl() + "/Reward";
    /**
     * Once-only root "SP/V/Post", read only by reportPost; the other Post URLs rebuild the root
     * from personalUrl() on each call.
     */
    private static final String postBaseUrl = personalUrl() + "/Post";
    /**
     * Once-only root "SP/V/Inventory", read only by getProductRedemptionList.
     */
    private static final String inventoryBaseUrl = personalUrl() + "/Inventory";
    /**
     * Built on the core root rather than the personal one, so with core section C it holds
     * "SC/V/appUser"; getAppOwnerURL is the only method that starts from it.
     */
    private static final String appUserBaseUrl = CoreUrl() + "/appUser";
    /**
     * Placed unchanged as the value of the app query parameter in the page URL built by
     * getH5OnlineTicketing(int).
     */
    public final static String APP_URL = "pppx";
    /**
     * Header value paired with CONTENT_TYPE for a JSON request body; no method in this class reads
     * either constant.
     */
    public final static String APPLICATION_JSON = "application/json";
    public final static String CONTENT_TYPE = "Content-Type";

    /**
     * No method in this class reads this constant.
     */
    public static final int MENU_VERSION = 1;


    /**
     * Returns a ready "appKey=K" pair for the string-joined URLs, where K is the resource value
     * read on each call and inserted without encoding.
     */
    public static String appKeyUrl(){
        Context context = MyApplication.getAppContext();
        return "appKey=" + context.getString(R.string.agmo_jx_appKey);
    }

    /**
     * Places a slash only before the version, so the server-address and section resources must
     * carry their own separators. With S, P and V the result is "SP/V" with no trailing slash,
     * which lets callers add "/Name" by concatenation or segments through Uri.Builder.
     */
    public static String personalUrl(){
        Context context = MyApplication.getAppContext();
        return context.getString(R.string.agmo_jx_server_url) +
                context.getString(R.string.agmo_jx_personal) + "/" +
                context.getString(R.string.agmo_jx_version);
    }

    /**
     * Same shape as personalUrl but with the core section resource, giving "SC/V". The app-info,
     * location, message, notification and app-user URLs start from here.
     */
    public static String CoreUrl(){
        Context context = MyApplication.getAppContext();
        return context.getString(R.string.agmo_jx_server_url) +
                context.getString(R.string.agmo_jx_core) + "/" +
                context.getString(R.string.agmo_jx_version);
    }


    /**
     * Returns exactly personalUrl(), rebuilt from resources on every call rather than cached.
     */
    public static String getBaseUrl() {
        return  personalUrl();
    }

    /**
     * Joins plain strings, so categoryId is not encoded. For example, id 7 gives
     * "SP/V/Category/Single?appKey=K&categoryId=7", and an id holding "&" or "#" would change how
     * the query is split.
     */
    public static String getCategoryURL(String categoryId) {
        return personalUrl() + "/Category/Single?" + appKeyUrl() + "&categoryId=" + categoryId;
    }

    /**
     * Same as the one-argument form plus the decimal text of sortType, e.g. sortType 2 appends
     * "&sortType=2".
     */
    public static String getCategoryURL(String categoryId, int sortType) {
        return personalUrl() + "/Category/Single?" + appKeyUrl() + "&categoryId=" + categoryId + "&sortType=" + sortType;
    }

    /**
     * The caller passes in the token rather than it being read from TokenPreferences; it is
     * inserted without encoding, giving "SP/V/Menu/List?appKey=K&accessToken=T".
     */
    public static String getMenuURL(String token){
        return personalUrl() + "/Menu/List?" + appKeyUrl() + "&accessToken=" + token;
    }

    /**
     * Builds the query in two appends without encoding. For gameId "g1", platform 3 and token T
     * the result is "SP/V/Game/Share?appKey=K&accessToken=T&GameId=g1&socialPlatformId=3".
     */
    public static String getShareUrl(String gameId, int socialPlatformId, String accessToken) {
        String shareUrl = personalUrl() + "/Game/Share?" + appKeyUrl() + "&accessToken=" + accessToken;
        shareUrl += "&GameId=" + gameId + "&socialPlatformId=" + socialPlatformId;
        return shareUrl;
    }

    /**
     * Carries no query parameters at all, only the path under the personal root.
     */
    public static String getWeChatCallBackURL() {
        return personalUrl() + "/Reward/WechatPaymentCallback";
    }


    /**
     * Uri.Builder adds "Post" as a segment after the stored base path and percent-encodes each
     * value, so a token holding "+" or "/" arrives intact. The result has the shape
     * "SP/V/Checkin/Post?appKey=K&accessToken=T", with the key re-read from resources.
     */
    public static String checkIn(String token) {
        return Uri.parse(checkInBaseUrl).buildUpon()
                .appendPath("Post")
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("accessToken", token)
                .toString();
    }

    /**
     * Same base and parameters as checkIn; only the final segment differs.
     */
    public static String checkInMyConsecutiveList(String token) {
        return Uri.parse(checkInBaseUrl).buildUpon()
                .appendPath("MyConsecutiveList")
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("accessToken", token)
                .toString();
    }

    /**
     * Parameters appear in call order: appKey, accessToken, moduleId, reportingDate. reportingDate
     * is sent in whatever text format the caller supplies, encoded but not reformatted.
     */
    public static String rewardMonthlyHistory(String token, String moduleId, String reportingDate) {
        return Uri.parse(rewardBaseUrl).buildUpon()
                .appendPath("MonthlyHistory")
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("accessToken", token)
                .appendQueryParameter("moduleId", moduleId)
                .appendQueryParameter("reportingDate", reportingDate)
                .toString();
    }

    /**
     * The base "SP/V/Forum" is joined as a string before the builder adds "GalleryVideo". The
     * token comes from the AccessToken field of UserCache at call time, not from TokenPreferences.
     */
    public static String getUploadVideoForum(String forumId) {
        return Uri.parse(personalUrl() + "/Forum").buildUpon()
                .appendPath("GalleryVideo")
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("accessToken", UserCache.getInstance(MyApplication.getAppContext()).AccessToken)
                .appendQueryParameter("forumId", forumId)
                .toString();
    }

    /**
     * Starts from the once-only postBaseUrl, giving
     * "SP/V/Post/Report?appKey=K&accessToken=T&postId=...", with the token supplied by the caller.
     */
    public static String reportPost(String accessToken, String postId) {
        return Uri.parse(postBaseUrl).buildUpon()
                .appendPath("Report")
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("accessToken", accessToken)
                .appendQueryParameter("postId", postId)
                .toString();

    }


    /**
     * Sends only accessToken, productId, take and skip, with the ints written as decimal text. The
     * signature puts take before skip, so take 10 and skip 20 give "take=10&skip=20"; swapping the
     * arguments swaps the values.
     */
    public static String getProductRedemptionList(String accessToken, String productId, int take, int skip) {
        return Uri.parse(inventoryBaseUrl).buildUpon()
                .appendPath("ProductRedemptionList")
                .appendQueryParameter("accessToken", accessToken)
                .appendQueryParameter("productId", productId)
                .appendQueryParameter("take", String.valueOf(take))
                .appendQueryParameter("skip", String.valueOf(skip))
                .toString();

    }

    /**
     * Two appendPath calls give "SP/V/Banner/List". Only appKey and bannerType are sent, so this
     * URL can be built before any token is stored.
     */
    public static String getBannerList(String bannerType) {
        return Uri.parse(personalUrl()).buildUpon()
                .appendPath("Banner")
                .appendPath("List")
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("bannerType", bannerType)
                .toString();
    }

    /**
     * The key comes from WebServerInit.getAppCore().getAppKey() instead of the string resource,
     * and the token from TokenPreferences. build().toString() produces the same text as the
     * builder's own toString() used elsewhere.
     */
    public static String getVideoSubTitleUrl(String videoId) {
        return Uri.parse(ApiUrls.personalUrl()).buildUpon()
                .appendPath("Post")
                .appendPath("Subtitle")
                .appendQueryParameter("appKey", WebServerInit.getAppCore().getAppKey())
                .appendQueryParameter("accessToken", TokenPreferences.getToken(MyApplication.getAppContext() ))
                .appendQueryParameter("videoId", videoId)
                .build()
                .toString();
    }

    /**
     * Sends no appKey. The token is read from TokenPreferences on each call, and the result is
     * "SP/V/Game/Start?accessToken=T&gameId=...".
     */
    public static String startGame(String gameId) {
        return Uri.parse(ApiUrls.personalUrl()).buildUpon()
                .appendPath("Game")
                .appendPath("Start")
                .appendQueryParameter("accessToken", TokenPreferences.getToken(MyApplication.getAppContext() ))
                .appendQueryParameter("gameId", gameId)
                .build()
                .toString();
    }

    /**
     * Paired path "Game/End" takes a sessionId instead of a gameId; otherwise it mirrors
     * startGame.
     */
    public static String endGame(String sessionId) {
        return Uri.parse(ApiUrls.personalUrl()).buildUpon()
                .appendPath("Game")
                .appendPath("End")
                .appendQueryParameter("accessToken", TokenPreferences.getToken(MyApplication.getAppContext() ))
                .appendQueryParameter("sessionId", sessionId)
                .build()
                .toString();
    }

    /**
     * page is written as decimal text after gameId, e.g. page 2 adds "page=2".
     */
    public static String getRanking(String gameId, int page) {
        return Uri.parse(ApiUrls.personalUrl()).buildUpon()
                .appendPath("Game")
                .appendPath("Ranking")
                .appendQueryParameter("accessToken", TokenPreferences.getToken(MyApplication.getAppContext() ))
                .appendQueryParameter("gameId", gameId)
                .appendQueryParameter("page", String.valueOf(page))
                .build()
                .toString();
    }

    /**
     * Same shape as startGame with the final segment "MyProfile".
     */
    public static String getGameProfile(String gameId) {
        return Uri.parse(ApiUrls.personalUrl()).buildUpon()
                .appendPath("Game")
                .appendPath("MyProfile")
                .appendQueryParameter("accessToken", TokenPreferences.getToken(MyApplication.getAppContext() ))
                .appendQueryParameter("gameId", gameId)
                .build()
                .toString();
    }

    /**
     * Like getVideoSubTitleUrl, this reads the key from WebServerInit rather than resources;
     * chatId is percent-encoded.
     */
    public static String getChatOriginalTranslation(String chatId) {
        return Uri.parse(ApiUrls.personalUrl()).buildUpon()
                .appendPath("Chat")
                .appendPath("Original")
                .appendQueryParameter("appKey", WebServerInit.getAppCore().getAppKey())
                .appendQueryParameter("accessToken", TokenPreferences.getToken(MyApplication.getAppContext() ))
                .appendQueryParameter("chatId", chatId)
                .toString();
    }

    /**
     * transactionId is percent-encoded by the builder, so identifiers containing reserved
     * characters are kept whole.
     */
    public static String getVerifyPaypalUrl(String transactionId) {
        return Uri.parse(ApiUrls.personalUrl()).buildUpon()
                .appendPath("Reward")
                .appendPath("VerifyPaypal")
                .appendQueryParameter("appKey", WebServerInit.getAppCore().getAppKey())
                .appendQueryParameter("accessToken", TokenPreferences.getToken(MyApplication.getAppContext()))
                .appendQueryParameter("transactionId", transactionId)
                .toString();
    }

    /**
     * Carries only the key and token, with no payment identifier in the URL.
     */
    public static String getBraintreePaymentURL() {
        return Uri.parse(ApiUrls.personalUrl()).buildUpon()
                .appendPath("Reward")
                .appendPath("BraintreePayment")
                .appendQueryParameter("appKey", WebServerInit.getAppCore().getAppKey())
                .appendQueryParameter("accessToken", TokenPreferences.getToken(MyApplication.getAppContext()))
                .toString();
    }


    /**
     * Starts from the core root and sends only appKey, giving "SC/V/App/Info?appKey=K".
     */
    public static String getAppInfoURL() {
        return Uri.parse(ApiUrls.CoreUrl()).buildUpon()
                .appendPath("App")
                .appendPath("Info")
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .toString();
    }

    /**
     * Sends appKey only, with no token.
     */
    public static String getDefaultChatroomUrl() {
        return Uri.parse(ApiUrls.personalUrl()).buildUpon()
                .appendPath("Chat")
                .appendPath("ChatRoomDetails")
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .toString();
    }

    /**
     * Produces the same string as getStatesUrl for the same countryId, since both add identical
     * segments and parameters in the same order.
     */
    public static String getStateListUrl(String countryId) {
        return Uri.parse(ApiUrls.CoreUrl()).buildUpon()
                .appendPath("Location")
                .appendPath("States")
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("countryId", countryId)
                .toString();
    }

    /**
     * Passes MyApplication.getInstance() as the Context to TokenPreferences.getToken, unlike the
     * methods that pass getAppContext().
     */
    public static String getUserStatistics(String appUserId) {
        return Uri.parse(ApiUrls.personalUrl()).buildUpon()
                .appendPath("User")
                .appendPath("FollowStatistic")
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("accessToken", TokenPreferences.getToken(MyApplication.getInstance()))
                .appendQueryParameter("appUserId", appUserId)
                .toString();
    }

    /**
     * Same path and parameters as getUserStatisticOwnerUrl, with appUserId added last.
     */
    public static String getUserStatisticUrl(String appUserId) {
        return Uri.parse(ApiUrls.personalUrl()).buildUpon()
                .appendPath("user")
                .appendPath("statistic")
                .appendQueryParameter("appkey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("accessToken", TokenPreferences.getToken(MyApplication.getInstance()))
                .appendQueryParameter("appUserId", appUserId)
                .toString();
    }

    /**
     * Builds "SC/V/appUser/Profile" fresh from CoreUrl() instead of from the once-only
     * appUserBaseUrl, although the prefix matches it.
     */
    public static String getAppUserLatestUrl(String appUserId) {
        return Uri.parse(ApiUrls.CoreUrl()).buildUpon()
                .appendPath("appUser")
                .appendPath("Profile")
                .appendQueryParameter("appkey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("accessToken", TokenPreferences.getToken(MyApplication.getInstance()))
                .appendQueryParameter("appUserId", appUserId)
                .toString();
    }

    /**
     * Variant without appUserId; the server is left to pick the user from the token.
     */
    public static String getUserStatisticOwnerUrl() {
        return Uri.parse(ApiUrls.personalUrl()).buildUpon()
                .appendPath("user")
                .appendPath("statistic")
                .appendQueryParameter("appkey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("accessToken", TokenPreferences.getToken(MyApplication.getInstance()))
                .toString();
    }

    /**
     * Like getUploadVideoForum, this takes the token from UserCache's AccessToken field at call
     * time.
     */
    public static String getUploadVideoPost(String postId) {
        return Uri.parse(personalUrl()).buildUpon()
                .appendPath("Post")
                .appendPath("Video")
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("accessToken", UserCache.getInstance(MyApplication.getAppContext()).AccessToken)
                .appendQueryParameter("postId", postId)
                .toString();
    }

    /**
     * postId is an int written as decimal text. Query order is appKey, postId, accessToken, skip,
     * take, matching the (postId, skip, take) signature.
     */
    public static String getParticipantList(int postId, int skip, int take) {
        return Uri.parse(personalUrl()).buildUpon()
                .appendPath("Post")
                .appendPath("Participate")
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("postId", String.valueOf(postId))
                .appendQueryParameter("accessToken", TokenPreferences.getToken(MyApplication.getInstance()))
                .appendQueryParameter("skip", String.valueOf(skip))
                .appendQueryParameter("take", String.valueOf(take))
                .toString();
    }

    /**
     * Same path and first three parameters as getParticipantList, without skip and take.
     */
    public static String participateEvent(int postId) {
        return Uri.parse(personalUrl()).buildUpon()
                .appendPath("Post")
                .appendPath("Participate")
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("postId", String.valueOf(postId))
                .appendQueryParameter("accessToken", TokenPreferences.getToken(MyApplication.getInstance()))
                .toString();
    }

    /**
     * Sends neither key nor token, only the parameter named "PostId".
     */
    public static String getAllEmojisURL(String postId) {
        return Uri.parse(ApiUrls.personalUrl()).buildUpon()
                .appendPath("Post")
                .appendPath("Emojies")
                .appendQueryParameter("PostId", postId)
                .toString();
    }

    /**
     * Starts from the once-only appUserBaseUrl, giving "SC/V/appUser/Owner?appKey=K".
     */
    public static String getAppOwnerURL() {
        return Uri.parse(appUserBaseUrl).buildUpon()
                .appendPath("Owner")
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .toString();
    }

    /**
     * appendQueryParameter percent-encodes chars as UTF-8 bytes, so emoji and other non-ASCII text
     * arrive as escape sequences. No key or token is sent.
     */
    public static String getEmojiURL(String chars) {
        return Uri.parse(ApiUrls.personalUrl()).buildUpon()
                .appendPath("Post")
                .appendPath("Emoji")
                .appendQueryParameter("chars", chars)
                .toString();
    }

    /**
     * Note that this signature puts take before skip; the values are written as decimal text.
     */
    public static String getAppUserUnreadMessage(int take, int skip) {
        // AppUsers?take=10&skip=0&appKey=&accessToken=
        return Uri.parse(ApiUrls.CoreUrl()).buildUpon()
                .appendPath("Message")
                .appendPath("AppUsers")
                .appendQueryParameter("take", String.valueOf(take))
                .appendQueryParameter("skip", String.valueOf(skip))
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("accessToken", TokenPreferences.getToken(MyApplication.getInstance()))
                .toString();
    }

    /**
     * No token is sent. postType is decimal text, and categoryId is added after it.
     */
    public static String getUnreadPostCount(String lastGetDate, int postType, String categoryId) {
        return Uri.parse(personalUrl()).buildUpon()
                .appendPath("Post")
                .appendPath("Unread")
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("lastGetDate", lastGetDate)
                .appendQueryParameter("postType", String.valueOf(postType))
                .appendQueryParameter("categoryId", categoryId)
                .toString();
    }

    /**
     * Identical to getUnreadPostCount without the categoryId parameter.
     */
    public static String getUnreadPostCountByType(String lastGetDate, int postType) {
        return Uri.parse(personalUrl()).buildUpon()
                .appendPath("Post")
                .appendPath("Unread")
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("lastGetDate", lastGetDate)
                .appendQueryParameter("postType", String.valueOf(postType))
                .toString();
    }

    /**
     * Sends the token but no appKey, with lastGetDate as the caller formatted it.
     */
    public static String getUnreadInventory(String lastGetDate, String categoryId) {
        return Uri.parse(personalUrl()).buildUpon()
                .appendPath("Inventory")
                .appendPath("Unread")
                .appendQueryParameter("accessToken", TokenPreferences.getToken(MyApplication.getInstance()))
                .appendQueryParameter("lastGetDate", lastGetDate)
                .appendQueryParameter("categoryId", categoryId)
                .toString();
    }

    /**
     * lastGetDate is passed through as given and only percent-encoded.
     */
    public static String getUnreadCommentCount(String lastGetDate) {
        return Uri.parse(personalUrl()).buildUpon()
                .appendPath("Post")
                .appendPath("CommentUnread")
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("accessToken", TokenPreferences.getToken(MyApplication.getInstance()))
                .appendQueryParameter("lastGetDate", lastGetDate)
                .toString();
    }

    /**
     * Same parameter set as getUnreadCommentCount under "User/NewFollowers".
     */
    public static String getNewFollowerCount(String lastGetDate) {
        return Uri.parse(personalUrl()).buildUpon()
                .appendPath("User")
                .appendPath("NewFollowers")
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("accessToken", TokenPreferences.getToken(MyApplication.getInstance()))
                .appendQueryParameter("lastGetDate", lastGetDate)
                .toString();
    }

    public static String getMyOrderUnreadCount(String lastGetDate) {
        return Uri.parse(personalUrl()).buildUpon()
                .appendPath("User")
                .appendPath("NewFollowers")
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("accessToken", TokenPreferences.getToken(MyApplication.getInstance()))
                .appendQueryParameter("lastGetDate", lastGetDate)
                .toString();
    }

    /**
     * Sends only appKey and lastGetDate, with no token.
     */
    public static String getAnyNewGame(String lastGetDate) {
        return Uri.parse(personalUrl()).buildUpon()
                .appendPath("Menu")
                .appendPath("NewGame")
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("lastGetDate", lastGetDate)
                .toString();
    }

    /**
     * messageDateTime is sent in the caller's format and percent-encoded, so spaces and colons
     * become escapes.
     */
    public static String getDeleteMessageUrl(String chatId, String messageDateTime) {
        return Uri.parse(ApiUrls.personalUrl()).buildUpon()
                .appendPath("Chat")
                .appendPath("Message")
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("accessToken", TokenPreferences.getToken(MyApplication.getInstance()))
                .appendQueryParameter("chatId", chatId)
                .appendQueryParameter("messageDateTime", messageDateTime)
                .toString();
    }

    //Unread
    public static String getUnreadMessageCount(String lastGetDate) {
        // Core-root counterpart of the personal unread-count methods, giving "SC/V/Message/Unread"
        // with key, token and lastGetDate.
        return Uri.parse(ApiUrls.CoreUrl()).buildUpon()
                .appendPath("Message")
                .appendPath("Unread")
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("accessToken", TokenPreferences.getToken(MyApplication.getInstance()))
                .appendQueryParameter("lastGetDate", lastGetDate)
                .toString();
    }

    /**
     * The window runs from a fixed start up to the current time.
     */
    public static String getSystemNotificationList(int type, int skip, int take) {
        // "to" is the current UTC instant printed by Joda in ISO-8601 with milliseconds and a "Z"
        // suffix, so each call yields a different URL. When TokenPreferences reports no stored
        // token, accessToken is still added but with an empty value, producing "accessToken=" at
        // the end.
        return Uri.parse(ApiUrls.CoreUrl()).buildUpon()
                .appendPath("Pn")
                .appendPath("Histories")
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("from", "2017-01-01T18:53:03.5172926Z")
                .appendQueryParameter("to", new DateTime(DateTimeZone.UTC).toString())
                .appendQueryParameter("skip", String.valueOf(skip))
                .appendQueryParameter("take", String.valueOf(take))
                .appendQueryParameter("type", String.valueOf(type))
                .appendQueryParameter("accessToken", TokenPreferences.isAccessTokenExist(MyApplication.getAppContext()) ?
                        TokenPreferences.getToken(MyApplication.getInstance()) : "")
                .toString();
    }

    /**
     * historyId is written as decimal text after the key and token, under "Pn/History".
     */
    public static String deleteSystemNotification(int historyId){
        return Uri.parse(ApiUrls.CoreUrl()).buildUpon()
                .appendPath("Pn")
                .appendPath("History")
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("accessToken", TokenPreferences.getToken(MyApplication.getInstance()))
                .appendQueryParameter("historyId", String.valueOf(historyId))
                .toString();
    }


    /**
     * eventId is an int written as decimal text, e.g. 42 gives "eventId=42".
     */
    public static String getEventURL(int eventId) {
        return Uri.parse(ApiUrls.personalUrl()).buildUpon()
                .appendPath("Event")
                .appendPath("Get")
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("accessToken", TokenPreferences.getToken(MyApplication.getInstance()))
                .appendQueryParameter("eventId",String.valueOf(eventId))
                .toString();
    }


    //zone/Get List zone / seat
    public static String getZonesURL(int eventId) {
        // Same parameters as getEventURL under "Event/Zones".
        return Uri.parse(ApiUrls.personalUrl()).buildUpon()
                .appendPath("Event")
                .appendPath("Zones")
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("accessToken", TokenPreferences.getToken(MyApplication.getInstance()))
                .appendQueryParameter("eventId", String.valueOf(eventId))
                .toString();
    }

    public static String getSeatsURL(int eventZoneId) {
        return Uri.parse(ApiUrls.personalUrl()).buildUpon()
                .appendPath("Event")
                .appendPath("Zones")
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("accessToken", TokenPreferences.getToken(MyApplication.getInstance()))
                .appendQueryParameter("eventZoneId", String.valueOf(eventZoneId))
                .toString();
    }

    /**
     * Joins plain strings. The token is not encoded, and the event id sits after "#", which makes
     * it a URL fragment read by the page rather than sent to the server. With page root H, token T
     * and id 42 the result is "H/index.aspx?app=" + APP_URL + "&accessToken=T#/hybird/event/42".
     */
    public static String getH5OnlineTicketing(int eventId) {
        return MyApplication.getAppContext().getString(R.string.h5_server_url) + "/index.aspx?app=" + APP_URL +
                "&accessToken=" + TokenPreferences.getToken(MyApplication.getInstance()) +
                "#/hybird/event/" + String.valueOf(eventId);
    }

    public static String getH5OnlineTicketing(String url) {
        // String.replace swaps every occurrence of the marker, and text already after it stays in
        // place. The url is expected to carry the marker with an empty value:
        // "...?accessToken=&x=1" becomes "...?accessToken=T&x=1". If the marker is absent, the url
        // is returned unchanged.
        url = url.replace("accessToken=", "accessToken="+TokenPreferences.getToken(MyApplication.getInstance()));
        return url;
    }

    /**
     * reminderTime is sent in the caller's format and percent-encoded.
     */
    public static String setScheduleReminder(String reminderTime) {
        return Uri.parse(ApiUrls.personalUrl()).buildUpon()
                .appendPath("Schedule")
                .appendPath("ScheduleReminder")
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("accessToken", TokenPreferences.getToken(MyApplication.getInstance()))
                .appendQueryParameter("reminderTime", reminderTime)
                .toString();
    }


    /**
     * postId, skip and take are ints written as decimal text in signature order.
     */
    public static String getPostLikeList(int postId, int skip, int take) {
        return Uri.parse(ApiUrls.personalUrl()).buildUpon()
                .appendPath("Post")
                .appendPath("LikeList")
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("accessToken", TokenPreferences.getToken(MyApplication.getInstance()))
                .appendQueryParameter("postId",String.valueOf(postId))
                .appendQueryParameter("skip",String.valueOf(skip))
                .appendQueryParameter("take",String.valueOf(take))
                .toString();
    }


    /**
     * productId is sent under the "Post/BuyerList" path, with paging parameters after it.
     */
    public static String getBuyerListUrl(int productId, int skip, int take) {
        return Uri.parse(ApiUrls.personalUrl()).buildUpon()
                .appendPath("Post")
                .appendPath("BuyerList")
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("accessToken", TokenPreferences.getToken(MyApplication.getInstance()))
                .appendQueryParameter("productId",String.valueOf(productId))
                .appendQueryParameter("skip",String.valueOf(skip))
                .appendQueryParameter("take",String.valueOf(take))
                .toString();
    }


    /**
     * Produces the same string as getAreasUrl.
     */
    public static String getCountriesUrl() {
        return Uri.parse(ApiUrls.CoreUrl()).buildUpon()
                .appendPath("Location")
                .appendPath("Areas")
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .toString();
    }

    /**
     * Produces the same string as getStateListUrl for the same countryId.
     */
    public static String getStatesUrl(String countryId) {
        return Uri.parse(ApiUrls.CoreUrl()).buildUpon()
                .appendPath("Location")
                .appendPath("States")
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("countryId", countryId)
                .toString();
    }

    /**
     * stateId is percent-encoded under "Location/Cities".
     */
    public static String getCitiesUrl(String stateId) {
        return Uri.parse(ApiUrls.CoreUrl()).buildUpon()
                .appendPath("Location")
                .appendPath("Cities")
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("stateId", stateId)
                .toString();
    }

    /**
     * cityId is percent-encoded under "Location/Regions".
     */
    public static String getRegionsUrl(String cityId) {
        return Uri.parse(ApiUrls.CoreUrl()).buildUpon()
                .appendPath("Location")
                .appendPath("Regions")
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("cityId", cityId)
                .toString();
    }

    /**
     * Identical segments and parameters to getCountriesUrl, so both return the same URL.
     */
    public static String getAreasUrl() {
        return Uri.parse(ApiUrls.CoreUrl()).buildUpon()
                .appendPath("Location")
                .appendPath("Areas")
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .toString();
    }
}
