/*
 * Connects a login view to a login service: each view request goes to the service with this object
 * as the listener, and each listener callback becomes a view update. Email logins show progress
 * only when the service calls onPrepareLogin, while OAuth logins show it right after the request
 * is handed off. Success and failure both hide progress before the view gets the result.
 */
package com.norrolor.jixiuapp.domain.login.presenter;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.OAuthInfo;
import com.norrolor.jixiuapp.service.task.login.LoginService;
import com.norrolor.jixiuapp.domain.view.login.LoginView;

public final class LoginPresenterImpl implements LoginPresenter, LoginListener {

    private LoginView view;
    private LoginService model;

    // ============================================ Constructor and Initializer =================================================

    public LoginPresenterImpl(final LoginView view) {

	this.view = view;
	// The service is created here, so each presenter has its own service instance.
	this.model = new com.norrolor.jixiuapp.service.task.login.LoginPresenter();
    }



    // ============================================ PUBLIC METHODS   ======================================================

    @Override
    public final void validateCredentials(final String email, final String password) {

	model.login(email, password , this);
    }

    @Override
    public final void oAuthLogin(final OAuthInfo oAuthInfo, final int resTypeId) {

	// Unlike the email path, progress is shown here rather than waiting for onPrepareLogin.
	model.oAuthLogin(oAuthInfo, resTypeId, this);
	view.showProgressDialog();
    }

    @Override
    public final void onEmailError(final String error) {

	view.setEmailError(error);
    }

    @Override
    public final void onPasswordError(final String error) {

	view.setPasswordError(error);
    }

    @Override
    public final void onPrepareLogin() {

	view.showProgressDialog();
    }

    @Override
    public final void onSuccessLogin(final AppUser appUser) {

	view.hideProgressDialog();
	view.loginSuccess(appUser);
    }

    @Override
    public final void onFailureLogin(final MyException exception) {

	view.hideProgressDialog();
	view.loginFailure(exception);
    }

}
