/*
 * Sends a request that either sets one live-stream user type or moves a user from fromType to
 * toType, then reports the outcome on the event bus. The job queue calls onRun, which builds the
 * URL and makes a blocking POST through Ion. It then posts either a LiveStreamUserListEvent with
 * the parsed users or an ExceptionEvent, both tagged with requestCode. Any throwable that escapes
 * onRun is handled by shouldReRunOnThrowable, which reports it the same way and prevents a retry.
 */
package com.norrolor.rtmp.live.job;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.rtmp.RtmpModule;
import com.norrolor.rtmp.live.url.UrlBuilder;
import com.norrolor.rtmp.live.event.LiveStreamUserListEvent;
import com.norrolor.rtmp.model.LiveStreamUser;
import com.norrolor.rtmp.model.LiveUserType;
import com.network.error.ExceptionMapper;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.util.List;

public class ChangeLiveStreamTypeTask extends Job {

    /**
     * Echoed in every event this job posts, on success and on failure, so a listener can match the
     * reply to its own request.
     */
    private int requestCode;
    private LiveUserType fromType;
    private LiveUserType toType;
    /**
     * Set only by the three-argument constructor. When it is non-null, onRun uses it and ignores
     * fromType and toType.
     */
    private LiveUserType type;
    private String streamKey;

    private boolean shouldNotify = true;

    public ChangeLiveStreamTypeTask(LiveUserType fromType, LiveUserType toType, String streamKey, int requestCode) {
        super(new Params(PriorityLevel.HIGH));
        this.fromType = fromType;
        this.toType = toType;
        this.streamKey = streamKey;
        this.requestCode = requestCode;
    }

    public ChangeLiveStreamTypeTask(LiveUserType fromType, LiveUserType toType, String streamKey, boolean shouldNotify, int requestCode) {
        super(new Params(PriorityLevel.HIGH));
        this.fromType = fromType;
        this.toType = toType;
        this.streamKey = streamKey;
        this.requestCode = requestCode;
        this.shouldNotify = shouldNotify;
    }

    /**
     * Leaves fromType and toType null. This is workable because onRun checks type first and never
     * reads the other two in that branch.
     */
    public ChangeLiveStreamTypeTask(LiveUserType type, String streamKey, int requestCode) {
        super(new Params(PriorityLevel.HIGH));
        this.type = type;
        this.streamKey = streamKey;
        this.requestCode = requestCode;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        String url;
        // A non-null type selects the one-value URL. Otherwise both fromType and toType are read,
        // and a null in either makes getTypeValue throw NullPointerException, which
        // shouldReRunOnThrowable turns into an ExceptionEvent.
        if(type != null) {
            url = UrlBuilder.getChangeUserLiveStreamType(streamKey, type.getTypeValue());
        } else {
            url = UrlBuilder.getChangeUserLiveStreamType(streamKey, fromType.getTypeValue(), toType.getTypeValue());
        }

        // get() holds this job's thread until the server answers. The POST carries an empty string
        // body plus the default headers from HttpUtil.
        Response<String> response = Ion.with(RtmpModule.getContext())
                .load(HttpUtil.namePOST(),
                url)
                .addHeaders(HttpUtil.getDefaultHeader())
                .setStringBody("")
                .asString().withResponse().get();
        //the caller blocks here if it needs to block

        if (response.getHeaders().code() != 200) {
            // Only status 200 counts as success. Any other code, including other 2xx codes, is
            // mapped from the response into an exception.
            com.norrolor.jixiuapp.basemodule.model.MyException exception = ExceptionMapper.getException(response);
            EventBusHelper.post(new ExceptionEvent(exception, requestCode));
        } else {
            // If parsing the body throws, the throwable leaves onRun and is reported through
            // shouldReRunOnThrowable instead of this branch.
            List<LiveStreamUser> users = LiveStreamUser.toList(response.getResult());
            EventBusHelper.post(new LiveStreamUserListEvent(requestCode, users));
        }
    }

    @Override
    protected void onCancel() {
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Returning false tells the job queue not to run the job again, so the caller must enqueue
        // a new task to retry.
        EventBusHelper.post(new ExceptionEvent(ExceptionMapper.getException(throwable), requestCode));
        return false;
    }
}
