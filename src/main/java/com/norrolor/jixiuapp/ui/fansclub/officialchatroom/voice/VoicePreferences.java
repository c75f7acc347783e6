/*
 * Stores and reads the user's wallet quantity as an int in the default SharedPreferences under
 * QUANTITY; VoiceController reads it.
 */
package com.norrolor.jixiuapp.ui.fansclub.officialchatroom.voice;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class VoicePreferences {

    public static final String QUANTITY_KEY = "QUANTITY";

    public static void setUserWalletProductSingle(Context context, int quantity) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(QUANTITY_KEY, quantity);
        // apply writes to disk in the background, while reads through the same preferences see the
        // new value at once.
        editor.apply();
    }

    public static int getUserWalletProductSingle(Context context) {
        // A null context and a missing value both give 0, which blocks recording for non-owners.
        if (context != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            return prefs.getInt(QUANTITY_KEY, 0);
        }
        return 0;
    }
}
