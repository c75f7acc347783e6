/*
 * Stores the push-binding flag as a boolean in the app's private "Baidu" preferences.
 */
package com.norrolor.jixiuapp.baidu.action;

import android.content.Context;

/**
 * Remembers whether the device is bound to push.
 */
public class PushBindStore {

    private static final String PREFERENCES = "Baidu";
    private static final String BIND = "push_bind";

    public static void setBind(Context context, boolean bind) {
        // apply updates memory at once and writes to disk in the background.
        context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(BIND, bind)
                .apply();
    }
}
