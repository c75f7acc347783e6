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
 * Loads one page of a user's posts. For skip 0 it first asks the cache, then refreshes the cache
 * from the network, so subscribers may get two PostPageSlice events for that page.
 */
public final class MyPostListJob extends Job
{
    private int take;
    private int skip;
    private PostCache postCache;
    private int requestCode;
    
    public MyPostListJob(int take, final int skip, final int requestCode)
    {
        super(new Params(PriorityLevel.HIGH).requireNetwork());
        this.take = take;
        this.skip = skip;
        this.requestCode = requestCode;
        // Registered at construction so onEventMainThread can receive the PostBatch raised for
        // this job's cache.
        EventBusHelper.register(this);
    }
    
    @Override
    public final void onAdded()
    {
    }
    
    @Override
    protected final void onCancel()
    {
        EventBusHelper.unregister(this);
    }
    
    @Override
    public final void onRun() throws Throwable
    {
        
        final String url = PostUrls.getMyPostListURL(take, skip);
        postCache = new PostCache();
        // hashCode() ties the cache to this job instance, so onEventMainThread can pick out the
        // PostBatch meant for it.
        postCache.initCache(PostModule.getContext(), PostCache.onUrlTrim(url), hashCode());
        // only loaded for skip 0
        if (skip == 0)
        {
            // The return value is not read. Cached posts reach this job through a PostBatch whose
            // hash matches the one given to initCache.
            postCache.getCache();
        }
        else
        {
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
            // update the cache with the items retrieved.
            if (skip == 0)
            {
                // Only skip 0 clears the cache before storing. Later pages call setCache without
                // clearing.
                postCache.cleanCache();
            }
            postCache.setCache(resultSet);
            // The event carries take and skip so subscribers can place the slice. requestCode is
            // the same as for the cached slice.
            EventBus.getDefault().post(new PostPageSlice(requestCode, take, skip, Post.deserilizeList(stringResponse.getResult())));
        }
    }
    
    /**
     * Runs on the main thread and ignores batches whose hash belongs to another job.
     */
    public final void onEventMainThread(PostBatch e)
    {
        if (e.getHashCode() == hashCode())
        {
            EventBus.getDefault().post(new PostPageSlice(requestCode, take, skip, e.getPosts()));
            // Unregisters after the first matching batch, so later batches with this hash are not
            // handled.
            EventBusHelper.unregister(this);
        }
        
    }
    
    @Override
    protected final boolean shouldReRunOnThrowable(Throwable throwable)
    {
        ErrorDispatcher.throwException(throwable);
        return false;
    }
    
}
