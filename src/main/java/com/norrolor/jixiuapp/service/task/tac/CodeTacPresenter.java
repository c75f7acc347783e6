/*
 * Sends a TAC code for checking through one of two jobs and turns the replies into calls on a
 * SuccessCallback. The presenter passes its own hashCode to the job, and both event handlers act
 * only on events carrying that value, so replies meant for other presenters are ignored. It
 * listens only between onStart and onStop, so replies posted outside that window are lost.
 */
package com.norrolor.jixiuapp.service.task.tac;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.util2.EventSubscriber;
import com.norrolor.jixiuapp.app.UserModule;
import com.norrolor.jixiuapp.event.UserEvents;
import com.norrolor.jixiuapp.network.job.VerifyTacJob;
import com.norrolor.jixiuapp.network.job.VerifyTacJob2;
import com.norrolor.jixiuapp.service.task.tac.TacService.CodeTacService;
import com.norrolor.jixiuapp.tac.TacCallbacks.SuccessCallback;

import de.greenrobot.event.EventBus;

public final class CodeTacPresenter extends EventSubscriber implements CodeTacService {

    /**
     * Replaced by each request, so only the latest callback is answered.
     */
    private SuccessCallback callback;

    @Override
    public void code(String tacCode, SuccessCallback callback) {
        this.callback = callback;
        // Both entry points share the callback and the hash filter; only the job class differs.
        UserModule.getJobManager().addJob(new VerifyTacJob(tacCode, hashCode()));
    }
    
    @Override
    public void verifyTacInternational(String tacCode, SuccessCallback callback) {
        this.callback = callback;
        UserModule.getJobManager().addJob(new VerifyTacJob2(tacCode, hashCode()));
    }

    @Override
    public void onStart() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onEventMainThread(ExceptionEvent event) {
        // The base class handling runs for every ExceptionEvent, and only then is the hash
        // checked.
        super.onEventMainThread(event);

        if (event.getHashCode() == hashCode()) {
            callback.setError(event.getException());
        }
    }

    public void onEventMainThread(UserEvents.ResultEvent event) {
        // A false result is reported through setError, so the callback always gets a reply.
        if (event.getHashCode() == hashCode()) {
            if (event.isResult()) {
                callback.onSuccess();
            } else {
                callback.setError(new MyException("Verification failed"));
            }
        }
    }
}
