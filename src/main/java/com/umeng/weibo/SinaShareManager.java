/*
 * Sends an image to Weibo through the share API, using a token from a login or from stored
 * preferences. initSinaInfo must run first, since setShareData uses the API object it creates.
 * SinaAuthManager feeds the token in through initOauthAccessToken after a login. setShareData
 * wraps the bitmap in a multi-message request and sends it with that token. setHandleWeiboResponse
 * passes responses that return to an activity on to the API. The two bitmap helpers download an
 * image over HTTP and give null on failure.
 */
package com.umeng.weibo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.umeng.weibo.auth.AccessTokenKeeper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class SinaShareManager {
    private static IWeiboShareAPI weiboShareAPI = null;
    private static AuthInfo authInfo;
    private static WeiboMultiMessage multiMessage;
    private static Oauth2AccessToken accessToken;

    private static Bitmap shareBitmap;

    public static void initSinaInfo(Context context, AuthInfo info) {

        authInfo = info;
        // The share API is built from the AuthInfo's app key and registered right away, before any
        // request is sent.
        weiboShareAPI = WeiboShareSDK.createWeiboAPI(context, authInfo.getAppKey());
        weiboShareAPI.registerApp();

    }

    public static void initOauthAccessToken(Oauth2AccessToken token) {
        accessToken = token;
    }

    /**
     * Builds a request whose message carries only an image and sends it when a token can be found.
     */
    public static void setShareData(String title, String content, Bitmap bitmap, Activity activity, String imgURL) {

        shareBitmap = bitmap;
        multiMessage = new WeiboMultiMessage();

        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(shareBitmap);
        multiMessage.imageObject = imageObject;

        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // The transaction string is the current time in milliseconds, so each request gets a
        // distinct id unless two are made in the same millisecond.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = multiMessage;

        // Falls back to the token stored by AccessTokenKeeper when no login in this process has
        // supplied one. The stored value then stays cached in the static field for later shares.
        if (accessToken == null)
            accessToken = AccessTokenKeeper.readAccessToken(activity);

        // With no token at all, nothing is sent and only a toast is shown.
        if (accessToken == null)
            Toast.makeText(activity, "mAuth is null", Toast.LENGTH_SHORT).show();
        else {

            Toast.makeText(activity, "mAuth is not null", Toast.LENGTH_SHORT).show();

            new StringBuilder().append("Requet - ").append(request.toString());
            new StringBuilder().append("Token - ").append(accessToken.getToken());

            // Sends with the current AuthInfo and the token string. The listener receives the
            // outcome of any authorization that the send starts.
            weiboShareAPI.sendRequest(activity, request, authInfo, accessToken.getToken(), new WeiboAuthListener() {
                @Override
                public void onWeiboException(WeiboException e) {
                    new StringBuilder().append("WeiboException - ").append(e.getMessage());

                }

                @Override
                public void onComplete(Bundle bundle) {
                    new StringBuilder().append("onComplete").append(bundle.toString());

                    Oauth2AccessToken newToken = Oauth2AccessToken.parseAccessToken(bundle);
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    public static IWeiboShareAPI getWeiboShareAPI() {
        return weiboShareAPI;
    }

    public static void setHandleWeiboResponse(Intent intent) {

        // Does nothing when the intent is null or initSinaInfo has not run yet.
        if (intent != null && weiboShareAPI != null)
            weiboShareAPI.handleWeiboResponse(intent, responseListener);
    }

    private static IWeiboHandler.Response responseListener = new IWeiboHandler.Response() {
        @Override
        public void onResponse(BaseResponse baseResp) {

        }
    };

    private AsyncTask task = new AsyncTask() {
        @Override
        protected Object doInBackground(Object[] params) {
            return null;
        }
    };


    /**
     * Opens a connection and decodes the whole stream into a bitmap. An IOException gives null,
     * and BitmapFactory also returns null for data it cannot decode.
     */
    public static Bitmap getBitmapFromURL(String src) {
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            return BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Downloads a fixed image. Any exception is swallowed, and null is returned in its place.
     */
    public static Bitmap getBitmp() {
        Bitmap bitmap = null;
        String imageURL = "http://cdn2-b.examiner.com/sites/default/files/styles/image_content_width/hash/58/42/1331602264_tornado.jpg";
        try {
            URL url = new URL(imageURL);
            InputStream in = url.openConnection().getInputStream();
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {

        }

        return bitmap;
    }


}
