/*
 * Requests the state list with a fixed argument and reports only failure. A non-200 status or a
 * throw posts an ExceptionHolder on the de.greenrobot.event default bus, while a 200 posts nothing
 * and the body is not read. A class-wide ticket counter lets only the most recently constructed
 * instance send the request; older queued ones return at once.
 */
package com.norrolor.jixiuapp.ui.job;

import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.holder.ExceptionHolders;
import com.norrolor.jixiuapp.ui.network.ApiUrls;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.network.error.ExceptionMapper;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import de.greenrobot.event.EventBus;

import java.net.HttpURLConnection;
import java.util.concurrent.atomic.AtomicInteger;

public final class StateListJob extends Job {

    /**
     * One counter per class, shared by every StateListJob and never reset. For example, three jobs
     * built before any runs get tickets 1, 2 and 3, and only ticket 3 makes the request.
     */
    private final static AtomicInteger sequence = new AtomicInteger(0);
    private final int ticket;

    public StateListJob() {
        super(new Params(PriorityLevel.HIGH));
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

        Response<String> response = Ion.with(MyApplication.getInstance())
                .load(ApiUrls.getStateListUrl("2147483647"))
                .addHeader("Content-Type", "application/json")
                .asString()
                .withResponse().get();

        if (response.getHeaders().code() != HttpURLConnection.HTTP_OK) {
            // The error is mapped from the whole response through ExceptionMapper, unlike the jobs
            // that parse the body with MyException.
            EventBus.getDefault().post(new ExceptionHolders.ExceptionHolder(ExceptionMapper.getException(response)));
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        EventBus.getDefault().post(new ExceptionHolders.ExceptionHolder(ExceptionMapper.getException(throwable)));
        // Throwables are reported the same way as bad statuses, then the queue drops the job.
        return false;
    }
}
