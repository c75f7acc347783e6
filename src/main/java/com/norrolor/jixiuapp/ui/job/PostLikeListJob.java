/*
 * Posts a LikeUserList of AppUser objects on 200, or an ExceptionEvent from the parsed error body
 * otherwise, both on the org.greenrobot default bus. Only a JSON content-type header is sent. A
 * throw from the request posts nothing and the job is not retried, so a listener waiting for the
 * page gets no event in that case.
 */
package com.norrolor.jixiuapp.ui.job;

import com.norrolor.jixiuapp.api.UrlBase;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.jobs.results.LikeUserList;
import com.norrolor.jixiuapp.ui.network.ApiUrls;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import org.greenrobot.eventbus.EventBus;

import java.net.HttpURLConnection;

/**
 * Fetches one page of users who liked a post. The postId, skip and take values go to the
 * URL builder unchecked.
 */
public final class PostLikeListJob extends Job {

    /**
     * Fixed at construction; for example, (5, 0, 20) becomes getPostLikeList(5, 0, 20) unchanged.
     */
    private int postId;
    private int skip;
    private int take;

    public PostLikeListJob(int postId, int skip, int take) {
        // No requireNetwork, so the queue may run the job offline and the failure lands in
        // shouldReRunOnThrowable.
        super(new Params(PriorityLevel.HIGH));
        this.postId = postId;
        this.skip = skip;
        this.take = take;
    }


    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Response<String> response = Ion.with(MyApplication.getAppContext())
                .load(ApiUrls.getPostLikeList(postId, skip, take))
                .addHeader(UrlBase.CONTENT_TYPE, UrlBase.APPLICATION_JSON)
                .asString()
                .withResponse()
                .get();

        if (response.getHeaders().code() != HttpURLConnection.HTTP_OK) {
            // The error body, not the status code, drives MyException.parse.
            EventBus.getDefault().post(new ExceptionEvent(MyException.parse(response.getResult())));
        } else {
            EventBus.getDefault().post(new LikeUserList(AppUser.deserializeList(response.getResult())));
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }
}
