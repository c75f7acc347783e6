/*
 * Works with an EventBus subscription and a PostCache keyed by the job's hashCode. The constructor
 * registers the job, and onRun sets up the cache, requests the page, then rewrites the cache and
 * posts the network result. onEventMainThread answers only a PostBatch whose hash matches this
 * job, relays its posts, and unregisters the job. Registration is removed on cancel, on the first
 * matching batch, or at once for pages after the first.
 */
package com.norrolor.jixiuapp.post.task;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.post.PostModule;
import com.norrolor.jixiuapp.post.query2.PostBatch;
import com.norrolor.jixiuapp.post.query2.PostResponses.PostPageSlice;
import com.norrolor.jixiuapp.post.support.ErrorDispatcher;
import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.jixiuapp.post.support.PostCache;
import com.norrolor.jixiuapp.post.support.PostUrls;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Loads one page of a user's comments as Post items. Skip 0 is served from the cache first, then
 * from the network, and both reach subscribers as PostPageSlice events.
 */
public final class MyCommentListJob extends Job
{
    private int take;
    private int skip;
    /**
     * Created anew in each onRun, so no cache state carries over between runs.
     */
    private PostCache commentCache;
    private int requestCode;
    
    /**
     * Registering in the constructor lets the job receive PostBatch events before onRun starts.
     */
    public MyCommentListJob(int take, final int skip, final int requestCode)
    {
        super(new Params(PriorityLevel.HIGH).requireNetwork());
        this.take = take;
        this.skip = skip;
        this.requestCode = requestCode;
        EventBusHelper.register(this);
    }
    
    @Override
    public final void onAdded()
    {
    }
    
    @Override
    protected final void onCancel()
    {
        // Unregistering here keeps a cancelled job from remaining a subscriber.
        EventBusHelper.unregister(this);
    }
    
    @Override
    public final void onRun() throws Throwable
    {
        
        final String url = PostUrls.getMyCommentListURL(take, skip);
        commentCache = new PostCache();
        // hashCode() ties the cache's output to this job. The handler below ignores PostBatch
        // events carrying any other hash.
        commentCache.initCache(PostModule.getContext(), PostCache.onUrlTrim(url), hashCode());
        // only loaded for skip 0
        if (skip == 0)
        {
            commentCache.getCache();
        }
        else
        {
            // Later pages have no cached slice to relay, so the job stops listening before the
            // request.
            EventBusHelper.unregister(this);
        }
        Response<String> stringResponse = Ion.with(PostModule.getContext()).load(url).addHeaders(HttpUtil.getDefaultHeader()).asString().withResponse().get();
        if (stringResponse.getHeaders().code() != 200)
        {
            final MyException ex = MyException.parse(stringResponse.getResult());
            EventBus.getDefault().post(new ExceptionEvent(ex, requestCode));
        }
        else
        {
            final ArrayList<Post> resultSet = Post.deserilizeList(stringResponse.getResult());
            if (skip == 0)
            {
                // Clearing happens only for skip 0, so a fresh first page replaces whatever was
                // stored before.
                commentCache.cleanCache();
            }
            // Later pages are added to the cache without clearing, so the stored list grows as
            // pages load.
            commentCache.setCache(resultSet);
            // take and skip identify the slice. The cached slice and this one share requestCode.
            EventBus.getDefault().post(new PostPageSlice(requestCode, take, skip, Post.deserilizeList(stringResponse.getResult())));
        }
    }
    
    /**
     * Runs on the main thread. When the hash matches, it relays the batch as a slice with this
     * job's take, skip and requestCode, then unregisters so only one batch is relayed.
     */
    public final void onEventMainThread(PostBatch e)
    {
        if (e.getHashCode() == hashCode())
        {
            EventBus.getDefault().post(new PostPageSlice(requestCode, take, skip, e.getPosts()));
            EventBusHelper.unregister(this);
        }
        
    }
    
    @Override
    protected final boolean shouldReRunOnThrowable(Throwable throwable)
    {
        // Throwables are forwarded to ErrorDispatcher, and returning false means the job is not
        // retried.
        ErrorDispatcher.throwException(throwable);
        return false;
    }
    
}
