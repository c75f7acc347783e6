/*
 * Declares profile loading by email or for the current user, logout, and an immediate read of the
 * cached profile.
 */
package com.norrolor.jixiuapp.data.profile;

import com.norrolor.jixiuapp.profile.presenter.ProfileView;

public interface ProfileInteractor {
    void getUserProfile(String email, ProfileView listener);
    void getUserProfile(ProfileView listener);
    void logout(ProfileView listener);
    void getCacheUserProfile(ProfileView listener);
}
