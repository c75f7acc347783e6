/*
 * Deletes a post by sending an HTTP DELETE with no body to the URL that PostUrls.getDeletePostUrl
 * builds from postId. A 200 reply posts a HashCodeHolder carrying only requestCode. Any other
 * reply posts an ExceptionEvent parsed from the body. Params has no requireNetwork, so the queue
 * may run the job offline, and a resulting exception goes to ErrorDispatcher with no retry.
 */
package com.norrolor.jixiuapp.post.task;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.post.PostModule;
import com.norrolor.jixiuapp.post.query2.HashCodeHolder;
import com.norrolor.jixiuapp.post.support.ErrorDispatcher;
import com.norrolor.jixiuapp.post.support.PostUrls;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

/*
* *For delete post
*/
public final class DeletePostJob extends Job {

    private String postId;
    private int requestCode;

    /**
     * Takes requestCode first and postId second, the reverse of the comment jobs.
     */
    public DeletePostJob(final int requestCode, final String postId) {
        super(new Params(PriorityLevel.HIGH));
        this.requestCode = requestCode;
        this.postId = postId;
    }

    @Override
    public final void onAdded() {
    }

    @Override
    public final void onRun() throws Throwable {

        String deletePostUrl = PostUrls.getDeletePostUrl(postId);

        // Blocking get() on the worker thread; no request body is set.
        Response<String> response = Ion.with(PostModule.getContext()).load(HttpUtil.nameDELETE(), deletePostUrl).addHeaders(HttpUtil.getDefaultHeader()).asString().withResponse().get();

        if (response.getHeaders().code() != 200) {
            MyException exception = MyException.parse(response.getResult());
            EventBus.getDefault().post(new ExceptionEvent(exception,requestCode));
        } else {

            // The success event holds no data beyond requestCode.
            EventBus.getDefault().post(new HashCodeHolder(requestCode));
        }


    }

    @Override
    protected final void onCancel() {

    }

    @Override
    protected final boolean shouldReRunOnThrowable(final Throwable throwable) {
        ErrorDispatcher.throwException(throwable);
        return false;
    }
}
