/*
 * Fetches one page of featured chat messages as a queued job and posts them as a
 * PagedMessageEvent, or as an ExceptionEvent on failure. A static counter shared by all instances
 * numbers each task at construction. onRun compares that number with the current counter, so only
 * the newest task reaches the server and superseded ones end silently. Every posted event carries
 * the caller's hash code.
 */
package com.norrolor.jixiuapp.task;

import com.norrolor.jixiuapp.PostModule;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.basemodule.personalmodel.MessageWrapper;
import com.norrolor.jixiuapp.event.chat.PagedMessageEvent;
import com.norrolor.jixiuapp.api.ChatUrls;
import com.norrolor.jixiuapp.api.EventBusHelper;
import com.network.error.ExceptionMapper;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import java.util.concurrent.atomic.AtomicInteger;

public final class FeatureMessageTask extends Job {
  /**
   * Each task class keeps its own counter, so creating a FeatureMessageTask never supersedes a
   * MessagePageTask or any of the other tasks.
   */
  private final static AtomicInteger requestCounter = new AtomicInteger(0);
  private final int requestId;
  private String lastMessageTime;
  private int take;
  private int skip;
  private int requestCode;


    public FeatureMessageTask(String lastMessageTime, int take, int skip,int hashCode) {
        super(new Params(PriorityLevel.HIGH));
        this.lastMessageTime = lastMessageTime;
        this.take = take;
        this.skip = skip;
        this.requestCode = hashCode;
        // Static counter: only the newest FeatureMessageTask runs, whatever its lastMessageTime.
        // Unlike MessagePageTask, a null or empty lastMessageTime gives no exemption.
        requestId = requestCounter.incrementAndGet();
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // Only the most recently created request is executed
        if(requestId != requestCounter.get()) {
            // Example: tasks A (id 1) and B (id 2) are both created before A runs; A sees 2 and
            // returns without posting anything, so A's caller gets no event. The check is made
            // once at the start of the run, so a task created after A has begun does not stop A.
            return;
        }
        Response<String> response = Ion.with(PostModule.getContext())
                .load(ChatUrls.getFeatureMessageList(lastMessageTime, take, skip))
                .addHeaders(HttpUtil.getDefaultHeader())
                .asString().withResponse().get();

        if (response.getHeaders().code() != 200) {
            EventBusHelper.post(new ExceptionEvent(ExceptionMapper.getException(response), requestCode));
        } else {
            final String body = response.getResult();

            final MessageWrapper result = new MessageWrapper().toObject(body);

            EventBusHelper.post(new PagedMessageEvent(take, skip, requestCode, result, lastMessageTime));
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
