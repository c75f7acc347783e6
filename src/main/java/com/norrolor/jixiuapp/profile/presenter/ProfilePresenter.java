/*
 * Operations to load the user profile, fresh or cached, and to log out.
 */
package com.norrolor.jixiuapp.profile.presenter;

public interface ProfilePresenter {

    void getUserProfile(String id);

    void getUserProfile();

    void getUserCacheProfile();

    void logout();

}
