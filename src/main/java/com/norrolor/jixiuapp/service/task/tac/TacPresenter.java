/*
 * Requests a TAC for a local or international phone number and passes the resulting TAC or an
 * error to a TacCallback. The jobs get this presenter's hashCode, and the handlers drop events
 * carrying any other value. Events are received only while registered between onStart and onStop.
 */
package com.norrolor.jixiuapp.service.task.tac;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.model.TAC.TacType;
import com.norrolor.jixiuapp.basemodule.util2.EventSubscriber;
import com.norrolor.jixiuapp.app.UserModule;
import com.norrolor.jixiuapp.event.UserEvents;
import com.norrolor.jixiuapp.network.job.InternationalTacJob;
import com.norrolor.jixiuapp.network.job.TacJob;
import com.norrolor.jixiuapp.service.task.tac.TacService.BaseTacService;
import com.norrolor.jixiuapp.tac.TacCallbacks.TacCallback;

import de.greenrobot.event.EventBus;

public final class TacPresenter extends EventSubscriber implements BaseTacService {

    private TacCallback callback;

    /**
     * Not part of BaseTacService, so callers need the concrete TacPresenter type to reach this
     * method.
     */
    public void phoneNumber(String phoneNumber, TacType type, TacCallback callback) {
        this.callback = callback;

        // A later request replaces the callback, and its job reuses the same hash, so a reply to
        // an earlier request is passed to the newer callback.
        UserModule.getJobManager().addJob(new TacJob(type, phoneNumber, hashCode()));
    }
    
    public void getTacInternational(String areaCode, String mobileNumber, TacType type, TacCallback callback) {
    	this.callback = callback;

    	// Same flow as phoneNumber, but the area code is sent separately to InternationalTacJob.
    	UserModule.getJobManager().addJob(new InternationalTacJob(areaCode, mobileNumber, type, hashCode()));    	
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
        // Base class handling runs first for every exception event, before the hash filter.
        super.onEventMainThread(event);
        if (event.getHashCode() == hashCode()) {
            callback.setError(event.getException());
        }
    }

    public void onEventMainThread(UserEvents.TacEvent  event){
        // Only a TacEvent tagged with this presenter's hash reaches the callback.
        if (event.getHashCode() == hashCode()) {
            callback.onSuccess(event.getTac());
        }
    }
}
