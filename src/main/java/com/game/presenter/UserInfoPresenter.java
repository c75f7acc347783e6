/*
 * Submits contact details for a draw session: postUserInfo queues the job, and the UserInfoEvent
 * reply calls onSuccess or setError on the stored callback. The reply runs on the main thread, and
 * only while the presenter is registered.
 */
package com.game.presenter;

import de.greenrobot.event.EventBus;

import com.norrolor.jixiuapp.basemodule.util2.EventSubscriber;
import com.app.modules.game.callback.LuckyCallbacks;
import com.d.a.a.event.UserInfoEvent;
import com.d.a.a.job.LuckyDrawUserInfoJob;
import com.game.GameModule;

/**
 * UserInfo Presenter
 */
@SuppressWarnings("Duplicates")
public final class UserInfoPresenter extends EventSubscriber implements GameViews.UserInfoView {
    private LuckyCallbacks.SuccessCallback pendingView;

    @Override
    public final void postUserInfo(String name, String phone, String address, String sessionId, LuckyCallbacks.SuccessCallback view) {
        this.pendingView = view;
        GameModule.getJobManager().addJob(new LuckyDrawUserInfoJob(name, phone, address, sessionId));
    }

    @Override
    public final void onStart() {
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * A null exception means success; the callback receives no data in that case.
     */
    public final void onEventMainThread(UserInfoEvent event) {
        if (event.getException() == null) {
            pendingView.onSuccess();
        } else {
            pendingView.setError(event.getException());
        }
    }
}
