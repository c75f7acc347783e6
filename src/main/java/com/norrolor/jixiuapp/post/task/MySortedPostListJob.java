/*
 * Sends a blocking GET for one page of posts filtered by type and category. The HTTP method name
 * comes from HttpUtil, and no default headers are attached. A non-200 reply is wrapped in a
 * MyException built from the raw body and posted as an ExceptionEvent with no request code. A 200
 * reply is deserialized and posted as a PostPage.
 */
package com.norrolor.jixiuapp.post.task;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.post.PostModule;
import com.norrolor.jixiuapp.post.query2.PostPage;
import com.norrolor.jixiuapp.post.support.ErrorDispatcher;
import com.norrolor.jixiuapp.post.support.PostUrls;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Loads one page of a user's posts filtered by postType and categoryId, and posts them as
 * a PostPage.
 */
public final class MySortedPostListJob extends Job
{
    private int postType;
    private int sequenceNumber;
    private String categoryId;
    private AtomicInteger requestSequence = new AtomicInteger(0);
    private int take;
    private int skip;
    
    public MySortedPostListJob(int take, int skip, int postType, String categoryId)
    {
        // requireNetwork keeps the job queued until a network connection is available.
        super(new Params(PriorityLevel.HIGH).requireNetwork());
        this.postType = postType;
        this.categoryId = categoryId;
        this.sequenceNumber = requestSequence.incrementAndGet();
        this.take = take;
        this.skip = skip;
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
        if (sequenceNumber != requestSequence.get())
        {
            return;
        }
        final String url = PostUrls.getMySortedPostListURL(take, skip, postType, categoryId);
        // Unlike the other requests here, this load passes an explicit method name and adds no
        // header set.
        final Response<String> stringResponse = Ion.with(PostModule.getContext()).load(HttpUtil.nameGET(), url).asString().withResponse().get();
        final String result = stringResponse.getResult();
        int code = stringResponse.getHeaders().code();
        if (code != 200)
        {
            // The body is passed to the constructor as it is, rather than through
            // MyException.parse.
            final MyException ex = new MyException(result);
            // No requestCode is attached, so subscribers cannot match this error to a particular
            // request.
            EventBus.getDefault().post(new ExceptionEvent(ex));
            return;
        }
        final ArrayList<Post> posts = Post.deserilizeList(result);
        // PostPage carries skip and take so subscribers can place the result.
        EventBus.getDefault().post(new PostPage(posts, skip, take));
    }
    
    @Override
    protected final boolean shouldReRunOnThrowable(Throwable throwable)
    {
        // Throwables go to ErrorDispatcher, and returning false prevents a retry.
        ErrorDispatcher.throwException(throwable);
        return false;
    }
    
}
