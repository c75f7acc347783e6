/*
 * Loads the app user through a LoadAppUserTask on the job manager and receives the outcome as
 * EventBus events. It tags the job with its own hashCode() and ignores events with another hash,
 * so several presenters can share the bus. Events arrive only between onStart and onStop, which
 * register and unregister it, and getAppUser must have set the view before a matching event
 * arrives.
 */
package com.norrolor.jixiuapp.user.presenter;

import com.norrolor.jixiuapp.app.UserModule;
import com.norrolor.jixiuapp.user.event.AppUserEvent;
import com.norrolor.jixiuapp.job.user.LoadAppUserTask;
import com.norrolor.jixiuapp.ui.user.AppUserView;
import com.norrolor.jixiuapp.basemodule.util2.EventSubscriber;
import com.norrolor.jixiuapp.basemodule.util2.LifecycleListener;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;

import de.greenrobot.event.EventBus;

public final class AppUserPresenter extends EventSubscriber implements LifecycleListener{

    private AppUserView view;

    public final void getAppUser(AppUserView view) {
        this.view = view;
        this.view.showProgress();
        UserModule.getJobManager().addJob(new LoadAppUserTask(hashCode()));
    }


    /**
     * EventBus calls this on the main thread for every AppUserEvent posted while registered. Only
     * the reply to this presenter's own job reaches the view, which getAppUser has set.
     */
    public final void onEventMainThread(AppUserEvent event) {
        if(event.getHashCode()==hashCode()) {
            view.getAppUser(event.getAppUser());
            view.hideProgress();
        }
    }

    @Override
    public final void onEventMainThread(ExceptionEvent event) {
        // A failure of this presenter's job comes back as an ExceptionEvent with the same hash;
        // the view gets the exception, and progress is hidden.
        if(event.getHashCode()==hashCode()) {
            view.onError(event.getException());
            view.hideProgress();
        }
    }

    @Override
    public final void onStart() {
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
    }
}
