/*
 * Callbacks a login screen implements so that login logic can show or hide a progress dialog,
 * deliver the signed-in user or the failure, and flag errors on the email and password fields.
 */
package com.norrolor.jixiuapp.domain.view.login;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.MyException;

public interface LoginView {
	void showProgressDialog();

	void hideProgressDialog();

	void loginSuccess(AppUser user);

	void loginFailure(MyException myException);

	void setEmailError(String error);

	void setPasswordError(String error);
}
