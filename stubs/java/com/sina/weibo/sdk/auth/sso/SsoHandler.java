// Stands in for com.sina.weibo.sdk.auth.sso.SsoHandler of the Sina Weibo SDK (not served by any
// registry). A plain stand-in: no Weibo client is contacted. authorize answers on the main thread
// with onCancel, unless a test's own call setAuthorizeAnswer(values) gave the values to answer
// with ("access_token" and "uid").
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {
    private static Bundle authorizeAnswer;

    /** For tests: the values a sign-in answers with; null (the default) makes it answer cancelled. */
    public static void setAuthorizeAnswer(Bundle values) {
        authorizeAnswer = values;
    }

    public SsoHandler(Activity activity, AuthInfo authInfo) {
    }

    public void authorize(final WeiboAuthListener listener) {
        final Bundle values = authorizeAnswer == null ? null : new Bundle(authorizeAnswer);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (values == null) {
                listener.onCancel();
            } else {
                listener.onComplete(values);
            }
        });
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
