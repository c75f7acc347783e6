// Stands in for com.sina.weibo.sdk.auth.Oauth2AccessToken of the Sina Weibo SDK (not served by any
// registry): the token and user id of a sign-in, read from the answer's "access_token" and "uid".
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

public class Oauth2AccessToken {
    private final String token;
    private final String uid;

    private Oauth2AccessToken(String token, String uid) {
        this.token = token;
        this.uid = uid;
    }

    public static Oauth2AccessToken parseAccessToken(Bundle values) {
        return values == null ? null : new Oauth2AccessToken(values.getString("access_token"), values.getString("uid"));
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }
}
