/*
 * Fetches about-me data through a job and delivers it to one view. It registers on EventBus for
 * each request and unregisters after the first AboutMeEvent that carries its own hash code.
 */
package com.norrolor.jixiuapp.core.presenter;

import com.norrolor.jixiuapp.basemodule.util2.EventSubscriber;
import com.norrolor.jixiuapp.a.AppModule;
import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.jixiuapp.a.b.AboutMeEvent;
import com.norrolor.jixiuapp.a.c.AboutMeJob;
import com.norrolor.jixiuapp.core.view.ViewContracts.AboutMeView;

/**
 * The presenter for getting about me
 *
 */
final public class AboutMePresenter extends EventSubscriber implements PresenterContracts.AboutMePresenterContract {

    private AboutMeView aboutMeView;

    @Override
    public void getAboutMe(AboutMeView view) {
        EventBusHelper.register(this);
        this.aboutMeView = view;
        AppModule.getJobManager().addJob(new AboutMeJob(hashCode()));
    }

    /**
     * Events with other hash codes leave the subscription in place, and a null view still leads to
     * unregistering.
     */
    public void onEventMainThread(AboutMeEvent event) {
        if (event.getHashCode() == hashCode()) {
            if (aboutMeView != null) aboutMeView.setAboutMe(event.getAbountMe());
            EventBusHelper.unregister(this);
        }
    }

}
