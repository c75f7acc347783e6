// Stands in for com.kakao.usermgmt.callback.MeResponseCallback of the Kakao SDK (not served by any registry).
package com.kakao.usermgmt.callback;

import com.kakao.auth.ErrorResult;
import com.kakao.usermgmt.response.model.UserProfile;

public abstract class MeResponseCallback {
    public abstract void onSessionClosed(ErrorResult errorResult);

    public abstract void onNotSignedUp();

    public abstract void onFailure(ErrorResult errorResult);

    public abstract void onSuccess(UserProfile result);
}
