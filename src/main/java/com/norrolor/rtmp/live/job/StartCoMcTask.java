/*
 * Sends an empty POST to the URL from getStartCoMcURL and posts the returned BroadcastObject in a
 * StartMcChannelEvent. onRun blocks on the Ion call. A status of 200 leads to the success event;
 * any other status leads to an ExceptionEvent mapped from the response. Thrown errors reach
 * shouldReRunOnThrowable, which posts an ExceptionEvent and prevents a retry. requestCode travels
 * in every posted event.
 */
package com.norrolor.rtmp.live.job;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.rtmp.RtmpModule;
import com.norrolor.rtmp.live.url.UrlBuilder;
import com.norrolor.rtmp.live.event.StartMcChannelEvent;
import com.norrolor.rtmp.model.BroadcastObject;
import com.network.error.ExceptionMapper;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

public class StartCoMcTask extends Job {

    private int requestCode;

    public StartCoMcTask(int requestCode) {
        super(new Params(PriorityLevel.HIGH));
        this.requestCode = requestCode;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        // The request has no parameters beyond the default headers and an empty string body. get()
        // waits for the server's answer.
        final Response<String> response = Ion.with(RtmpModule.getContext())
                .load(HttpUtil.namePOST(),
                UrlBuilder.getStartCoMcURL())
                .addHeaders(HttpUtil.getDefaultHeader())
                .setStringBody("")
                .asString().withResponse().get();
        //the caller blocks here if it needs to block

        if (response.getHeaders().code() != 200) {
            // Only status 200 is success; anything else turns the response into an exception for
            // the listener.
            com.norrolor.jixiuapp.basemodule.model.MyException exception = ExceptionMapper.getException(response);
            EventBusHelper.post(new ExceptionEvent(exception, requestCode));
        } else {
            // A body that fails to parse throws out of onRun and is reported through
            // shouldReRunOnThrowable.
            BroadcastObject broadcastObject = BroadcastObject.toObject(response.getResult());

            EventBusHelper.post(new StartMcChannelEvent(requestCode, broadcastObject));
        }
    }

    @Override
    protected void onCancel() {
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Returning false drops the job, so starting again requires a new task.
        EventBusHelper.post(new ExceptionEvent(ExceptionMapper.getException(throwable), requestCode));
        return false;
    }
}
