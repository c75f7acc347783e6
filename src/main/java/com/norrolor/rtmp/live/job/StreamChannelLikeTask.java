package com.norrolor.rtmp.live.job;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.rtmp.RtmpModule;
import com.norrolor.rtmp.live.url.UrlBuilder;
import com.norrolor.rtmp.live.event.LikeChannelEvent;
import com.norrolor.rtmp.model.BroadcastObject;
import com.network.error.ExceptionMapper;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

/**
 * POSTs likeCount likes and posts the returned channel as a LikeChannelEvent.
 */
public class StreamChannelLikeTask extends Job {

    private int requestCode;
    private int likeCount;

    /**
     * The argument order is requestCode then likeCount. Both are int, so a swapped call still
     * compiles.
     */
    public StreamChannelLikeTask(int requestCode, int likeCount) {
        super(new Params(PriorityLevel.HIGH));
        this.requestCode = requestCode;
        this.likeCount = likeCount;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        String url = UrlBuilder.getStreamChannelLikeURL(likeCount);
        // The POST carries an empty string body, and the like count travels only in the URL.
        final Response<String> response = Ion.with(RtmpModule.getContext())
                .load(HttpUtil.namePOST(),
                url)
                .addHeaders(HttpUtil.getDefaultHeader())
                .setStringBody("")
                .asString().withResponse().get();
        //the caller blocks here if it needs to block

        if (response.getHeaders().code() != 200) {
            // Any status but 200 becomes an ExceptionEvent and the reply is not parsed.
            com.norrolor.jixiuapp.basemodule.model.MyException exception = ExceptionMapper.getException(response);
            EventBusHelper.post(new ExceptionEvent(exception, requestCode));
        } else {
            BroadcastObject broadcastObject = BroadcastObject.toObject(response.getResult());

            EventBusHelper.post(new LikeChannelEvent(requestCode, broadcastObject));
        }
    }

    @Override
    protected void onCancel() {
    }

    /**
     * The failure is posted once and false is returned, so a failed like is not retried.
     */
    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        EventBusHelper.post(new ExceptionEvent(ExceptionMapper.getException(throwable), requestCode));
        return false;
    }
}
