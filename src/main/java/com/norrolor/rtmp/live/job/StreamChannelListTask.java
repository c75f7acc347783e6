/*
 * Fetches the list of broadcast channels with a GET and posts it as a BroadcastListEvent of
 * BroadcastObject items. onRun blocks on the Ion request. On status 200 it parses the body with
 * BroadcastObject.toList; on any other status it posts an ExceptionEvent built from the response.
 * Thrown errors go to shouldReRunOnThrowable, which posts an ExceptionEvent and ends the job
 * without a retry. requestCode is echoed in every event.
 */
package com.norrolor.rtmp.live.job;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.rtmp.RtmpModule;
import com.norrolor.rtmp.live.url.UrlBuilder;
import com.norrolor.rtmp.live.event.BroadcastListEvent;
import com.norrolor.rtmp.model.BroadcastObject;
import com.network.error.ExceptionMapper;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.util.List;

public class StreamChannelListTask extends Job {

    private int requestCode;

    public StreamChannelListTask(int requestCode) {
        super(new Params(PriorityLevel.HIGH));
        this.requestCode = requestCode;

    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // The channel list URL takes no arguments, so repeated runs request the same list.
        String url = UrlBuilder.getStreamChannelListURL();
        // load(url) with no method name sends a GET with no body. get() blocks until the reply or
        // a failure.
        final Response<String> response = Ion.with(RtmpModule.getContext())
                .load(url).addHeaders(HttpUtil.getDefaultHeader())
                .asString().withResponse().get();
        //the caller blocks here if it needs to block

        if (response.getHeaders().code() != 200) {
            // Only status 200 is success; every other code gives the listener an exception instead
            // of a list.
            com.norrolor.jixiuapp.basemodule.model.MyException exception = ExceptionMapper.getException(response);
            EventBusHelper.post(new ExceptionEvent(exception, requestCode));
        } else {
            // A parse failure here throws out of onRun and reaches shouldReRunOnThrowable.
            List<BroadcastObject> broadcastObjects =  BroadcastObject.toList(response.getResult());

            EventBusHelper.post(new BroadcastListEvent(requestCode, broadcastObjects));

        }
    }

    @Override
    protected void onCancel() {


    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Returning false means the queue does not retry, so refreshing the list needs a new task.
        EventBusHelper.post(new ExceptionEvent(ExceptionMapper.getException(throwable), requestCode));
        return false;
    }
}
