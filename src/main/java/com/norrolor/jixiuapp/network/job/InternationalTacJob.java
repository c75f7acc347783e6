/*
 * Fetches a TAC for a tac value, a country code and a TAC type, stores it in TacCache and posts it
 * as a TacEvent tagged with eventId. Each new job takes a ticket from a static counter, and a job
 * does work only if its ticket is still the newest, so repeated requests in quick succession
 * collapse to the last one. A non-200 answer becomes an ExceptionEvent with the same eventId.
 */
package com.norrolor.jixiuapp.network.job;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.TAC;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.app.UserModule;
import com.norrolor.jixiuapp.domain.token.ApiUrls;
import com.norrolor.jixiuapp.domain.token.TacCache;
import com.norrolor.jixiuapp.event.UserEvents;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import java.util.concurrent.atomic.AtomicInteger;

public final class InternationalTacJob extends Job {

    private String tac;
    private String countryCode;
    private TAC.TacType tacType;
    private int eventId;

    // Only the most recently created job of this type does any work
    private final int ticket;
    /**
     * The counter is static, so it counts across all instances: if jobs with tickets 1, 2 and 3
     * are created before any runs, only the third does work, and the first two finish with no
     * event posted.
     */
    private static final AtomicInteger counter = new AtomicInteger(0);

    public InternationalTacJob(String tac, String countryCode, TAC.TacType tacType, int eventId) {
        super(new Params(PriorityLevel.HIGH));
        this.tac = tac;
        this.countryCode = countryCode;
        this.tacType = tacType;
        this.eventId = eventId;
        ticket = counter.incrementAndGet();
    }

    @Override
    public final void onAdded() {

    }

    @Override
    public final void onRun() throws Throwable {
        if (ticket == counter.get()) {
            String url = ApiUrls.getTacGetInternationURL(tac, countryCode, tacType.value());
            Response<String> response = Ion.with(UserModule.getContext()).load(url).addHeaders(HttpUtil.getDefaultHeader()).asString().withResponse().get();
            if (response.getHeaders().code() != 200) {
                MyException exception = MyException.parse(response.getResult());
                EventBus.getDefault().post(new ExceptionEvent(exception, eventId));
                return;
            }
            // The body is parsed twice, so the cached TAC and the one in the event are separate
            // objects, and the cache is written before subscribers hear of it.
            TacCache.reset(UserModule.getContext(), TAC.deserialize(response.getResult()));
            EventBus.getDefault().post(new UserEvents.TacEvent(TAC.deserialize(response.getResult()), eventId));
        }
    }

    @Override
    protected final void onCancel() {

    }

    @Override
    protected final boolean shouldReRunOnThrowable(Throwable throwable) {
        // Unlike the other jobs, this one returns false without calling ExceptionHandler, so a
        // thrown error ends the job with no event posted from it.
        return false;
    }


}
