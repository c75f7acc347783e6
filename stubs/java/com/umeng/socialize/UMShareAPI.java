// Stands in for com.umeng.socialize.UMShareAPI of the Umeng share SDK (not served by any registry).
// A plain stand-in: no platform is contacted. A sign-in (doOauthVerify) and the profile request
// (getPlatformInfo) answer on the main thread with onCancel, unless a test's own call
// setSignInAnswer(data) gave the map to answer with (e.g. access_token, uid and the profile fields);
// deleteOauth completes.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static Map<String, String> signInAnswer;

    /** For tests: the data a sign-in answers with; null (the default) makes it answer cancelled. */
    public static void setSignInAnswer(Map<String, String> data) {
        signInAnswer = data;
    }

    public static UMShareAPI get(Context context) {
        com.umeng.socialize.utils.c_2.context = context;
        return INSTANCE;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_AUTHORIZE, listener, signInAnswer);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_GET_PROFILE, listener, signInAnswer);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_DELETE, listener, new HashMap<String, String>());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static void answer(final SHARE_MEDIA platform, final int action, final UMAuthListener listener, Map<String, String> data) {
        final Map<String, String> copy = data == null ? null : new HashMap<>(data);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (copy == null) {
                listener.onCancel(platform, action);
            } else {
                listener.onComplete(platform, action, copy);
            }
        });
    }
}
