/*
 * Builds the REST URLs for lucky-draw, game and subtitle calls from the app core's server URL,
 * package name, version and app key, plus the current user's access token. Some endpoints are
 * joined as plain strings under apiRoot; others use Uri.Builder with the scheme and authority from
 * ServerUrlBase and an explicit api segment. Every method reads the user at call time, so
 * GameModule must be initialized first.
 */
package com.game.url;

import android.net.Uri;

import com.norrolor.jixiuapp.basemodule.model.AppCore;
import com.game.GameModule;

/**
 * Helper class which returns an URL.
 */
@SuppressWarnings("Duplicates")
public final class GameUrls extends ServerUrlBase {
    /**
     * Header name and media type for sending JSON.
     */
    public static final String APPLICATION_JSON = "application/json";
    public static final String CONTENT_TYPE = "Content-Type";
    public static final String accessTokenUrl = "accessToken=";
    /**
     * Read once when the class is first initialized and never refreshed, so GameModule.init must
     * run before any use of this class; apiRoot reads the core fresh on each call instead.
     */
    private static AppCore appCore = GameModule.getAppCore();

    private static String apiRoot() {
        // Plain concatenation with no separator after the server URL, so that URL must itself end
        // with whatever precedes the package name; a core with package P and version 2 gives
        // serverUrl + "P/2".
        return GameModule.getAppCore().getServerUrl() +
                GameModule.getAppCore().getPackNamePersonal() + "/" +
                GameModule.getAppCore().getVersionName();
    }

    private static String appKeyParam() {
        return "appKey=" + GameModule.getAppCore().getAppKey();
    }

    public static String getLuckyDrawRemaining(String drawId) {
        // Values are inserted as given, without percent-encoding; drawId 7 with key K and token T
        // ends in "?appKey=K&accessToken=T&drawId=7".
        return apiRoot() + "/LuckyDraw/RemainingCount" +
                "?" + appKeyParam() +
                "&accessToken=" + GameModule.getUser().AccessToken +
                "&drawId=" + drawId;
    }

    public static String getLuckyDrawUserInfo(String sessionId) {
        return apiRoot() + "/LuckyDraw/Claim" +
                "?" + appKeyParam() +
                "&accessToken=" + GameModule.getUser().AccessToken +
                "&sessionId=" + sessionId;
    }

    /**
     * Takes the draw type as a string, so callers holding a numeric type convert it first.
     */
    public static String getLuckyDraw(String drawType, String drawId, String gameId) {
        return apiRoot() + "/LuckyDraw/Draw" +
                "?" + appKeyParam() +
                "&accessToken=" + GameModule.getUser().AccessToken +
                "&drawType=" + drawType +
                "&drawId=" + drawId +
                "&gameId=" + gameId;
    }

    public static String getLuckyDrawToolRemainig(String drawId) {
        return apiRoot() + "/LuckyDraw/ToolCount" +
                "?" + appKeyParam() +
                "&accessToken=" + GameModule.getUser().AccessToken +
                "&drawId=" + drawId;
    }

    /**
     * quantity is passed through as text, e.g. "2", and is not checked as a number here.
     */
    public static String getPurchaseTool(String drawId, String quantity) {
        return apiRoot() + "/LuckyDraw/RedeemTool" +
                "?" + appKeyParam() +
                "&accessToken=" + GameModule.getUser().AccessToken +
                "&drawId=" + drawId+
                "&quantity=" + quantity;
    }

    public static String getSummary(String drawId, String gameId) {
        // Uri.Builder percent-encodes each path segment and query value but takes the authority as
        // given; the app key comes from the cached appCore field rather than a fresh read.
        return new Uri.Builder().scheme(serverScheme())
                .encodedAuthority(serverAuthority())
                .appendPath("api")
                .appendPath(GameModule.getAppCore()
                        .getPackNamePersonal())
                .appendPath(GameModule.getAppCore().getVersionName())
                .appendPath("LuckyDraw")
                .appendPath("Summary")
                .appendQueryParameter("appKey", appCore.getAppKey())
                .appendQueryParameter("drawId", drawId)
                .appendQueryParameter("gameId", gameId)
                .appendQueryParameter("accessToken", GameModule.getUser().AccessToken)
                .build().toString();
    }

    //Ranking Get
    public static String getRanking(String gameId,int page) {
        // The page number is turned into text, e.g. 2 becomes "2".
        return new Uri.Builder().scheme(serverScheme())
                .encodedAuthority(serverAuthority())
                .appendPath("api")
                .appendPath(GameModule.getAppCore()
                        .getPackNamePersonal())
                .appendPath(GameModule.getAppCore().getVersionName())
                .appendPath("Game")
                .appendPath("Ranking")
                .appendQueryParameter("appKey", appCore.getAppKey())
                .appendQueryParameter("page", String.valueOf(page))
                .appendQueryParameter("gameId", gameId)
                .appendQueryParameter("accessToken", GameModule.getUser().AccessToken)
                .build().toString();
    }


    public static String startGame(String gameId) {
        // Unlike the lucky-draw calls, start and end send no appKey, only the id and the access
        // token.
        return new Uri.Builder().scheme(serverScheme())
                .encodedAuthority(serverAuthority())
                .appendPath("api")
                .appendPath(GameModule.getAppCore()
                        .getPackNamePersonal())
                .appendPath(GameModule.getAppCore().getVersionName())
                .appendPath("Game")
                .appendPath("Start")
                .appendQueryParameter("gameId", gameId)
                .appendQueryParameter("accessToken", GameModule.getUser().AccessToken)
                .build().toString();
    }

    public static String endGame(String sessionId) {
        return new Uri.Builder().scheme(serverScheme())
                .encodedAuthority(serverAuthority())
                .appendPath("api")
                .appendPath(GameModule.getAppCore()
                        .getPackNamePersonal())
                .appendPath(GameModule.getAppCore().getVersionName())
                .appendPath("Game")
                .appendPath("End")
                .appendQueryParameter("sessionId", sessionId)
                .appendQueryParameter("accessToken", GameModule.getUser().AccessToken)
                .build().toString();
    }

    public static String getGameProfile(String gameId) {
        return new Uri.Builder().scheme(serverScheme())
                .encodedAuthority(serverAuthority())
                .appendPath("api")
                .appendPath(GameModule.getAppCore()
                        .getPackNamePersonal())
                .appendPath(GameModule.getAppCore().getVersionName())
                .appendPath("Game")
                .appendPath("MyProfile")
                .appendQueryParameter("accessToken", GameModule.getUser().AccessToken)
                .appendQueryParameter("gameId", gameId)
                .build().toString();
    }

    public static String getVideoSubTitleUrl(String videoId) {
        // Lives under Post rather than Game or LuckyDraw, but shares the same root, app key and
        // token.
        return new Uri.Builder().scheme(serverScheme())
                .encodedAuthority(serverAuthority())
                .appendPath("api")
                .appendPath(GameModule.getAppCore()
                        .getPackNamePersonal())
                .appendPath(GameModule.getAppCore().getVersionName())
                .appendPath("Post")
                .appendPath("Subtitle")
                .appendQueryParameter("appKey", appCore.getAppKey())
                .appendQueryParameter("accessToken", GameModule.getUser().AccessToken)
                .appendQueryParameter("videoId", videoId)
                .build().toString();
    }

}
