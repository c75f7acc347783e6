/*
 * Fetches one page of chat messages as a queued job and posts them as a PagedMessageUpdateEvent,
 * or as an ExceptionEvent on failure. Each instance takes a number from a static counter at
 * construction. In onRun, a task with a non-empty lastMessageTime runs only if no newer
 * MessagePageTask has been created since. A task with a null or empty lastMessageTime always sends
 * its request.
 */
package com.norrolor.jixiuapp.task;

import android.text.TextUtils;

import com.norrolor.jixiuapp.PostModule;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.basemodule.personalmodel.MessageWrapper;
import com.norrolor.jixiuapp.event.chat.PagedMessageUpdateEvent;
import com.norrolor.jixiuapp.api.ChatUrls;
import com.norrolor.jixiuapp.api.EventBusHelper;
import com.network.error.ExceptionMapper;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import java.util.concurrent.atomic.AtomicInteger;

public final class MessagePageTask extends Job {
  private final static AtomicInteger requestCounter = new AtomicInteger(0);
  private final int requestId;
  private String lastMessageTime;
  private int take;
  private int skip;
  private int requestCode;


    public MessagePageTask(String lastMessageTime, int take, int skip,int hashCode) {
        super(new Params(PriorityLevel.HIGH));
        this.lastMessageTime = lastMessageTime;
        this.take = take;
        this.skip = skip;
        this.requestCode = hashCode;
        // The counter is static, so a newer MessagePageTask makes an older one with a
        // lastMessageTime skip its request.
        requestId = requestCounter.incrementAndGet();
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // With a lastMessageTime, only the most recently created request is executed
        if(!TextUtils.isEmpty(lastMessageTime)&&requestId != requestCounter.get()) {
            // Example: a task with a lastMessageTime and id 3 sees counter 5 and returns, posting
            // no event. A task with an empty lastMessageTime and id 3 runs regardless, but it
            // still advanced the counter when it was built, so it supersedes older tasks that have
            // a time.
            return;
        }
        Response<String> response = Ion.with(PostModule.getContext())
                .load(ChatUrls.getMessageList(lastMessageTime, take, skip))
                .addHeaders(HttpUtil.getDefaultHeader())
                .asString().withResponse().get();

        if (response.getHeaders().code() != 200) {
            EventBusHelper.post(new ExceptionEvent(ExceptionMapper.getException(response), requestCode));
        } else {
            final String body = response.getResult();

            // The event is built from take, skip, the caller's code, this parsed wrapper and the
            // lastMessageTime this task was created with.
            final MessageWrapper result = new MessageWrapper().toObject(body);

            EventBusHelper.post(new PagedMessageUpdateEvent(take, skip, requestCode, result, lastMessageTime));
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        EventBusHelper.post(new ExceptionEvent(ExceptionMapper.getException(throwable), requestCode));
        return false;
    }
}
