/*
 * Saves the uid and token strings of a Weibo token to private shared preferences and later
 * rebuilds an Oauth2AccessToken from them.
 */
package com.umeng.weibo.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Keeps the Weibo access token of the last login, so sharing can use it later.
 */
public class AccessTokenKeeper {

    private static final String PREFERENCES = "com_weibo_sdk_android";
    private static final String KEY_UID = "uid";
    private static final String KEY_ACCESS_TOKEN = "access_token";

    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        // apply() writes to disk in the background, and a read made right after it already sees
        // the new values.
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
                .edit()
                .putString(KEY_UID, token.getUid())
                .putString(KEY_ACCESS_TOKEN, token.getToken())
                .apply();
    }

    /**
     * Returns null when no token is kept.
     */
    public static Oauth2AccessToken readAccessToken(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        // Only the token key's presence decides; if the uid key is missing, the uid reads as an
        // empty string.
        if (!pref.contains(KEY_ACCESS_TOKEN)) {
            return null;
        }
        Bundle values = new Bundle();
        values.putString(KEY_UID, pref.getString(KEY_UID, ""));
        values.putString(KEY_ACCESS_TOKEN, pref.getString(KEY_ACCESS_TOKEN, ""));
        return Oauth2AccessToken.parseAccessToken(values);
    }
}
