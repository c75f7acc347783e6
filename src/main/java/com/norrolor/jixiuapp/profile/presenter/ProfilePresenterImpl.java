/*
 * Loads, caches and logs out the user profile through a ProfileInteractorImpl. It passes itself as
 * the listener, so replies land in its own ProfileView methods and are relayed to the screen's
 * view. The view field may be null. Only getUserProfile(), onSuccessGetUserInfo and setError check
 * for null, so the other methods need a view.
 */
package com.norrolor.jixiuapp.profile.presenter;

import com.norrolor.jixiuapp.data.profile.ProfileInteractor;
import com.norrolor.jixiuapp.data.profile.ProfileInteractorImpl;
import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.MyException;

public final class ProfilePresenterImpl implements ProfileView , ProfilePresenter{

    /**
     * Fully qualified because this class also implements the presenter package's ProfileView,
     * which has the same simple name.
     */
    private com.norrolor.jixiuapp.profile.view.ProfileView view;

    private ProfileInteractor repository;

    public ProfilePresenterImpl(com.norrolor.jixiuapp.profile.view.ProfileView view) {
        this.view = view;
        repository = new ProfileInteractorImpl();
    }

    @Override
    public final void getUserCacheProfile() {
        // No progress is shown here: the cached user comes back through getCacheProfile, which
        // does not touch the progress indicator.
        repository.getCacheUserProfile(ProfilePresenterImpl.this);
    }

    @Override
    public final void logout() {
        view.showProgress();
        repository.logout(ProfilePresenterImpl.this);
    }

    @Override
    public final void getUserProfile(String id) {
        view.showProgress();
        repository.getUserProfile(id, ProfilePresenterImpl.this);
    }

    @Override
    public final void getUserProfile() {
        // The schedule screen refreshes the cached user through a presenter without a view.
        if (view != null) view.showProgress();
        repository.getUserProfile(ProfilePresenterImpl.this);
    }

    @Override
    public final void onLogoutSuccess() {
        view.logoutSuccess();
        view.hideProgress();
    }

    @Override
    public final void onSuccessGetUserInfo(AppUser user) {
        if (view == null) return;
        view.hideProgress();
        view.getUserProfile(user);
    }

    @Override
    public final void onFailureGetUserInfo(MyException e) {
        view.hideProgress();
        view.showError(e);
    }

    @Override
    public final void getCacheProfile(AppUser user) {
        view.getUserCacheProfile(user);
    }

    @Override
    public final void setError(MyException e) {
        if (view == null) return;
        view.showError(e);
        view.hideProgress();
    }

}
