/*
 * Registers this device for Baidu push and with the app's backend. register stores the application
 * context in a static field, starts the push service with the API key and re-sends any stored
 * registration id; getRegistrationId and registerWithBackend read and write that id in the private
 * "Baidu" preferences together with the app versionCode. Because the preferences and version
 * lookups go through the static appContext, register must be called before the other methods.
 * Backend registration runs on AsyncTask's thread pool, and a rejected registration clears the
 * bind flag in PushBindStore.
 */
package com.norrolor.jixiuapp.android.baiducm;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.norrolor.jixiuapp.baidu.action.PushBindStore;
import com.baidu.android.pushservice.PushManager;

// -- regist device id to server to get push notification
public final class BaiduPushRegistry {
    public static final String PROPERTY_REG_ID = "registration_id";
    private static Context appContext;

    public static void register(Context context, String apiKey) {
        appContext = context.getApplicationContext();
        PushManager.startWork(context.getApplicationContext(), 0,
                apiKey);
        // On a first launch or after an upgrade getRegistrationId returns "", so the backend call
        // receives an empty id; nothing is stored, but the background request still runs.
        registerWithBackend(context, getRegistrationId(context));
    }


    /**
     * Gets the stored registration ID, if there is one.
     * <p>
     * The ID is treated as missing when it was stored by another app version.
     *
     * @return registration ID, or empty string if there is no existing
     * registration ID.
     */
    public static String getRegistrationId(Context context) {
        final SharedPreferences prefs = getPreferences();
        String registrationId = prefs.getString(PROPERTY_REG_ID, "");
        if (TextUtils.isEmpty(registrationId)) {
            return "";
        }
        // Integer.MIN_VALUE as the default makes a missing stored version count as a mismatch for
        // any ordinary versionCode, e.g. stored 12 and current 13 also yields "".
        int registeredVersion = prefs.getInt("appVersion", Integer.MIN_VALUE);
        int currentVersion = getAppVersion();
        if (registeredVersion != currentVersion) {
            return "";
        }
        return registrationId;
    }

    /**
     * Stores the registration ID and registers it with the backend.
     */
    public static void registerWithBackend(final Context context, final String registrationId) {
        // A null context returns before anything is stored or sent.
        if (context == null) {
            return;
        }

        if (!TextUtils.isEmpty(registrationId)) {
            final SharedPreferences prefs = getPreferences();
            int appVersion = getAppVersion();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(PROPERTY_REG_ID, registrationId);
            editor.putInt("appVersion", appVersion);
            // commit writes synchronously on the calling thread, so the id and version are saved
            // before the background request starts.
            editor.commit();
        }
        // The network request runs on the shared thread pool, so several registrations started
        // close together can run at the same time.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                return registerInBackground();
            }

            private Void registerInBackground() {
                try {
                    // Only a false result clears the bind flag; an exception is printed and leaves
                    // the flag unchanged.
                    if (!DeviceRegistrar.register(context, registrationId)) {
                        PushBindStore.setBind(context, false);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    ex.getMessage();
                }
                return null;
            }

        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    /**
     * Gets the application version.
     */
    private static int getAppVersion() {
        try {
            PackageInfo packageInfo = appContext.getPackageManager()
                    .getPackageInfo(appContext.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing own package is turned into an unchecked exception that propagates to the
            // caller.
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    private static SharedPreferences getPreferences() {
        return appContext.getSharedPreferences("Baidu", Context.MODE_PRIVATE);
    }
}
