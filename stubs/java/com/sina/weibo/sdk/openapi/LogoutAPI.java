// Stands in for com.sina.weibo.sdk.openapi.LogoutAPI of the Sina Weibo SDK (not served by any
// registry). A plain stand-in: the logout is accepted; no Weibo service is contacted and the
// listener gets no answer.
package com.sina.weibo.sdk.openapi;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;

public class LogoutAPI {
    public LogoutAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
    }

    public void logout(RequestListener listener) {
    }
}
