/*
 * A queued job that requests a Weibo user's profile with a token and uid, then posts the response
 * body on EventBus. SinaAuthManager adds it after a successful login. onRun blocks until the
 * request finishes, and only a 200 reply produces a UserInfoEvent.
 */
package com.umeng.weibo.job;

import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.socialsdk.R;
import com.umeng.SdkContext;
import com.umeng.weibo.event.UserInfoEvent;

import de.greenrobot.event.EventBus;

public final class FetchUserInfoJob extends Job {

    private String accessToken = null;
    private String uid = null;


    public FetchUserInfoJob(String accessToken,String uid) {
        // The job runs at high priority on the queue.
        super(new Params(PriorityLevel.HIGH));

        this.accessToken = accessToken;
        this.uid = uid;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // The base URL comes from a string resource and must end with a slash, because
        // users/show.json is appended directly. The token and uid are then added as query
        // parameters as given.
        String sinaURL = SdkContext.getContext().getString(R.string.weibo_api_url) + "users/show.json?access_token=" + accessToken +"&uid=" + uid;

        Response<String> response = Ion.with(SdkContext.getContext())
                .load(sinaURL)
                .setHeader("Content-Type", "application/json")
                .asString()
                .withResponse()
                .get();
        // get() above blocks the job thread until a response or an error arrives.
        final int responseCode = response.getHeaders().code();
        if (responseCode != 200) {
            // Any status other than 200 posts no event. The error text comes from the exception if
            // there is one, else from the code, so a 401 reply gives "401".
            String stringError = response.getException() != null
                    ? response.getException().toString()
                    : String.valueOf(responseCode);

        } else {
            EventBus.getDefault().post(
                    new UserInfoEvent(response.getResult()));


        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // A thrown error is never retried.
        return false;
    }
}
