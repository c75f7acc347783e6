/*
 * Loads an AppUser from the owner endpoint, stores it in AppOwnerCache and announces it with an
 * AppUserEvent through EventBusHelper. A class-wide counter hands each instance a ticket at
 * construction. onRun skips the request unless its ticket is still the newest, so a burst of
 * queued jobs yields one request. Non-200 responses and throws are posted as ExceptionEvent, and
 * the job never re-runs.
 */
package com.norrolor.jixiuapp.ui.job;

import com.norrolor.jixiuapp.a.AppModule;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.network.ApiUrls;
import com.norrolor.jixiuapp.ui.user.event.AppUserEvent;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.network.error.ExceptionMapper;

import java.net.HttpURLConnection;
import java.util.concurrent.atomic.AtomicInteger;

public final class AppOwnerJob extends Job {

    /**
     * Shared by every AppOwnerJob in the process and never reset. Because it is static per class,
     * other job classes' counters do not affect it.
     */
    private final static AtomicInteger sequence = new AtomicInteger(0);
    private final int ticket;

    public AppOwnerJob() {
        // requireNetwork makes the queue hold the job until it reports a connection.
        super(new Params(PriorityLevel.HIGH).requireNetwork());
        // Example: jobs created as A (ticket 1) then B (ticket 2) before A runs. A then sees 2 and
        // returns without a request, and only B fetches.
        this.ticket = sequence.incrementAndGet();
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // only the most recently created job of this kind does the request
        if (ticket != sequence.get())
            return;

        Response<String> response = Ion.with(MyApplication.getAppContext())
                .load(ApiUrls.getAppOwnerURL())
                .addHeaders(HttpUtil.getDefaultHeader())
                .asString()
                .withResponse()
                .get();

        if (response.getHeaders().code() != HttpURLConnection.HTTP_OK) {
            EventBusHelper.post(new ExceptionEvent(ExceptionMapper.getException(response)));
        } else {
            // The cache write is called before the event is posted, and the body is deserialized
            // separately for each use.
            com.norrolor.jixiuapp.ui.network.AppOwnerCache.writeUserObj(AppModule.getContext(), AppUser.deserialize(response.getResult()));
            EventBusHelper.post(new AppUserEvent(AppUser.deserialize(response.getResult())));
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        EventBusHelper.post(new ExceptionEvent(ExceptionMapper.getException(throwable)));
        return false;
    }
}
