/*
 * Fetches the remaining tool count for a draw: getRemaining stores the callback and queues a job
 * carrying no hash tag. The ResultDataEvent reply reaches the callback on the main thread between
 * onStart and onStop.
 */
package com.game.presenter;

import de.greenrobot.event.EventBus;

import com.norrolor.jixiuapp.basemodule.util2.EventSubscriber;
import com.app.modules.game.callback.LuckyCallbacks;
import com.d.a.a.event.ResultDataEvent;
import com.d.a.a.job.LuckyDrawToolRemainingJob;
import com.game.GameModule;

/**
 * Remaining Presenter
 */
@SuppressWarnings("Duplicates")
public final class RemainingPresenter extends EventSubscriber implements GameViews.RemainingView {
    private LuckyCallbacks.RemainingCallback pendingView;

    @Override
    public final void getRemaining(String drawId, LuckyCallbacks.RemainingCallback view) {
        this.pendingView = view;
        GameModule.getJobManager().addJob(new LuckyDrawToolRemainingJob(drawId));
    }

    @Override
    public final void onStart() {
        EventBus.getDefault().register(this);
    }

    public final void onEventMainThread(ResultDataEvent event) {
        if (event.getException() == null) {
            // Text such as "3" becomes 3; non-numeric text throws NumberFormatException inside the
            // handler.
            pendingView.onRemaining(Integer.parseInt(event.getResult().Result));
        } else {
            pendingView.setError(event.getException());
        }
    }

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
    }
}
