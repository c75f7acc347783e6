/*
 * Fetches a TAC for a TAC type and a value, stores it in TacCache and posts it as a TacEvent
 * tagged with eventId. Each new job takes a ticket from a static counter, and onRun does nothing
 * unless that ticket is still the newest, so older queued requests end without an event. A non-200
 * answer posts an ExceptionEvent with the same eventId. A thrown error goes to ExceptionHandler,
 * and the job is not rerun.
 */
package com.norrolor.jixiuapp.network.job;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.TAC;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.app.UserModule;
import com.norrolor.jixiuapp.domain.token.ApiUrls;
import com.norrolor.jixiuapp.domain.token.ExceptionHandler;
import com.norrolor.jixiuapp.domain.token.TacCache;
import com.norrolor.jixiuapp.event.UserEvents;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import java.util.concurrent.atomic.AtomicInteger;

public final class TacJob extends Job {

    private int eventId;
    private TAC.TacType tacType;
    private String tacValue;

    /**
     * For example, if jobs with tickets 4 and 5 have both been created and job 4 then runs, it
     * sees the counter at 5 and skips the request.
     */
    private static final AtomicInteger counter = new AtomicInteger(0);
    // Only the most recently created job of this type does any work
    private final int ticket;

    public TacJob(TAC.TacType tacType, String tacValue, int eventId) {
        super(new Params(PriorityLevel.HIGH));
        this.eventId = eventId;
        this.tacType = tacType;
        this.tacValue = tacValue;
        ticket = counter.incrementAndGet();
    }

    @Override
    public final void onAdded() {

    }

    @Override
    public final void onRun() throws Throwable {
        if (ticket == counter.get()) {
            // tacType.value() is the form of the type that goes into the URL, together with
            // tacValue.
            String url = ApiUrls.urlGetTac(tacType.value(), tacValue);
            Response<String> response = Ion.with(UserModule.getContext()).load(url).addHeaders(HttpUtil.getDefaultHeader()).asString().withResponse().get();
            if (response.getHeaders().code() != 200) {
                MyException exception = MyException.parse(response.getResult());
                EventBus.getDefault().post(new ExceptionEvent(exception, eventId));
                return;
            }

            // The body is deserialized once for the cache and again for the event, which gives two
            // separate TAC objects, and the cache is written first.
            TacCache.reset(UserModule.getContext(), TAC.deserialize(response.getResult()));
            EventBus.getDefault().post(new UserEvents.TacEvent(TAC.deserialize(response.getResult()), this.eventId));
        }
    }

    @Override
    protected final void onCancel() {

    }

    @Override
    protected final boolean shouldReRunOnThrowable(Throwable throwable) {
        // A thrown error is reported once through ExceptionHandler and is not retried.
        ExceptionHandler.throwException(throwable);
        return false;
    }


}
