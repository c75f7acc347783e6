/*
 * Runs Weibo single sign-on for an activity and keeps the result in static fields shared by every
 * caller. initSinaInfo must run first, because Login and Logout both read the stored AuthInfo. On
 * success the token is saved through AccessTokenKeeper and handed to SinaShareManager, and a
 * FetchUserInfoJob is queued. The user info reaches the registered subscriber as an EventBus
 * event, not through AuthCallback. Only errors and cancellation go to the callback.
 */
package com.umeng.weibo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.LogoutAPI;
import com.sina.weibo.sdk.utils.LogUtil;
import com.umeng.SdkContext;
import com.umeng.weibo.auth.AccessTokenKeeper;
import com.umeng.weibo.job.FetchUserInfoJob;

import de.greenrobot.event.EventBus;

public final class SinaAuthManager {

    private static AuthInfo authInfo;
    private static Oauth2AccessToken accessToken;
    private static SsoHandler ssoHandler;
    private static AuthCallback callback;
    private static String appKey;
    private static Context context;
    private static Object subscriber;


    public static void initSinaInfo(String key, AuthInfo info){
        appKey = key;
        authInfo = info;
    }

    /**
     * Event 防止重複註冊
     */
    public static void Login(Activity activity, Object observer,AuthCallback authCallback) {
        callback = authCallback;
        subscriber = observer;
        // Keeps the application context rather than the activity, because the auth listener uses
        // it later to persist the token.
        context = activity.getApplicationContext();

        if (!EventBus.getDefault().isRegistered(subscriber)) {
            // The subscriber stays registered after login; nothing in this class unregisters it.
            EventBus.getDefault().register(subscriber);
        }

        LogUtil.enableLog();
        // A new handler is built for each login and kept in a static field so getSsoHander can
        // return it.
        ssoHandler = new SsoHandler(activity, authInfo);
        ssoHandler.authorize(authListener);
    }

    public static void Logout(Context context){
        // Uses the token from the last successful login, which stays null until one completes.
        LogoutAPI logoutApi = new LogoutAPI(context,authInfo.getAppKey(),accessToken);
        logoutApi.logout(requestListener);
    }

    private static WeiboAuthListener authListener = new WeiboAuthListener() {
        @Override
        public void onComplete(Bundle values) {
            // 从 Bundle 中解析 Token
            accessToken = Oauth2AccessToken.parseAccessToken(values);
            // The token is stored and shared with the share manager before the fetch is queued, so
            // a later share can find it even if the fetch fails.
            AccessTokenKeeper.writeAccessToken(context, accessToken);
            SinaShareManager.initOauthAccessToken(accessToken);

            // The request runs on the SDK job queue, and its response comes back as a
            // UserInfoEvent on EventBus.
            SdkContext.getJobManager().addJob(new FetchUserInfoJob(accessToken.getToken(), accessToken.getUid()));

        }

        @Override
        public void onWeiboException(WeiboException e) {
            // The callback is null when Login was given none, and then errors are dropped.
            if(callback != null)
                callback.onException(e);
        }

        @Override
        public void onCancel() {
            if(callback != null)
                callback.onCancel();
        }
    };

    private static RequestListener requestListener = new RequestListener() {
        @Override
        public void onComplete(String s) {

        }

        @Override
        public void onWeiboException(WeiboException e) {

        }
    };

    public static SsoHandler getSsoHander() {
        return ssoHandler;
    }

    public static Oauth2AccessToken getAuthAccessToken() {
        return accessToken;
    }

    public static AuthInfo getAuthInfo(){
        return authInfo;
    }

    public interface AuthCallback{
        void onException(WeiboException e);
        void onCancel();
    }
}
