/*
 * Contracts between screens and the lucky-draw presenters: each view starts one server request and
 * hands the outcome to the callback passed in. LifecycleListener supplies the start and stop calls
 * the presenters use to subscribe for results.
 */
package com.game.presenter;

import com.norrolor.jixiuapp.basemodule.util2.LifecycleListener;
import com.app.modules.game.callback.LuckyCallbacks;

/**
 * Views to extend the Base Interface.
 */
public interface GameViews {
    interface UserInfoView extends LifecycleListener {
        void postUserInfo(String name, String phone, String address, String sessionId, LuckyCallbacks.SuccessCallback view);
    }

    interface LuckyDrawView extends LifecycleListener {
        void getLuckyDraw(int type, String drawId, String gameId, LuckyCallbacks.LuckyDrawCallback view);
    }

    /**
     * Same signature as RemainingView, but the two are served by different presenters and jobs.
     */
    interface RemainingCountView extends LifecycleListener {
        void getRemaining(String drawId, LuckyCallbacks.RemainingCallback view);
    }

    interface RemainingView extends LifecycleListener {
        void getRemaining(String drawId, LuckyCallbacks.RemainingCallback view);
    }

    interface PurchaseView extends LifecycleListener {
        void purchase(String drawId, String quantity, LuckyCallbacks.WalletProductCallback callback);
    }

    interface SummaryView extends LifecycleListener {
        void getSummary(String drawId, int type, LuckyCallbacks.SummaryCallback view);
    }
}
