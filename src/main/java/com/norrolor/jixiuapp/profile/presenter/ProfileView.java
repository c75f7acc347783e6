/*
 * Listener for profile interactor replies: user info success or failure, general errors, logout
 * completion and the cached user.
 */
package com.norrolor.jixiuapp.profile.presenter;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.MyException;

public interface ProfileView {

    void onFailureGetUserInfo(MyException e);

    void onSuccessGetUserInfo(AppUser user);

    void setError(MyException e);

    void onLogoutSuccess();

    void getCacheProfile(AppUser user);

}
