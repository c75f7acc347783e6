// Stands in for com.kakao.auth.Session of the Kakao SDK (not served by any registry). A plain
// stand-in: no Kakao service is contacted and no session is cached, so the implicit opens open
// nothing. getCurrentSession throws IllegalStateException until KakaoSDK.init has run. open()
// answers the callbacks on the main thread with onSessionOpenFailed (cancelled), unless a test's own
// call setSignInAnswer(token, profile) gave the token and the profile that UserManagement.requestMe
// then answers with.
package com.kakao.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.kakao.usermgmt.response.model.UserProfile;
import com.kakao.util.exception.KakaoException;

import java.util.ArrayList;
import java.util.List;

public class Session {
    private static final Session CURRENT = new Session();
    private static String answerToken;
    private static UserProfile answerProfile;

    private final List<ISessionCallback> callbacks = new ArrayList<>();
    private String accessToken;
    private UserProfile profile;

    /** For tests: what a sign-in answers with; a null token (the default) makes it answer cancelled. */
    public static void setSignInAnswer(String accessToken, UserProfile profile) {
        answerToken = accessToken;
        answerProfile = profile;
    }

    public static Session getCurrentSession() {
        if (KakaoSDK.adapter == null) {
            throw new IllegalStateException("KakaoSDK.init has not been called");
        }
        return CURRENT;
    }

    public boolean checkAndImplicitOpen() {
        return false;
    }

    public boolean implicitOpen() {
        return false;
    }

    public boolean isOpenable() {
        return false;
    }

    public AuthType[] getAuthTypes() {
        return KakaoSDK.adapter.getSessionConfig().getAuthTypes();
    }

    public void open(AuthType authType, Activity activity) {
        final String token = answerToken;
        final UserProfile answer = answerProfile;
        new Handler(Looper.getMainLooper()).post(() -> {
            accessToken = token;
            profile = token == null ? null : answer;
            for (ISessionCallback callback : new ArrayList<>(callbacks)) {
                if (token == null) {
                    callback.onSessionOpenFailed(new KakaoException("cancelled"));
                } else {
                    callback.onSessionOpened();
                }
            }
        });
    }

    public void addCallback(ISessionCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(ISessionCallback callback) {
        callbacks.remove(callback);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /** The profile of the open session, for UserManagement.requestMe; null when none is open. */
    public UserProfile getProfile() {
        return profile;
    }
}
