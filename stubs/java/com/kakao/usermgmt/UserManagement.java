// Stands in for com.kakao.usermgmt.UserManagement of the Kakao SDK (not served by any registry). A
// plain stand-in: requestMe answers on the main thread with the open session's profile, or with
// onSessionClosed when no session is open.
package com.kakao.usermgmt;

import android.os.Handler;
import android.os.Looper;

import com.kakao.auth.ErrorResult;
import com.kakao.auth.Session;
import com.kakao.usermgmt.callback.MeResponseCallback;
import com.kakao.usermgmt.response.model.UserProfile;

public class UserManagement {
    public static void requestMe(final MeResponseCallback callback) {
        final UserProfile profile = Session.getCurrentSession().getProfile();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (profile == null) {
                callback.onSessionClosed(new ErrorResult(-1));
            } else {
                callback.onSuccess(profile);
            }
        });
    }
}
