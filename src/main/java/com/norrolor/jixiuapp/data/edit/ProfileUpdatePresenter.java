/*
 * Starts a profile update job for a request code and reports its outcome to an UpdateCallback,
 * listening on the event bus only while that job is pending.
 */
package com.norrolor.jixiuapp.data.edit;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.util2.EventSubscriber;
import com.norrolor.jixiuapp.app.UserModule;
import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.jixiuapp.network.job.UpdateProfileJob;
import com.norrolor.jixiuapp.profile.edit.UpdateCallbackHolder;
import com.norrolor.jixiuapp.event.ProfileEvents;

public final class ProfileUpdatePresenter extends EventSubscriber implements ProfileUpdateModule.ProfileEditCallback {

    private UpdateCallbackHolder.UpdateCallback view;

    @Override
    public final void update(int requestCode, UpdateCallbackHolder.UpdateCallback callback) {
        view = callback;
        EventBusHelper.register(this);
        // Registration is done before addJob so that the presenter is listening when the job posts
        // its result.
        UserModule.getJobManager().addJob(new UpdateProfileJob(UpdateProfileJob.Mode.DUMMY.ordinal(), requestCode));
    }

    @Override
    public final void onStart() {}

    @Override
    public final void onStop() {}

    /* EventBus */
    @Override
    public final void onEventMainThread(ExceptionEvent event) {
        super.onEventMainThread(event);
        view.setError(event.getException());
        EventBusHelper.unregister(this);
    }

    public final void onEventMainThread(ProfileEvents.UpdateSuccessEvent updateSuccessEvent) {
        // UpdateSuccessEvent has no request code, so any success posted while subscribed completes
        // this update.
        view.success();
        EventBusHelper.unregister(this);
    }
}
