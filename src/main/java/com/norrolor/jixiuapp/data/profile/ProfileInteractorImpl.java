/*
 * Loads a user profile, logs out, or reads the cached profile for a ProfileView. The asynchronous
 * calls tag their job with this object's hashCode and subscribe to the default EventBus. Each
 * handler acts only on events carrying that same code, hands the result to the stored view and
 * unsubscribes.
 */
package com.norrolor.jixiuapp.data.profile;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.app.UserModule;
import com.norrolor.jixiuapp.domain.token.UserCache;
import com.norrolor.jixiuapp.network.job.LogoutJob;
import com.norrolor.jixiuapp.network.job.UserProfileJob;
import com.norrolor.jixiuapp.event.ProfileEvents;
import com.norrolor.jixiuapp.profile.presenter.ProfileView;

import de.greenrobot.event.EventBus;

public final class ProfileInteractorImpl implements ProfileInteractor {

    /**
     * Holds the view of the latest call, including getCacheUserProfile, so a pending reply goes to
     * whichever view was set last.
     */
    private ProfileView listener;

    @Override
    public final void getUserProfile(String email, ProfileView listener) {

        this.listener = listener;

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // hashCode serves as the request code that the handlers below compare with getHashCode on
        // each event.
        UserModule.getJobManager().addJob(new UserProfileJob(email, this.hashCode()));
    }

    @Override
    public final void getUserProfile(final ProfileView listener) {

        this.listener = listener;

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        UserModule.getJobManager().addJob(new UserProfileJob(this.hashCode()));
    }

    @Override
    public final void logout(ProfileView listener)
    {
        this.listener = listener;

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        UserModule.getJobManager().addJob(new LogoutJob(this.hashCode()));
    }

    @Override
    public final void getCacheUserProfile(ProfileView listener) {

        this.listener = listener;

        // Reads the cache and calls back at once on the calling thread, with no job and no bus
        // subscription.
        listener.getCacheProfile(UserCache.getInstance(UserModule.getContext()));
    }

    /**
     * Event Handler
     */
    public final void onEventMainThread(ProfileEvents.ProfileLoadedEvent profileLoadedEvent) {
        // An event with another request code is ignored and the subscription stays in place,
        // waiting for a matching one.
        if (profileLoadedEvent.getHashCode() == this.hashCode()) {
            listener.onSuccessGetUserInfo(profileLoadedEvent.getUser());
            EventBus.getDefault().unregister(this);
        }
    }

    public final void onEventMainThread(ProfileEvents.LogoutEvent logoutEvent) {

        if (logoutEvent.getHashCode() == this.hashCode()) {

            listener.onLogoutSuccess();
            EventBus.getDefault().unregister(this);
        }
    }

    public final void onEventMainThread(ExceptionEvent exceptionEvent){
        if(exceptionEvent.getHashCode() == this.hashCode()) {
            listener.setError(exceptionEvent.getException());
            EventBus.getDefault().unregister(this);
        }
    }
}
