/*
 * Turns each profile-edit request into a job on the shared job manager and relays the job's result
 * event back to the caller's ProfileEditView through the default greenrobot EventBus. Every public
 * method calls attachListener before queueing its job. The onEventMainThread handlers then run on
 * the main thread, pass the payload to the stored view and unsubscribe, so one request gets at
 * most one reply and the next request subscribes again.
 */
package com.norrolor.jixiuapp.data.edit;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.app.UserModule;
import com.norrolor.jixiuapp.network.job.ChangePasswordJob;
import com.norrolor.jixiuapp.network.job.CountryStateJob;
import com.norrolor.jixiuapp.network.job.GetCountryJob;
import com.norrolor.jixiuapp.network.job.UpdateProfilePhotoJob;
import com.norrolor.jixiuapp.network.job.UpdateProfileJob;
import com.norrolor.jixiuapp.profile.edit.ProfileEditView;
import com.norrolor.jixiuapp.event.ProfileEvents;

import de.greenrobot.event.EventBus;

public final class ProfileUpdateInteractorImpl implements ProfileUpdateInteractor {

    /**
     * Only one view is kept, so a second request made before the first reply replaces it. The
     * first reply then goes to the second view and ends the subscription.
     */
    private ProfileEditView listener;

    @Override
    public final void updateProfile(String first_name,
                                    String last_name,
                                    String contactNumber,
                                    ProfileEditView listener
    ) {
        // Subscribing before addJob means the bus already has this subscriber by the time the job
        // can post its result.
        attachListener(listener);
        UserModule.getJobManager().addJob(new UpdateProfileJob(first_name, last_name, contactNumber));
    }

    @Override
    public final void updateProfile(String first_name,
                                    String last_name,
                                    String contactNumber,
                                    String day_of_birth,
                                    String gender,
                                    ProfileEditView listener
    ) {
        attachListener(listener);
        UserModule.getJobManager().addJob(new ChangePasswordJob(first_name, last_name, contactNumber, "", day_of_birth, gender));
    }

    @Override
    public final void updateProfileWithImage(String first_name,
                                             String last_name,
                                             String contactNumber,
                                             String imagePath,
                                             ProfileEditView listener
    ) {
        attachListener(listener);
        UserModule.getJobManager().addJob(new UpdateProfileJob(first_name, last_name, contactNumber, imagePath));
    }

    @Override
    public final void updateProfileWithImage(String first_name,
                                             String last_name,
                                             String contactNumber,
                                             String day_of_birth,
                                             String gender,
                                             String imagePath,
                                             ProfileEditView listener
    ) {
        attachListener(listener);
        UserModule.getJobManager().addJob(new ChangePasswordJob(first_name, last_name, contactNumber, day_of_birth, gender, imagePath));
    }


    @Override
    public final void updateProfile(AppUser appUser, ProfileEditView listener) {
        attachListener(listener);
        UserModule.getJobManager().addJob(new UpdateProfileJob(appUser));
    }

    @Override
    public final void updateProfile(AppUser appUser, String imagePath, ProfileEditView listener) {
        attachListener(listener);
        UserModule.getJobManager().addJob(new UpdateProfilePhotoJob(appUser, imagePath));
    }

    @Override
    public final void getCountryIdList(ProfileEditView listener) {
        attachListener(listener);
        UserModule.getJobManager().addJob(new GetCountryJob());
    }


    @Override
    public final void getStateIdList(String countryId, ProfileEditView listener) {
        attachListener(listener);
        UserModule.getJobManager().addJob(new CountryStateJob(countryId));
    }

    @Override
    public final void updatePassword(String oldPassword, String newPassword, ProfileEditView listener) {
        attachListener(listener);
        UserModule.getJobManager().addJob(new ChangePasswordJob(oldPassword, newPassword, false));
    }

    /**
     * Shared first step of every request: records the view, calls its onPrepare at once on the
     * calling thread, and subscribes. A null listener throws NullPointerException here, before any
     * job is queued.
     */
    private void attachListener(ProfileEditView listener) {
        this.listener = listener;
        listener.onPrepare();

        // greenrobot EventBus throws if the same subscriber registers twice, so this check lets a
        // new request start while an earlier one is still waiting.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * Event Handler
     */
    public final void onEventMainThread(ProfileEvents.UpdateSuccessEvent updateSuccessEvent) {
        // No handler checks a request code, so the first matching event posted by any job while
        // subscribed is taken as the reply to the current request.
        listener.onSuccessUpdate(updateSuccessEvent.getUser());
        // After this, every later event is ignored until attachListener subscribes again.
        EventBus.getDefault().unregister(this);
    }


    public final void onEventMainThread(ProfileEvents.CountryListEvent countryListEvent) {
        listener.onGetCountryList(countryListEvent.getCountryListId());
        EventBus.getDefault().unregister(this);
    }

    public final void onEventMainThread(ProfileEvents.StateListEvent stateListEvent) {
        listener.onGetStateList(stateListEvent.getStateListId());
        EventBus.getDefault().unregister(this);
    }

    public final void onEventMainThread(ExceptionEvent exceptionEvent) {
        // Any ExceptionEvent on the bus ends the current request as an error, whichever job posted
        // it. ProfileInteractorImpl, by contrast, filters these by hashCode.
        listener.onErrorUpdate(exceptionEvent.getException());
        EventBus.getDefault().unregister(this);
    }

    public final void onEventMainThread(ProfileEvents.PasswordChangedEvent event) {
        // PasswordChangedEvent has no fields, so the view is only told that the change finished.
        listener.onPasswrodChanged();
        EventBus.getDefault().unregister(this);
    }
}
