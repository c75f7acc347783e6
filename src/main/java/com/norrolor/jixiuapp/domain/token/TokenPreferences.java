/*
 * Stores three kinds of token, under "ACCESSTOKEN", "APP_ACCESSTOKEN" and "USER_ACCESSTOKEN", plus
 * the loginType flag, in the default SharedPreferences. The token getters return "" when a token
 * is missing, and the Exist checks treat empty as absent. getToken returns the user token when one
 * exists and otherwise the plain access token. Writes use apply, which changes the in-memory
 * preferences at once and saves to disk in the background.
 */
package com.norrolor.jixiuapp.domain.token;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

public final class TokenPreferences {

    public final static String ACCESSTOKEN = "accessToken";
    public final static String APPACCESSTOKEN = "appAccessToken";


    public static void setAccessToken(Context context, String token) {
        // A null context makes this call do nothing, and getAccessToken then returns "".
        if (context != null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("ACCESSTOKEN", token);
            editor.apply();
        }
    }

    public static String getAccessToken(Context context) {
        String accessToken;
        if (context != null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            accessToken = preferences.getString("ACCESSTOKEN", "");
        } else {
            accessToken = "";
        }
        return accessToken;
    }

    /**
     * This pair uses the context directly, so callers must pass a non-null one.
     */
    public static void setAppAccessToken(Context context, String token) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("APP_ACCESSTOKEN", token);
        editor.apply();
    }

    public static String getAppAccessToken(Context context) {

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString("APP_ACCESSTOKEN", "");
    }

    public static boolean isAppAccessTokenExist(Context context) {
        return !TextUtils.isEmpty(getAppAccessToken(context));
    }

    public static boolean isAccessTokenExist(Context context) {
        return !TextUtils.isEmpty(getAccessToken(context));
    }



    //User Access TOken
    private final static String USER_ACCESSTOKEN = "USER_ACCESSTOKEN";

    /**
     * Needs a non-null context, whereas getUserAccessToken returns "" when the context is null.
     */
    public static void setUserAccessToken(Context context, String token) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(USER_ACCESSTOKEN, token);
            editor.apply();
    }

    public static String getUserAccessToken(Context context) {
        String accessToken;
        if (context != null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            accessToken = preferences.getString(USER_ACCESSTOKEN, "");
        } else {
            accessToken = "";
        }
        return accessToken;
    }

    public static boolean isUserAccessTokenExist(Context context) {
        return !TextUtils.isEmpty(getUserAccessToken(context));
    }


    public final static String LOGIN_TYPE = "loginType";

    public static void setUserIsLoggedInByEmail(Context context, boolean isUserUsingEmail) {
        if (context != null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(LOGIN_TYPE, isUserUsingEmail);
            editor.apply();
        }
    }

    public static boolean userIsLoggedInByEmail(Context context) {
        // Defaults to true, so an unset flag or a null context reads as logged in by email.
        boolean isUserUsingEmail = true;
        if (context != null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            isUserUsingEmail = preferences.getBoolean(LOGIN_TYPE, isUserUsingEmail);
        }

        return isUserUsingEmail;
    }

    public static String getToken(Context context){
        String accessToken;

        // With user token "u1" and access token "a1" this returns "u1". If the user token is empty
        // it returns "a1", and with neither set it returns "".
        if(isUserAccessTokenExist(context)){
            accessToken = getUserAccessToken(context);
        }else{
            accessToken = getAccessToken(context);
        }

        return accessToken;
    }

}
