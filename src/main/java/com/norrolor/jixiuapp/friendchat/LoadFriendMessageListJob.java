/*
 * Fetches one page of the message thread with a friend and publishes it as a
 * MessageWrapperPageEvent, or as an ExceptionEvent on a non-200 reply. A class-wide counter gives
 * each new instance a serial in its constructor. onRun goes ahead only if no later instance has
 * been constructed, so rapid successive loads collapse to the newest one.
 */
package com.norrolor.jixiuapp.friendchat;

import com.norrolor.jixiuapp.PostModule;
import com.norrolor.jixiuapp.api.CoreUrls;
import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.personalmodel.MessageWrapper;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.event.wrappers.MessageWrapperPageEvent;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Loads one page of the conversation with userId; only the most recently created job of this
 * class does any work.
 */
public final class LoadFriendMessageListJob extends Job {
    /**
     * Shared by every instance of this class whatever its userId, so constructing a job for one
     * conversation also makes a pending job for another conversation skip.
     */
    private static final AtomicInteger requestCounter = new AtomicInteger(0);
    private String userId, lastMessageTime;
    private int take, skip, requestCode;
    private final int requestSerial;

    public LoadFriendMessageListJob(String userId, String lastMessageTime, int take, int skip, int requestCode) {
        super(new Params(PriorityLevel.HIGH));

        this.userId = userId;
        this.lastMessageTime = lastMessageTime;
        this.take = take;
        this.skip = skip;
        this.requestCode = requestCode;
        // The serial is taken at construction, not when the job is added or run. For example, jobs
        // A and B constructed in that order get 1 and 2; when A later runs, the counter reads 2,
        // so A returns.
        this.requestSerial = requestCounter.incrementAndGet();
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // Only the most recently created request is executed
        if (requestSerial != requestCounter.get()) {
            // A superseded job returns without a request and without posting any event, so its
            // requestCode gets no reply.
            return;
        }

        // The check happens only before the request. If a newer job is constructed while this
        // get() is blocking, this job still posts its result.
        Response<String> response = Ion.with(PostModule.getContext())
                .load(CoreUrls.getMessageList(userId, lastMessageTime, take, skip))
                .addHeaders(HttpUtil.getDefaultHeader())
                .asString().withResponse().get();
        if (response.getHeaders().code() != 200) {
            EventBusHelper.post(new ExceptionEvent(MyException.parse(response.getResult()), requestCode));
            return;
        }

        // take, skip and lastMessageTime are copied into the event so the subscriber can place the
        // page; a fresh MessageWrapper's toObject parses the body.
        EventBusHelper.post(new MessageWrapperPageEvent(take, skip, requestCode,
                new MessageWrapper().toObject(response.getResult()), lastMessageTime));
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }
}
