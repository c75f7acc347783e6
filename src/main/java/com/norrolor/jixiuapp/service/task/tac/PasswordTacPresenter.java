/*
 * Asks the server to send a TAC through SendTacJob and reports the returned user or an error to a
 * UserCallback. The two password overloads differ only in whether name and nickname are sent, and
 * both pass the cached TAC. Replies are matched by this presenter's hashCode, and it receives them
 * only between onStart and onStop.
 */
package com.norrolor.jixiuapp.service.task.tac;

import com.norrolor.jixiuapp.app.UserModule;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.model.TAC.TacType;
import com.norrolor.jixiuapp.basemodule.util2.EventSubscriber;
import com.norrolor.jixiuapp.domain.token.TacCache;
import com.norrolor.jixiuapp.event.UserEvents;
import com.norrolor.jixiuapp.network.job.SendTacJob;
import com.norrolor.jixiuapp.service.task.tac.TacService.PasswordTacService;
import com.norrolor.jixiuapp.tac.TacCallbacks.UserCallback;

import de.greenrobot.event.EventBus;

public final class PasswordTacPresenter extends EventSubscriber implements PasswordTacService {

    /**
     * Replaced by each call, so only the latest caller is answered.
     */
    private UserCallback callback;

    @Override
    public void password(String email, String mobileNumber, TacType type, UserCallback callback) {
        this.callback = callback;
        // The cached TAC is read at call time and handed to the job with this presenter's hash as
        // the reply tag.
        UserModule.getJobManager().addJob(new SendTacJob(email, TacCache.getInstance(UserModule.getContext()), mobileNumber,  type, hashCode()));
    }

    @Override
    public void password(String email, String name, String nickName, String mobileNumber, TacType type, UserCallback callback) {
        this.callback = callback;
        // Same as the shorter overload, with name and nickname added; the argument order differs
        // from this method's own parameters.
        UserModule.getJobManager().addJob(new SendTacJob(email, nickName, TacCache.getInstance(UserModule.getContext()), name, mobileNumber, type, hashCode()));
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
        // The base class sees every exception event, and the callback gets only those tagged with
        // this presenter's hash.
        super.onEventMainThread(event);

        if (event.getHashCode() == hashCode()) {
            callback.setError(event.getException());
        }
    }

    /**
     * A user event is delivered only if its hash matches the one given to the job.
     */
    public void onEventMainThread(UserEvents.UserInfoEvent event) {
        if (event.getHashCode() == hashCode()) {
            callback.onSuccess(event.getUser());
        }
    }
}
