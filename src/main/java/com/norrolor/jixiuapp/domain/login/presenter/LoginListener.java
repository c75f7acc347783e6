/*
 * Callbacks a login task uses to report email or password errors, the start of a login attempt,
 * and its success or failure.
 */
package com.norrolor.jixiuapp.domain.login.presenter;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.MyException;

public interface LoginListener {

    void onEmailError(String error);

    void onPasswordError(String error);

    void onPrepareLogin();

    void onSuccessLogin(AppUser appUser);

    void onFailureLogin(MyException exception);

}
