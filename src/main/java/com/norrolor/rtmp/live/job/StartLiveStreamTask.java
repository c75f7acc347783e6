/*
 * Asks the server to start a live stream with an empty POST and reports the resulting
 * BroadcastObject in a StartChannelEvent. The three constructors differ only in which of server
 * and streamName they set. onRun always passes both fields to getStartLiveStreamURL, so unset
 * values reach the URL builder as null or the empty string. A non-200 status, or a throwable from
 * the request or parsing, produces an ExceptionEvent tagged with requestCode, and the job is never
 * retried.
 */
package com.norrolor.rtmp.live.job;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.rtmp.RtmpModule;
import com.norrolor.rtmp.live.url.UrlBuilder;
import com.norrolor.rtmp.live.event.StartChannelEvent;
import com.norrolor.rtmp.model.BroadcastObject;
import com.norrolor.rtmp.model.BroadcastServer;
import com.network.error.ExceptionMapper;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

public class StartLiveStreamTask extends Job {

    private int requestCode;
    /**
     * Null unless the constructor taking a BroadcastServer is used, and passed to the URL builder
     * as is.
     */
    private BroadcastServer server;
    /**
     * Defaults to the empty string, which is what the URL builder receives unless the deprecated
     * constructor supplies a name.
     */
    private String streamName = "";

    /**
     * Leaves server null and streamName empty, so the URL is built from those defaults.
     */
    public StartLiveStreamTask(int requestCode) {
        super(new Params(PriorityLevel.HIGH));
        this.requestCode = requestCode;
    }

    /**
     * Sets server only; streamName keeps its empty default.
     */
    public StartLiveStreamTask(int requestCode, BroadcastServer server) {
        super(new Params(PriorityLevel.HIGH));
        this.requestCode = requestCode;
        this.server = server;
    }

    @Deprecated
    public StartLiveStreamTask(int requestCode, String streamName) {
        super(new Params(PriorityLevel.HIGH));
        this.requestCode = requestCode;
        this.streamName = streamName;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        // Both fields go to getStartLiveStreamURL on every run, whichever constructor was used.
        // get() blocks until the reply arrives.
        final Response<String> response = Ion.with(RtmpModule.getContext())
                .load(HttpUtil.namePOST(),
                UrlBuilder.getStartLiveStreamURL(streamName, server))
                .addHeaders( HttpUtil.getDefaultHeader())
                .setStringBody("")
                .asString().withResponse().get();
        //the caller blocks here if it needs to block

        if (response.getHeaders().code() != 200) {
            // Any status other than 200 becomes an exception built from the response.
            com.norrolor.jixiuapp.basemodule.model.MyException exception = ExceptionMapper.getException(response);
            EventBusHelper.post(new ExceptionEvent(exception, requestCode));
        } else {
            BroadcastObject broadcastObject = BroadcastObject.toObject(response.getResult());

            EventBusHelper.post(new StartChannelEvent(requestCode, broadcastObject));
        }
    }

    @Override
    protected void onCancel() {
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Returning false stops any re-run, so each failure is posted and the job then ends.
        EventBusHelper.post(new ExceptionEvent(ExceptionMapper.getException(throwable), requestCode));
        return false;
    }
}
