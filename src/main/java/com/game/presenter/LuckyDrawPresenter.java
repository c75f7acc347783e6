/*
 * Runs a lucky draw in the background: getLuckyDraw stores the callback and queues a draw job, and
 * the result comes back as a LuckyDrawEvent on the main thread while the presenter is registered
 * between onStart and onStop.
 */
package com.game.presenter;

import de.greenrobot.event.EventBus;

import com.norrolor.jixiuapp.basemodule.util2.EventSubscriber;
import com.app.modules.game.callback.LuckyCallbacks;
import com.d.a.a.event.LuckyDrawEvent;
import com.d.a.a.job.LuckyDrawJob;
import com.game.GameModule;

/**
 * Luckydraw Presenter
 */
@SuppressWarnings("Duplicates")
public final class LuckyDrawPresenter extends EventSubscriber implements GameViews.LuckyDrawView {
    /**
     * Only the latest callback is kept; a second request made before the first answers replaces
     * it.
     */
    private LuckyCallbacks.LuckyDrawCallback pendingView;

    @Override
    public final void onStart() {
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * There is no hash check here, so any LuckyDrawEvent posted while registered reaches this
     * callback.
     */
    public final void onEventMainThread(LuckyDrawEvent event) {
        if (event.getException() == null) {
            pendingView.get(event.getLuckyDraw());
        } else {
            pendingView.setError(event.getException());
        }
    }

    @Override
    public final void getLuckyDraw(int type, String drawId, String gameId, LuckyCallbacks.LuckyDrawCallback view) {
        this.pendingView = view;
        GameModule.getJobManager().addJob(new LuckyDrawJob(type, drawId, gameId, this.hashCode()));
    }
}
