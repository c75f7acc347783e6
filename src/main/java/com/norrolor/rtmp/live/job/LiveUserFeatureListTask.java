/*
 * Loads the live user feature list with a GET and posts it as a FeatureListEvent of LiveStreamUser
 * objects. The only input is requestCode, which every event from this job carries back to the
 * listener. On a non-200 status, or when the request or parsing throws, an ExceptionEvent is
 * posted instead and the job is not retried.
 */
package com.norrolor.rtmp.live.job;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.rtmp.RtmpModule;
import com.norrolor.rtmp.live.url.UrlBuilder;
import com.norrolor.rtmp.live.event.FeatureListEvent;
import com.norrolor.rtmp.model.LiveStreamUser;
import com.network.error.ExceptionMapper;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.util.List;

public class LiveUserFeatureListTask extends Job {
    private int requestCode;

    public LiveUserFeatureListTask( int requestCode) {
        super(new Params(PriorityLevel.HIGH));
        this.requestCode = requestCode;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        // The URL builder takes no arguments here, so every run asks for the same list. get()
        // blocks the job thread until the reply arrives.
        final Response<String> response = Ion.with(RtmpModule.getContext())
                .load(UrlBuilder.getLiveUserFeatureList())
                .addHeaders(HttpUtil.getDefaultHeader())
                .asString().withResponse().get();
        //the caller blocks here if it needs to block

        if (response.getHeaders().code() != 200) {
            // Any status other than 200, including other 2xx codes, is reported as an exception
            // mapped from the response.
            com.norrolor.jixiuapp.basemodule.model.MyException exception = ExceptionMapper.getException(response);
            EventBusHelper.post(new ExceptionEvent(exception, requestCode));
        } else {
            // If this parse throws, the throwable leaves onRun and reaches shouldReRunOnThrowable.
            List<LiveStreamUser> liveStreamUsers = LiveStreamUser.toList(response.getResult());

            EventBusHelper.post(new FeatureListEvent(requestCode, liveStreamUsers));

        }
    }

    @Override
    protected void onCancel() {
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Returning false stops the queue from running the job again after the failure is posted.
        EventBusHelper.post(new ExceptionEvent(ExceptionMapper.getException(throwable), requestCode));
        return false;
    }
}
