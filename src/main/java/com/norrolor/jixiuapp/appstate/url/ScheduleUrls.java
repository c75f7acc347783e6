/*
 * Builds the request URLs for the server's schedule and post endpoints. Each URL starts from the
 * AppCore server URL, personal pack name and version name, then adds the app key and the current
 * user's access token. AppGlobals.init must run before this class is first touched, because the
 * static baseUrl field reads AppGlobals when the class initializes. The deprecated methods join
 * raw strings, while the others use Uri.Builder, which percent-encodes path segments and query
 * values.
 */
package com.norrolor.jixiuapp.appstate.url;

import android.net.Uri;

import com.norrolor.jixiuapp.appstate.AppGlobals;

/**
 * Builds the schedule and post URLs of the server API.
 */
public final class ScheduleUrls {

    /**
     * Computed once when the class loads, so a later setAppCore call does not change it. The
     * methods call buildBaseUrl instead and so see the current AppCore.
     */
    private static String baseUrl = AppGlobals.getAppCore().getServerUrl() + AppGlobals.getAppCore().getPackNamePersonal() + "/" +
            AppGlobals.getAppCore().getVersionName();

    private static String buildBaseUrl() {
        // No separator goes between the server URL and the pack name, so the server URL must end
        // with "/". For example, server "S/", pack "P" and version "V" give "S/P/V".
        return AppGlobals.getAppCore().getServerUrl() + AppGlobals.getAppCore().getPackNamePersonal() + "/" +
                AppGlobals.getAppCore().getVersionName();
    }
    /**
     * Gives the "appKey=<key>" fragment used at the start of the query in the concatenated URLs.
     */
    private static String buildAppKeyParam() {
        return "appKey=" + AppGlobals.getAppCore().getAppKey();
    }

    @Deprecated
    public static String getPostCreateScheduleURL() {
        // This endpoint names the token parameter appAccessToken, not accessToken.
        return buildBaseUrl() + "/Post?" + buildAppKeyParam() + "&appAccessToken=" + AppGlobals.getUser().AccessToken;
    }

    @Deprecated
    public static String getScheduleForMonthURL(String Year, String Month, int offset) {
        // Year, month and offset are appended without encoding, so any reserved character in them
        // goes into the URL unchanged.
        return buildBaseUrl() + "/Schedule/ScheduleForMonth?" + buildAppKeyParam() + "&accessToken="
                + AppGlobals.getUser().AccessToken + "&month="
                + Month + "&year=" + Year + "&OffSet=" + String.valueOf(offset);
    }

    @Deprecated
    public static String getScheduleForDateURL(String date, int offset) {
        return buildBaseUrl() + "/Schedule/ScheduleForDate?" + buildAppKeyParam() + "&accessToken="
                + AppGlobals.getUser().AccessToken + "&date="
                + date + "&OffSet=" + String.valueOf(offset);
    }

    public static String getScheduleForMonthURLWithCatId(String Year, String Month, String catId, boolean isPersonal, int offset) {
        // appendPath adds each segment after the base path. An offset of -5 becomes "OffSet=-5"
        // and isPersonal becomes "true" or "false".
        Uri.Builder builder = Uri.parse(buildBaseUrl()).buildUpon();
        builder.appendPath("Schedule");
        builder.appendPath("ScheduleForMonth");
        builder.appendQueryParameter("appKey", AppGlobals.getAppCore().getAppKey());
        builder.appendQueryParameter("accessToken", AppGlobals.getUser().AccessToken);
        builder.appendQueryParameter("month", Month);
        builder.appendQueryParameter("year", Year);
        builder.appendQueryParameter("categoryId", catId);
        builder.appendQueryParameter("isPersonal", String.valueOf(isPersonal));
        builder.appendQueryParameter("OffSet", String.valueOf(offset));
        return builder.toString();
    }

    /**
     * The cardId argument is sent under the categoryId query name.
     */
    public static String getScheduleForDateURLWithCatId(String date, String cardId, boolean isPersonal, int offset) {
        Uri.Builder builder = Uri.parse(buildBaseUrl()).buildUpon();
        builder.appendPath("Schedule");
        builder.appendPath("ScheduleForDate");
        builder.appendQueryParameter("appKey", AppGlobals.getAppCore().getAppKey());
        builder.appendQueryParameter("accessToken", AppGlobals.getUser().AccessToken);
        builder.appendQueryParameter("date", date);
        builder.appendQueryParameter("categoryId", cardId);
        builder.appendQueryParameter("isPersonal", String.valueOf(isPersonal));
        builder.appendQueryParameter("OffSet", String.valueOf(offset));
        return builder.toString();
    }

    /**
     * Compiles URL with "appAccessToken" pre-installed, use this in your request object
     *
     * @return Compiled URL without categoryId
     */
    public static String getPostCreateScheduleURLwithCatId() {

        // Like the deprecated Post URL, this one names the token appAccessToken.
        Uri.Builder builder = Uri.parse(buildBaseUrl()).buildUpon();
        builder.appendPath("Post");
        builder.appendQueryParameter("appKey", AppGlobals.getAppCore().getAppKey());
        builder.appendQueryParameter("appAccessToken", AppGlobals.getUser().AccessToken);

        return builder.toString();
    }

    /**
     * Compiles URL with "accessToken" pre-installed, use this in your request object
     * @param scheduleId
     * @return compiled URL without catId
     */
    public static String getDeleteSchedule(String scheduleId) {

        // Differs from postEditSchedule only in its last path segment, Delete instead of Edit.
        Uri.Builder builder = Uri.parse(buildBaseUrl()).buildUpon();
        builder.appendPath("Schedule");
        builder.appendPath("Delete");
        builder.appendQueryParameter("appKey", AppGlobals.getAppCore().getAppKey());
        builder.appendQueryParameter("accessToken", AppGlobals.getUser().AccessToken);
        builder.appendQueryParameter("scheduleId", scheduleId);

        return builder.toString();
    }

    /**
     * Compiles URL with "accessToken" pre-installed, use this in your request object
     * @param scheduleId
     * @return compiled URL without catId
     */
    public static String postEditSchedule(String scheduleId) {

        Uri.Builder builder = Uri.parse(buildBaseUrl()).buildUpon();
        builder.appendPath("Schedule");
        builder.appendPath("Edit");
        builder.appendQueryParameter("appKey", AppGlobals.getAppCore().getAppKey());
        builder.appendQueryParameter("accessToken", AppGlobals.getUser().AccessToken);
        builder.appendQueryParameter("scheduleId", scheduleId);

        return builder.toString();
    }

    /**
     * Returns the URL for recent schedules from a given date.
     *
     * @param date the date from which we want to query for
     * @param take the value sent as the "take" parameter
     * @return compiled URL without catId
     */
    public static String GetScheduleForDateRange(String date, int take) {
        // take is sent as a decimal string, so 10 gives "take=10".
        Uri.Builder builder = Uri.parse(buildBaseUrl()).buildUpon();
        builder.appendPath("Schedule");
        builder.appendPath("ScheduleForRecently");
        builder.appendQueryParameter("appKey", AppGlobals.getAppCore().getAppKey());
        builder.appendQueryParameter("accessToken", AppGlobals.getUser().AccessToken);
        builder.appendQueryParameter("date", date);
        builder.appendQueryParameter("take", String.valueOf(take));

        return builder.toString();
    }
}
