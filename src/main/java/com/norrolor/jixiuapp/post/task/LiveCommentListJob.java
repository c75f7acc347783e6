/*
 * Loads the comments of a post that fall inside a recorded time window and publishes them on the
 * default EventBus. onRun adds postId when it is non-empty and always adds both time bounds, then
 * sends a blocking GET. The reply becomes an ExceptionEvent on a non-200 status, or a
 * CommentDurationPage that echoes the window and requestCode.
 */
package com.norrolor.jixiuapp.post.task;

import android.content.Context;
import android.text.TextUtils;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.model.Comment;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.post.PostModule;
import com.norrolor.jixiuapp.post.query2.CommentRequests.CommentDurationPage;
import com.norrolor.jixiuapp.post.support.ErrorDispatcher;
import com.norrolor.jixiuapp.post.support.PostUrls;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import de.greenrobot.event.EventBus;

public final class LiveCommentListJob extends Job
{
    private String postId;
    private long recordTimeStart;
    private long recordTimeEnd;
    /**
     * Assigned only inside onRun, from the module context.
     */
    private Context context;
    private int requestCode;
    
    public LiveCommentListJob(String postId, long recordTimeStart, long recordTimeEnd, int requestCode)
    {
        super(new Params(PriorityLevel.HIGH));
        this.postId = postId;
        this.recordTimeStart = recordTimeStart;
        this.recordTimeEnd = recordTimeEnd;
        this.requestCode = requestCode;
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
        String url = PostUrls.getLiveCommentListURL();
        context = PostModule.getContext();
        if (!TextUtils.isEmpty(postId))
        {
            url += "&postId=" + postId;
        }
        // Both bounds are sent even when they are 0. For example, start 1000 and end 5000 add
        // "&recordTimeStart=1000&recordTimeEnd=5000".
        url += "&recordTimeStart=" + recordTimeStart;
        url += "&recordTimeEnd=" + recordTimeEnd;
        Response<String> response = Ion.with(context).load(url).addHeaders(HttpUtil.getDefaultHeader()).asString().withResponse().get();
        final String result = response.getResult();
        int code = response.getHeaders().code();
        if (code != 200)
        {
            final MyException ex = MyException.parse(result);
            EventBus.getDefault().post(new ExceptionEvent(ex, requestCode));
        }
        else
        {
            // The same start and end travel with the comments, so a subscriber can match the page
            // to the window it asked for.
            EventBus.getDefault().post(new CommentDurationPage(Comment.deserilizeList(result), recordTimeStart, recordTimeEnd, requestCode));
        }
    }
    
    @Override
    protected final boolean shouldReRunOnThrowable(Throwable throwable)
    {
        // Throwables go to ErrorDispatcher, and returning false stops the queue from retrying.
        ErrorDispatcher.throwException(throwable);
        return false;
    }
    
}
