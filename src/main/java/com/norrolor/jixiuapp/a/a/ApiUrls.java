/*
 * Builds request URLs from the AppModule core settings, so AppModule.init must have run first.
 * Each URL is a base path, then an endpoint, then the appKey query parameter.
 */
package com.norrolor.jixiuapp.a.a;

import com.norrolor.jixiuapp.a.AppModule;

public final class ApiUrls {

    private static String getAppKeyParam() {
        return "appKey=" + AppModule.getAppCore().getAppKey();
    }
    /**
     * Server URL, core package name, "/", then version name.
     */
    private static String getBaseUrl() {
        return AppModule.getAppCore().getServerUrl() + AppModule.getAppCore().getPackNameCore()
                + "/" + AppModule.getAppCore().getVersionName();
    }

    public static String getAppInfo() {
        return getBaseUrl() + "/App/Info?" + getAppKeyParam();
    }

    public static String getAboutMe() {
        // Uses the personal package name instead of the core one, so this URL does not go through
        // getBaseUrl.
        String url = AppModule.getAppCore().getServerUrl() + AppModule.getAppCore().getPackNamePersonal() + "/" + AppModule.getAppCore().getVersionName();
        return url + "/About/me?" + getAppKeyParam();
    }

    public static String getNotificationHistory(String from, String to, int type) {
        // from and to are concatenated as given, without encoding, so callers must pass text that
        // is already valid in a query string.
        return getBaseUrl() +  "/pn/histories?" + getAppKeyParam() + "&from=" + from + "&to=" + to + "&Type=" + type;
    }

    public static String getNotificationDetail(int historyId) {
        return getBaseUrl() + "/pn/single?" + getAppKeyParam() + "&historyId=" + historyId;
    }

}
