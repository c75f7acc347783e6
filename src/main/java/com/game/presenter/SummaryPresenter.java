/*
 * Loads a draw summary: getSummary queues a job tagged with this presenter's hash code. Both
 * handlers compare that tag with the event's, so replies meant for other presenters registered on
 * the same bus are ignored.
 */
package com.game.presenter;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;

import de.greenrobot.event.EventBus;

import com.norrolor.jixiuapp.basemodule.util2.EventSubscriber;
import com.app.modules.game.callback.LuckyCallbacks;
import com.d.a.a.event.LuckyDrawSummaryEvent;
import com.d.a.a.job.LuckyDrawSummaryJob;
import com.game.GameModule;

/**
 * Summary Presenter
 */
@SuppressWarnings("Duplicates")
public final class SummaryPresenter extends EventSubscriber implements GameViews.SummaryView {
    private LuckyCallbacks.SummaryCallback pendingView;

    @Override
    public final void onStart() {
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onEventMainThread(ExceptionEvent event) {
        super.onEventMainThread(event);
        // Base handling always runs; only the callback call is limited to errors from this
        // presenter's own job.
        if (event.getHashCode() == this.hashCode()) {
            pendingView.setError(event.getException());
        }
    }

    public final void onEventMainThread(LuckyDrawSummaryEvent event) {
        if (event.getHashCode() == this.hashCode()) {
            pendingView.get(event.getSummary());
        }
    }

    @Override
    public final void getSummary(String drawId, int type, LuckyCallbacks.SummaryCallback view) {
        this.pendingView = view;
        // The tag is this.hashCode(), the same value both handlers compare against.
        GameModule.getJobManager().addJob(new LuckyDrawSummaryJob(type, drawId, this.hashCode()));
    }
}
