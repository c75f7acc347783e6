/*
 * Calls the follow endpoint for one user in a background job that requires the network, and
 * reports the outcome as a FollowEvents.FollowResult. FollowPresenterImpl turns that result into a
 * success or failure callback. A non-200 reply carries the parsed server error, a 200 reply
 * carries the boolean Result field of its JSON body, and any throwable posts a false result.
 */
package com.norrolor.jixiuapp.network.job;

import com.norrolor.jixiuapp.app.UserModule;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.domain.token.ApiUrls;
import com.norrolor.jixiuapp.event.FollowEvents;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import de.greenrobot.event.EventBus;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public final class FollowUserJob extends Job {

    private AtomicInteger requestCounter = new AtomicInteger(0);
    private int requestSerial = requestCounter.incrementAndGet();
    private String userId;

    public FollowUserJob(String userId) {
        // requireNetwork keeps the job waiting in the queue until a connection is available.
        super(new Params(PriorityLevel.HIGH).requireNetwork());
        this.userId = userId;
    }

    @Override
    public final void onAdded() {

    }

    @Override
    public final void onRun() throws Throwable {
        if (requestSerial == requestCounter.get()) {
            String url = ApiUrls.followUserUrl(userId);
            Response<String> response = Ion.with(UserModule.getContext())
                    .load(url)
                    .addHeaders(HttpUtil.getDefaultHeader())
                    .asString()
                    .withResponse()
                    .get();
            String result = response.getResult();
            int code = response.getHeaders().code();
            if (code != 200) {
                MyException exception = MyException.parse(result);
                EventBus.getDefault().post(new FollowEvents.FollowResult(exception));
            } else {
                // JSONObject.getBoolean throws a JSONException if Result is absent or cannot be
                // read as a boolean; that throwable ends up in shouldReRunOnThrowable below.
                JSONObject json = new JSONObject(result);
                EventBus.getDefault().post(new FollowEvents.FollowResult(json.getBoolean("Result")));
            }
        }
    }

    @Override
    protected final boolean shouldReRunOnThrowable(Throwable throwable) {
        // Posting false makes the listener hear of a network or parse failure, and returning false
        // stops any retry.
        EventBus.getDefault().post(new FollowEvents.FollowResult(false));
        return false;
    }

    @Override
    protected final void onCancel() {
    }
}
