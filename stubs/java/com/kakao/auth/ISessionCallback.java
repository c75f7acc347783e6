// Stands in for com.kakao.auth.ISessionCallback of the Kakao SDK (not served by any registry).
package com.kakao.auth;

import com.kakao.util.exception.KakaoException;

public interface ISessionCallback {
    void onSessionOpened();

    void onSessionOpenFailed(KakaoException exception);
}
