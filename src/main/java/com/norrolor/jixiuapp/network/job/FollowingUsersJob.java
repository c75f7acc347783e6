/*
 * Requests one page of followed users on the job queue's worker thread, parses the JSON body into
 * AppUser objects and posts them on the EventBus. A non-200 status is turned into an
 * ExceptionEvent built from the server's error body, and that event carries no request id. The
 * page bounds go into the URL and come back unchanged in the result event.
 */
package com.norrolor.jixiuapp.network.job;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.app.UserModule;
import com.norrolor.jixiuapp.domain.token.ApiUrls;
import com.norrolor.jixiuapp.domain.token.ExceptionHandler;
import com.norrolor.jixiuapp.event.FollowEvents;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Fetches one page of the users that the current user follows. The list is posted as FollowingResult,
 * tagged with skip and take, so subscribers can match it to their request.
 */
public final class FollowingUsersJob extends Job {

    private int ticket;
    private int take;
    private int skip;
    private AtomicInteger counter = new AtomicInteger(0);

    /**
     * skip and take pass unchanged into the URL from ApiUrls and back out in FollowingResult.
     */
    public FollowingUsersJob(int skip, int take) {
        // requireNetwork makes the queue hold the job until a connection is available.
        super(new Params(PriorityLevel.HIGH).requireNetwork());
        ticket = counter.incrementAndGet();
        this.skip = skip;
        this.take = take;
    }

    @Override
    public final void onAdded() {

    }

    @Override
    public final void onRun() throws Throwable {
        if (ticket == counter.get()) {
            String url = ApiUrls.getFollowingUserUrl(skip, take);
            // get() blocks the worker thread until the reply arrives, and withResponse keeps the
            // status code for the check below.
            Response<String> response = Ion.with(UserModule.getContext()).load(url).addHeaders(HttpUtil.getDefaultHeader()).asString().withResponse().get();
            String json = response.getResult();
            if (response.getHeaders().code() != 200) {
                MyException exception = MyException.parse(json);

                // The event has no request id, so it cannot be matched to this page the way
                // FollowingResult can.
                EventBus.getDefault().post(new ExceptionEvent(exception));
                return;
            }
            // Echoing skip and take lets a subscriber place the page, for example the rows after
            // the first 20 when skip is 20 and take is 10.
            EventBus.getDefault().post(new FollowEvents.FollowingResult(AppUser.deserializeList(json), skip, take));
        }
    }

    @Override
    protected final void onCancel() {
    }

    /**
     * A job that throws is reported as an ExceptionEvent and never retried.
     */
    @Override
    protected final boolean shouldReRunOnThrowable(Throwable throwable) {
        ExceptionHandler.throwException(throwable);
        return false;
    }
}
