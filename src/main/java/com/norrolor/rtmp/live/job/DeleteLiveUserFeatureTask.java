/*
 * Sends a DELETE for userId against the live feature list and reports which users were removed.
 * onRun blocks on the Ion request. On status 200 it posts a RemovedUsersEvent with the parsed
 * LiveStreamUser list; on any other status it posts an ExceptionEvent, and both carry requestCode.
 * A throwable from the request or from parsing reaches shouldReRunOnThrowable, which posts an
 * ExceptionEvent and declines a retry.
 */
package com.norrolor.rtmp.live.job;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.rtmp.RtmpModule;
import com.norrolor.rtmp.live.url.UrlBuilder;
import com.norrolor.rtmp.live.event.RemovedUsersEvent;
import com.norrolor.rtmp.model.LiveStreamUser;
import com.network.error.ExceptionMapper;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.util.List;

public class DeleteLiveUserFeatureTask extends Job {
    private int requestCode;
    private String userId;

    public DeleteLiveUserFeatureTask(String userId, int requestCode) {
        super(new Params(PriorityLevel.HIGH));
        this.userId = userId;
        this.requestCode = requestCode;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {

        // The DELETE goes out with an empty string body and the default headers. get() keeps the
        // job thread waiting until the reply arrives or the request fails.
        final Response<String> response = Ion.with(RtmpModule.getContext())
                .load(HttpUtil.nameDELETE(),
                UrlBuilder.getDeleteLiveUserFeatureList(userId))
                .addHeaders(HttpUtil.getDefaultHeader())
                .setStringBody("")
                .asString().withResponse().get();
        //the caller blocks here if it needs to block

        if (response.getHeaders().code() != 200) {
            // Every status other than 200 is treated as failure, and the exception is built from
            // the response itself.
            com.norrolor.jixiuapp.basemodule.model.MyException exception = ExceptionMapper.getException(response);
            EventBusHelper.post(new ExceptionEvent(exception, requestCode));
        } else {
            List<LiveStreamUser> removedUsers = LiveStreamUser.toList(response.getResult());

            EventBusHelper.post(new RemovedUsersEvent(requestCode, removedUsers));
        }
    }

    @Override
    protected void onCancel() {
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Returning false means the queue drops the job after this report instead of running it
        // again.
        EventBusHelper.post(new ExceptionEvent(ExceptionMapper.getException(throwable), requestCode));
        return false;
    }
}
