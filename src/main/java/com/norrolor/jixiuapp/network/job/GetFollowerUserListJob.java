/*
 * Fetches one page of the follower list, selected by skip and take, in a background job that
 * requires the network. A 200 reply is parsed into AppUser objects and posted with skip and take
 * as FollowEvents.FollowersResult. Any other code posts an ExceptionEvent with the parsed error
 * body and no request tag, which FollowPresenterImpl passes to every list view it holds.
 */
package com.norrolor.jixiuapp.network.job;

import android.content.Context;

import com.norrolor.jixiuapp.app.UserModule;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.domain.token.ApiUrls;
import com.norrolor.jixiuapp.domain.token.ExceptionHandler;
import com.norrolor.jixiuapp.event.FollowEvents;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import de.greenrobot.event.EventBus;

import java.util.concurrent.atomic.AtomicInteger;

public final class GetFollowerUserListJob extends Job {

    private AtomicInteger requestCounter = new AtomicInteger(0);
    private int requestSerial = requestCounter.incrementAndGet();

    private int skip;
    private int take;

    public GetFollowerUserListJob(int skip, int take) {
        super(new Params(PriorityLevel.HIGH).requireNetwork());
        this.skip = skip;
        this.take = take;
    }

    @Override
    public final void onAdded() {
    }

    @Override
    public final void onRun() throws Throwable {
        if (requestSerial == requestCounter.get()) {
            // The URL holds no access token; only the default headers go with the request.
            String url = ApiUrls.getFollowerUserUrl(skip, take);
            Context context = UserModule.getContext();
            // get() blocks this job thread until the reply arrives.
            Response<String> response = Ion.with(context).load(url)
                    .addHeaders(HttpUtil.getDefaultHeader())
                    .asString()
                    .withResponse().get();
            String result = response.getResult();
            int code = response.getHeaders().code();
            if (code != 200) {
                MyException exception = MyException.parse(result);
                EventBus.getDefault().post(new ExceptionEvent(exception));
            } else {
                // skip and take are echoed so FollowPresenterImpl can pick the first-page or
                // load-more callback and compute hasMore.
                EventBus.getDefault().post(new FollowEvents.FollowersResult(AppUser.deserializeList(result), skip, take));
            }
        }
    }

    /**
     * Throwables are reported through ExceptionHandler, and the job is never retried.
     */
    @Override
    protected final boolean shouldReRunOnThrowable(Throwable throwable) {
        ExceptionHandler.throwException(throwable);
        return false;
    }

    @Override
    protected final void onCancel() {
    }
}
