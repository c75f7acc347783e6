package com.norrolor.exoplayer.playerhelper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * The user agent the player sends: the app's package and version plus the Android release.
 */
public final class UserAgentProvider {

    private UserAgentProvider() {
    }

    public static String getUserAgent(Context context) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "?";
        }
        return context.getPackageName() + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }
}
