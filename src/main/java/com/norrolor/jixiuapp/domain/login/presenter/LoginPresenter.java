/*
 * Entry points for logging in with email and password, or with OAuth data and a resource type id.
 */
package com.norrolor.jixiuapp.domain.login.presenter;

import com.norrolor.jixiuapp.basemodule.model.OAuthInfo;

public interface LoginPresenter {
    void validateCredentials(String email, String password);

    void oAuthLogin(OAuthInfo oAuthInfo, int resTypeId);
}
