/*
 * Fetches how many draws remain for a drawId: the request queues a job tagged with this
 * presenter's hash code, and the ResultEvent reply is delivered on the main thread while
 * registered.
 */
package com.game.presenter;

import de.greenrobot.event.EventBus;

import com.norrolor.jixiuapp.basemodule.util2.EventSubscriber;
import com.app.modules.game.callback.LuckyCallbacks;
import com.d.a.a.event.ResultEvent;
import com.d.a.a.job.LuckyDrawRemainingJob;
import com.game.GameModule;

/**
 * Remaining Count Presenter
 */
@SuppressWarnings("Duplicates")
public final class RemainingCountPresenter extends EventSubscriber implements GameViews.RemainingCountView {
    private LuckyCallbacks.RemainingCallback pendingView;

    @Override
    public final void getRemaining(String drawId, LuckyCallbacks.RemainingCallback view) {
        this.pendingView = view;
        GameModule.getJobManager().addJob(new LuckyDrawRemainingJob(drawId, this.hashCode()));
    }

    @Override
    public final void onStart() {
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
    }

    public final void onEventMainThread(ResultEvent event) {
        if (event.getException() == null) {
            // The server result is text parsed to an int, e.g. "5" becomes 5; non-numeric text
            // throws NumberFormatException inside the event handler.
            pendingView.onRemaining(Integer.parseInt(event.getResult().Result));
        } else {
            pendingView.setError(event.getException());
        }
    }
}
