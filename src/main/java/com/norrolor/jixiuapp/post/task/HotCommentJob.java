/*
 * Fetches the hot comments of a post and publishes them on the default EventBus. The URL comes
 * from PostUrls using postId, take, skip and the replies flag. A non-200 status yields an
 * ExceptionEvent and a 200 yields a CommentListHolder, each tagged with requestCode.
 */
package com.norrolor.jixiuapp.post.task;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.model.Comment;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.post.PostModule;
import com.norrolor.jixiuapp.post.query2.PostResponses.CommentListHolder;
import com.norrolor.jixiuapp.post.support.ErrorDispatcher;
import com.norrolor.jixiuapp.post.support.PostUrls;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import de.greenrobot.event.EventBus;

public final class HotCommentJob extends Job
{
    private String postId;
    private int take;
    private int skip;
    private int requestCode;
    private boolean includeReplies;
    
    public HotCommentJob(String postId, int take, int skip, int requestCode, boolean withReplies)
    {
        // requireNetwork makes the job queue hold this job until a network connection is
        // available.
        super(new Params(PriorityLevel.HIGH).requireNetwork());
        this.postId = postId;
        this.take = take;
        this.skip = skip;
        this.requestCode = requestCode;
        // The constructor's withReplies is what decides whether replies are requested in the URL.
        this.includeReplies = withReplies;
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
        final String url = PostUrls.getHotCommentURL(postId, take, skip, includeReplies);
        Response<String> stringResponse = Ion.with(PostModule.getContext()).load(url).addHeaders(HttpUtil.getDefaultHeader()).asString().withResponse().get();
        final String result = stringResponse.getResult();
        int code = stringResponse.getHeaders().code();
        if (code != 200)
        {
            final MyException ex = MyException.parse(result);
            EventBus.getDefault().post(new ExceptionEvent(ex, requestCode));
            // The early return means an error reply never also produces a comment list event.
            return;
        }
        EventBus.getDefault().post(new CommentListHolder(requestCode, Comment.deserilizeList(result)));
        
    }
    
    @Override
    protected final boolean shouldReRunOnThrowable(Throwable throwable)
    {
        // Any throwable from onRun, including a failed or interrupted blocking get, is passed to
        // ErrorDispatcher and the job is not re-run.
        ErrorDispatcher.throwException(throwable);
        return false;
    }
}
