/*
 * Fetches a single post by its id and publishes it on the default EventBus wrapped in a
 * PostWrapper. A static counter numbers every job as it is constructed, and onRun does its work
 * only when the job still holds the latest number. A non-200 reply is parsed into a MyException
 * and posted as an ExceptionEvent with no request code.
 */
package com.norrolor.jixiuapp.post.task;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.post.PostModule;
import com.norrolor.jixiuapp.post.query2.PostWrapper;
import com.norrolor.jixiuapp.post.support.ErrorDispatcher;
import com.norrolor.jixiuapp.post.support.PostUrls;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import de.greenrobot.event.EventBus;

import java.util.concurrent.atomic.AtomicInteger;

public final class OriginalPostJob extends Job
{
    private String originalPostId;
    private int sequenceNumber;
    /**
     * Shared by every instance. For example, jobs A and B constructed in that order get 1 and 2,
     * so A's onRun sees 2, differs from its own 1, and returns with no request or event.
     */
    private final static AtomicInteger requestSequence = new AtomicInteger(0);
    
    public OriginalPostJob(String originalPostId)
    {
        super(new Params(PriorityLevel.HIGH).requireNetwork());
        this.originalPostId = originalPostId;
        this.sequenceNumber = requestSequence.incrementAndGet();
    }
    
    @Override
    public final void onAdded()
    {
    }
    
    @Override
    protected final void onCancel()
    {
    }
    
    @Override
    public final void onRun() throws Throwable
    {
        // skip if a newer job has been created since this one
        if (sequenceNumber != requestSequence.get())
        {
            return;
        }
        final String originalPostUrl = PostUrls.getOriginalPost(originalPostId);
        // The call blocks until the response is complete, and the status code is read from its
        // headers.
        Response<String> response = Ion.with(PostModule.getContext()).load(originalPostUrl).addHeaders(HttpUtil.getDefaultHeader()).asString().withResponse().get();
        final String result = response.getResult();
        if (response.getHeaders().code() != 200)
        {
            final MyException ex = MyException.parse(response.getResult());
            EventBus.getDefault().post(new ExceptionEvent(ex));
            return;
        }
        // The body is deserialized as one Post, not a list.
        EventBus.getDefault().post(new PostWrapper(Post.deserialize(result)));
    }
    
    @Override
    protected final boolean shouldReRunOnThrowable(Throwable throwable)
    {
        // Throwables are forwarded to ErrorDispatcher, and returning false means the queue will
        // not run the job again.
        ErrorDispatcher.throwException(throwable);
        return false;
    }
    
}
