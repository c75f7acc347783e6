/*
 * Keeps one AboutMe in memory, backed by default shared preferences under the key
 * AboutMeHandlerCache.
 */
package com.norrolor.jixiuapp.a.a;

import android.content.Context;
import android.preference.PreferenceManager;

import com.norrolor.jixiuapp.basemodule.model.AboutMe;
import com.google.gson.Gson;

public final class AboutMeCache {

    private static AboutMe cachedAboutMe;

    public static AboutMe getInstance(Context context) {
        Context applicationContext = context.getApplicationContext();
        // Preferences are read only while nothing is cached; after that, every call returns the
        // same object.
        if(cachedAboutMe == null) {
            cachedAboutMe = new Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(applicationContext).getString("AboutMeHandlerCache", ""), AboutMe.class);
        }
        return cachedAboutMe;
    }

    public static void writeUserObj(Context context, AboutMe aboutMe) {
        // Memory is updated first, then the object's toString text is saved; apply writes
        // asynchronously.
        cachedAboutMe = aboutMe;
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("AboutMeHandlerCache", aboutMe.toString()).apply();
    }


}
