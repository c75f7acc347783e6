/*
 * Sends an empty POST to the stop-stream URL and posts the returned BroadcastObject in a
 * StopChannelEvent. onRun blocks on the Ion call. Status 200 leads to the success event; any other
 * status leads to an ExceptionEvent mapped from the response. Throwables from the request or
 * parsing go through shouldReRunOnThrowable, which posts an ExceptionEvent and prevents a retry.
 * requestCode is carried in each event.
 */
package com.norrolor.rtmp.live.job;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.rtmp.RtmpModule;
import com.norrolor.rtmp.live.url.UrlBuilder;
import com.norrolor.rtmp.live.event.StopChannelEvent;
import com.norrolor.rtmp.model.BroadcastObject;
import com.network.error.ExceptionMapper;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

public class StopLiveStreamTask extends Job {

    private int requestCode;

    public StopLiveStreamTask(int requestCode) {
        super(new Params(PriorityLevel.HIGH));
        this.requestCode = requestCode;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        // The URL takes no arguments, and the body is an empty string. get() holds the job thread
        // until the server replies.
        final Response<String> response = Ion.with(RtmpModule.getContext())
                .load(HttpUtil.namePOST(),
                UrlBuilder.getStopLiveStreamURL())
                .addHeaders(HttpUtil.getDefaultHeader())
                .setStringBody("")
                .asString().withResponse().get();
        //the caller blocks here if it needs to block

        if (response.getHeaders().code() != 200) {
            // Anything other than 200, including other 2xx codes, is reported as failure.
            com.norrolor.jixiuapp.basemodule.model.MyException exception = ExceptionMapper.getException(response);
            EventBusHelper.post(new ExceptionEvent(exception, requestCode));
        } else {
            // If parsing throws, onRun exits with that throwable, and it is reported through
            // shouldReRunOnThrowable.
            BroadcastObject broadcastObject = BroadcastObject.toObject(response.getResult());

            EventBusHelper.post(new StopChannelEvent(requestCode, broadcastObject));
        }
    }

    @Override
    protected void onCancel() {
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Returning false tells the queue not to run this job again.
        EventBusHelper.post(new ExceptionEvent(ExceptionMapper.getException(throwable), requestCode));
        return false;
    }
}
