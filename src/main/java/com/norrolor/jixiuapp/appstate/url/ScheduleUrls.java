package com.norrolor.jixiuapp.appstate.url;

import android.net.Uri;

import com.norrolor.jixiuapp.appstate.AppGlobals;

/**
 * Builds the schedule and post URLs of the server API.
 */
public final class ScheduleUrls {

    /**
     * Evaluated once when the class loads, so AppGlobals must be initialized before anything here
     * is first used.
     */
    private static String baseUrl = AppGlobals.getAppCore().getServerUrl() + AppGlobals.getAppCore().getPackNamePersonal() + "/" +
            AppGlobals.getAppCore().getVersionName();

    /**
     * Rebuilt on every call, so a core set later through AppGlobals.setAppCore is picked up.
     */
    private static String buildBaseUrl() {
        return AppGlobals.getAppCore().getServerUrl() + AppGlobals.getAppCore().getPackNamePersonal() + "/" +
                AppGlobals.getAppCore().getVersionName();
    }
    private static String buildAppKeyParam() {
        return "appKey=" + AppGlobals.getAppCore().getAppKey();
    }

    @Deprecated
    public static String getPostCreateScheduleURL() {
        // The token is concatenated as is, while the Uri.Builder methods below encode each value.
        return buildBaseUrl() + "/Post?" + buildAppKeyParam() + "&appAccessToken=" + AppGlobals.getUser().AccessToken;
    }

    @Deprecated
    public static String getScheduleForMonthURL(String Year, String Month, int offset) {
        // Month and year are sent exactly as given, and offset is sent as a decimal integer.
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
        // Uri.Builder encodes each path segment and query value, so ids and dates may contain
        // reserved characters.
        Uri uri = Uri.parse(buildBaseUrl());
        Uri.Builder u = uri.buildUpon();
        u.appendPath("Schedule");
        u.appendPath("ScheduleForMonth");
        u.appendQueryParameter("appKey", AppGlobals.getAppCore().getAppKey());
        u.appendQueryParameter("accessToken", AppGlobals.getUser().AccessToken);
        u.appendQueryParameter("month", Month);
        u.appendQueryParameter("year", Year);
        u.appendQueryParameter("categoryId", catId);
        // The boolean is sent as the text "true" or "false".
        u.appendQueryParameter("isPersonal", String.valueOf(isPersonal));
        u.appendQueryParameter("OffSet", String.valueOf(offset));
        return u.toString();
    }

    /**
     * cardId is sent as the categoryId parameter.
     */
    public static String getScheduleForDateURLWithCatId(String date, String cardId, boolean isPersonal, int offset) {
        Uri uri = Uri.parse(buildBaseUrl());
        Uri.Builder u = uri.buildUpon();
        u.appendPath("Schedule");
        u.appendPath("ScheduleForDate");
        u.appendQueryParameter("appKey", AppGlobals.getAppCore().getAppKey());
        u.appendQueryParameter("accessToken", AppGlobals.getUser().AccessToken);
        u.appendQueryParameter("date", date);
        u.appendQueryParameter("categoryId", cardId);
        u.appendQueryParameter("isPersonal", String.valueOf(isPersonal));
        u.appendQueryParameter("OffSet", String.valueOf(offset));
        return u.toString();
    }

    /**
     * Compiles URL with "appAccessToken" pre-installed, use this in your request object
     *
     * @return Compiled URL without categoryId
     */
    public static String getPostCreateScheduleURLwithCatId() {

        Uri uri = Uri.parse(buildBaseUrl());
        Uri.Builder u = uri.buildUpon();
        u.appendPath("Post");
        u.appendQueryParameter("appKey", AppGlobals.getAppCore().getAppKey());
        // Post creation uses appAccessToken, while the schedule endpoints use accessToken.
        u.appendQueryParameter("appAccessToken", AppGlobals.getUser().AccessToken);

        return u.toString();
    }

    /**
     * Compiles URL with "accessToken" pre-installed, use this in your request object
     * @param scheduleId
     * @return compiled URL without catId
     */
    public static String getDeleteSchedule(String scheduleId) {

        Uri uri = Uri.parse(buildBaseUrl());
        Uri.Builder u = uri.buildUpon();
        u.appendPath("Schedule");
        u.appendPath("Delete");
        u.appendQueryParameter("appKey", AppGlobals.getAppCore().getAppKey());
        u.appendQueryParameter("accessToken", AppGlobals.getUser().AccessToken);
        // scheduleId is encoded as a query value and is not part of the path.
        u.appendQueryParameter("scheduleId", scheduleId);

        return u.toString();
    }

    /**
     * Compiles URL with "accessToken" pre-installed, use this in your request object
     * @param scheduleId
     * @return compiled URL without catId
     */
    public static String postEditSchedule(String scheduleId) {

        Uri uri = Uri.parse(buildBaseUrl());
        Uri.Builder u = uri.buildUpon();
        u.appendPath("Schedule");
        u.appendPath("Edit");
        u.appendQueryParameter("appKey", AppGlobals.getAppCore().getAppKey());
        u.appendQueryParameter("accessToken", AppGlobals.getUser().AccessToken);
        u.appendQueryParameter("scheduleId", scheduleId);

        return u.toString();
    }

    /**
     * Returns the URL for recent schedules from a given date.
     *
     * @param date the date from which we want to query for
     * @param categoryBase the value sent as the "take" parameter
     * @return compiled URL without catId
     */
    public static String GetScheduleForDateRange(String date, int categoryBase) {
        Uri uri = Uri.parse(buildBaseUrl());
        Uri.Builder u = uri.buildUpon();
        u.appendPath("Schedule");
        u.appendPath("ScheduleForRecently");
        u.appendQueryParameter("appKey", AppGlobals.getAppCore().getAppKey());
        u.appendQueryParameter("accessToken", AppGlobals.getUser().AccessToken);
        u.appendQueryParameter("date", date);
        // categoryBase is sent as take; for example, 10 becomes take=10.
        u.appendQueryParameter("take", String.valueOf(categoryBase));

        return u.toString();
    }
}
