/*
 * Fetches app version info through a job and hands either the result or an error to one view. It
 * registers on EventBus for each request and unregisters after the first AppEvent or
 * ExceptionEvent that carries its hash code.
 */
package com.norrolor.jixiuapp.core.presenter;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.a.AppModule;
import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.jixiuapp.a.b.AppEvent;
import com.norrolor.jixiuapp.a.c.AppInfoJob;
import com.norrolor.jixiuapp.core.view.ViewContracts.AppInfoView;

/**
 * The presenter for getting the app version info
 *
 */
final public class AppInfoPresenter extends ExceptionEvent implements PresenterContracts.AppInfoPresenterContract {

    private AppInfoView appInfoView;

    @Override
    public void getAppInfo(AppInfoView view) {
        EventBusHelper.register(this);
        this.appInfoView = view;
        // With no job manager nothing is queued, but the presenter stays registered until a
        // matching event arrives.
        if (AppModule.getJobManager() != null) {
            AppModule.getJobManager().addJob(new AppInfoJob(hashCode()));
        }
    }

    public void onEventMainThread(AppEvent event) {
        if (event.getHashCode() == hashCode()) {
            if (appInfoView != null) appInfoView.setAppinfo(event.getApp());
            EventBusHelper.unregister(this);
        }
    }

    /**
     * Ends the subscription just as a success does, so a later getAppInfo call registers again.
     */
    public void onEventMainThread(ExceptionEvent event) {
        if (event.getHashCode() == hashCode()) {
            if (appInfoView != null) appInfoView.setError(event.getException());
            EventBusHelper.unregister(this);
        }
    }

}
