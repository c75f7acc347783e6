/*
 * Asks the server to unfollow one user and reports the outcome as a FollowEvents.UnfollowResult on
 * EventBus. The job waits for a network connection before the queue runs it, makes a single
 * blocking request, and is not retried after an exception.
 */
package com.norrolor.jixiuapp.network.job;

import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.domain.token.ApiUrls;
import com.norrolor.jixiuapp.domain.token.ExceptionHandler;
import com.norrolor.jixiuapp.app.UserModule;
import com.norrolor.jixiuapp.event.FollowEvents;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * Unfollows a user and posts the result.
 */
public final class UnfollowUserJob extends Job {

    private String userId;

    // Counter is per instance, so the sequence check below always passes.
    private AtomicInteger sequenceCounter = new AtomicInteger(0);

    private int sequence = sequenceCounter.incrementAndGet();

    public UnfollowUserJob(String userId) {
        // requireNetwork makes the queue hold the job until a connection is available.
        super(new Params(PriorityLevel.HIGH).
                requireNetwork());

        this.userId = userId;
    }

    @Override
    public final void onAdded() {
    }

    @Override
    public final void onRun() throws Throwable {
        if (sequence != sequenceCounter.get())
            return;

        String apiUrl = ApiUrls.unFollowUserUrl(userId);

        // Requests the URL with the default headers and no body; get() blocks until the reply
        // arrives.
        Response<String> response = Ion.with(UserModule.getContext()).
                load(apiUrl).
                addHeaders(HttpUtil.getDefaultHeader()).
                asString().
                withResponse().get();
        String body = response.getResult();

        // A non-200 reply becomes an UnfollowResult carrying the parsed error. A 200 body must be
        // a JSON object with a boolean Result field, or JSONObject throws and no result event is
        // posted.
        if (response.getHeaders().code() != 200) {
            MyException ex = MyException.parse(body);
            EventBus.getDefault().post(new FollowEvents.UnfollowResult(ex));
        } else {
            JSONObject json = new JSONObject(body);
            EventBus.getDefault().post(new FollowEvents.UnfollowResult(
                    json.getBoolean("Result")
            ));
        }
    }

    @Override
    protected final void onCancel() {
    }

    /**
     * No retry; the throwable is passed to ExceptionHandler.
     */
    @Override
    protected final boolean shouldReRunOnThrowable(Throwable throwable) {

        ExceptionHandler.throwException(throwable);
        return false;

    }

}
