// Stands in for com.kakao.auth.KakaoAdapter of the Kakao SDK (not served by any registry).
package com.kakao.auth;

public abstract class KakaoAdapter {
    public abstract ISessionConfig getSessionConfig();

    public abstract IApplicationConfig getApplicationConfig();
}
