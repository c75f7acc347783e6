/*
 * Keeps one App in memory, backed by default shared preferences under the key AppCache.
 */
package com.norrolor.jixiuapp.a.a;

import android.content.Context;
import android.preference.PreferenceManager;

import com.norrolor.jixiuapp.basemodule.model.App;
import com.google.gson.Gson;

public final class AppCache {

    private static App cachedApp;

    public static App getInstance(Context context) {
        Context applicationContext = context.getApplicationContext();
        // Reads preferences only while nothing is cached, so later calls return the same object.
        if(cachedApp == null) {
            cachedApp = new Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(applicationContext).getString("AppCache", ""), App.class);
        }
        return cachedApp;
    }

    public static void writeUserObj(Context context, App app) {
        // Sets memory first, then stores the object's toString text; apply saves in the
        // background.
        cachedApp = app;
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("AppCache", app.toString()).apply();
    }


}
