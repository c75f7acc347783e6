/*
 * Keeps the user's name and email in the default SharedPreferences and the current AppUser in a
 * static field backed by the private file "USERCACHE". getInstance loads the file with Gson on
 * first use, including after resetUser. writeUserObj sets the field and writes appUser.toString(),
 * which must be JSON that loadUser can parse back. ApiUrls reads the access token from the object
 * this class returns.
 */
package com.norrolor.jixiuapp.domain.token;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.google.gson.Gson;

import java.io.IOException;

public final class UserCache {

    private final static String USERNAME = "USERNAME";
    private final static String USEREMAIL = "USEREMAIL";
    private static AppUser user;

    public static void setUserName(Context context, String name) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(USERNAME, name);
        editor.apply();
    }

    public static String getUserName(Context context) {
        String userName;
        // The getters return "" for a null context or a missing key; the setters need a non-null
        // context.
        if (context != null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            userName = preferences.getString(USERNAME, "");
        } else {
            userName = "";
        }
        return userName;
    }

    public static void setUserEmail(Context context, String email) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(USEREMAIL, email);
        editor.apply();
    }

    public static String getUserEmail(Context context) {
        String userEmail;
        if (context != null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            userEmail = preferences.getString(USEREMAIL, "");
        } else {
            userEmail = "";
        }
        return userEmail;
    }

    public static AppUser getInstance(Context context) {
        // The application context is used only to resolve the file path; it is not stored.
        context = context.getApplicationContext();
        if (user == null) {
            user = loadUser(context);
        }
        return user;
    }

    public static void resetUser() {
        // Clears memory only. The file remains, so the next getInstance reloads the last user
        // written by writeUserObj.
        user = null;
    }

    public static void writeUserObj(Context context, AppUser appUser) {
        // Memory is updated before the write, so if the write fails getInstance still returns
        // appUser until resetUser.
        UserCache.user = appUser;
        try {
            FileUtils.writeFile(context.getFileStreamPath("USERCACHE"), appUser.toString());
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    private static AppUser loadUser(Context context) {
        String userJson = "";
        try {
            userJson = FileUtils.readFile(context.getFileStreamPath("USERCACHE"));
        } catch (IOException ignored) {

        }
        return new Gson().fromJson(userJson, AppUser.class);
    }

}
