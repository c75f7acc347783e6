/*
 * Contract for starting an email-and-password or OAuth login whose outcome is reported to a
 * LoginListener.
 */
package com.norrolor.jixiuapp.service.task.login;

import com.norrolor.jixiuapp.domain.login.presenter.LoginListener;
import com.norrolor.jixiuapp.basemodule.model.OAuthInfo;

public interface LoginService {
	void login(String email, String password, LoginListener listener);

	void oAuthLogin(OAuthInfo info, int oAuthType, LoginListener listener);
}
