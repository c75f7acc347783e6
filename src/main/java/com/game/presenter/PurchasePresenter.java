/*
 * Buys draw tools: purchase stores the callback and queues a purchase job. Results arrive on the
 * main thread as a WalletProductEvent on success or an ExceptionEvent on failure, and only while
 * registered between onStart and onStop.
 */
package com.game.presenter;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;

import de.greenrobot.event.EventBus;

import com.norrolor.jixiuapp.basemodule.util2.EventSubscriber;
import com.app.modules.game.callback.LuckyCallbacks;
import com.d.a.a.event.WalletProductEvent;
import com.d.a.a.job.PurchaseToolJob;
import com.game.GameModule;

/**
 * Purchase lucky draw tool presenter
 */
@SuppressWarnings("Duplicates")
public final class PurchasePresenter extends EventSubscriber implements GameViews.PurchaseView {
    private LuckyCallbacks.WalletProductCallback pendingView;

    @Override
    public final void purchase(String drawId, String quantity, LuckyCallbacks.WalletProductCallback view) {
        this.pendingView = view;
        GameModule.getJobManager().addJob(new PurchaseToolJob(drawId, quantity));
    }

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
        // Base handling runs first, then the failure goes to the stored callback; any
        // ExceptionEvent received while registered lands here, not only this job's.
        super.onEventMainThread(event);
        pendingView.setError(event.getException());
    }

    public final void onEventMainThread(WalletProductEvent event) {
        // The success event is passed on without an exception check.
        pendingView.get(event.getWalletProduct());
    }
}
