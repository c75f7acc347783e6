/*
 * Requests one page of favourite posts for a category and publishes the result on the default
 * EventBus. onRun builds the URL from the category, take and skip, sends a blocking GET, and posts
 * either an ExceptionEvent or a PostCategoryQuery carrying requestCode.
 */
package com.norrolor.jixiuapp.post.task;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.model.Category;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.post.PostModule;
import com.norrolor.jixiuapp.post.query2.PostResponses.PostCategoryQuery;
import com.norrolor.jixiuapp.post.support.ErrorDispatcher;
import com.norrolor.jixiuapp.post.support.PostUrls;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import de.greenrobot.event.EventBus;

public final class FavouriteListJob extends Job
{
    private Category category;
    private int take;
    private int skip;
    private int requestCode;
    
    public FavouriteListJob(Category category, int take, int skip, int requestCode)
    {
        super(new Params(PriorityLevel.HIGH));
        this.category = category;
        this.take = take;
        this.skip = skip;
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
        
        // The call blocks until the response is complete, and the status code comes from its
        // headers.
        Response<String> stringResponse = Ion.with(PostModule.getContext()).load(PostUrls.getFavouriteListURL(category, take, skip)).addHeaders(HttpUtil.getDefaultHeader()).asString().withResponse().get();
        if (stringResponse.getHeaders().code() != 200)
        {
            final MyException ex = MyException.parse(stringResponse.getResult());
            EventBus.getDefault().post(new ExceptionEvent(ex, requestCode));
            // Returning here keeps a failed request from also posting an empty result event.
            return;
        }
        // PostCategoryQuery takes skip before take, the reverse of the constructor order here.
        EventBus.getDefault().post(new PostCategoryQuery(Post.deserilizeList(stringResponse.getResult()), skip, take, requestCode));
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
