/*
 * Builds the request URLs for the check-in endpoints from the app core's server address, personal
 * package name and version, then the endpoint path and query parameters. Each call reads
 * CheckinModule afresh, so the module must be initialised first. The app core and user values in
 * place at that moment are used.
 */
package com.norrolor.jixiuapp.checkin.url;

import com.norrolor.jixiuapp.checkin.CheckinModule;

public final class CheckinUrls {

    /**
     * The server URL and package name are joined directly, with a slash added only before the
     * version name.
     */
    private static String buildBaseUrl() {
        return CheckinModule.getAppCore().getServerUrl() + CheckinModule.getAppCore().getPackNamePersonal() +
                "/" + CheckinModule.getAppCore().getVersionName();
    }

    /**
     * Always the first query parameter, so later parameters start with an ampersand.
     */
    private static String appKeyParam() {
        return "appKey=" + CheckinModule.getAppCore().getAppKey();
    }

    public static String getCheckInMyConsecutiveList() {
        return new StringBuilder()
                .append(buildBaseUrl())
                .append("/Checkin/MyConsecutiveCheckIn?")
                .append(appKeyParam())
                .append("&accessToken=" + CheckinModule.getUser().AccessToken)
                .toString();
    }

    public static String getCheckInMyConsecutiveListByMonth(String month, String year) {
        return new StringBuilder()
                .append(buildBaseUrl())
                .append("/Checkin/MyCheckInList?")
                .append(appKeyParam())
                .append("&accessToken=" + CheckinModule.getUser().AccessToken)
                .append("&month=" + month)
                .append("&year=" + year)
                .toString();
    }

    /**
     * date must not be null because isEmpty is called on it. A non-empty date is appended
     * unchanged as the last parameter, and an empty one leaves the date parameter out.
     */
    public static String getCheckinURL(String date) {

        return date.isEmpty() ?
                new StringBuilder()
                        .append(buildBaseUrl())
                        .append("/Checkin/Post?")
                        .append(appKeyParam())
                        .append("&accessToken=" + CheckinModule.getUser().AccessToken)
                        .toString() :
                new StringBuilder()
                        .append(buildBaseUrl())
                        .append("/Checkin/Post?")
                        .append(appKeyParam())
                        .append("&accessToken=" + CheckinModule.getUser().AccessToken)
                        .append("&date=" + date)
                        .toString();
    }

}
