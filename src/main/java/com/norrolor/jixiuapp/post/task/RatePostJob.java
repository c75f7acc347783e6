/*
 * Sends a rating for a post as a GET request. It posts the updated Post on EventBus inside a
 * PostBox, or an ExceptionEvent on a non-200 status. Neither event carries an id, so listeners get
 * no request tag. Throwables go to ErrorDispatcher and the job is not retried.
 */
package com.norrolor.jixiuapp.post.task;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.post.PostModule;
import com.norrolor.jixiuapp.post.query2.PostBox;
import com.norrolor.jixiuapp.post.support.ErrorDispatcher;
import com.norrolor.jixiuapp.post.support.PostUrls;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import de.greenrobot.event.EventBus;

import java.util.concurrent.atomic.AtomicInteger;

public final class RatePostJob extends Job {

    private String postId;
    private int rating;
    /**
     * This is a per-instance counter: the constructor raises it to 1 and nothing else changes it,
     * so the check in onRun compares the job only with itself.
     */
    private AtomicInteger sequence = new AtomicInteger(0);
    private int requestId;

    /**
     * Waits for network; postId and rating both reach the server only through the URL that
     * PostUrls.getRatePost builds.
     */
    public RatePostJob(String postId, int rating) {
        super(new Params(PriorityLevel.HIGH).requireNetwork());
        this.postId = postId;
        this.rating = rating;
        this.requestId = this.sequence.incrementAndGet();
    }

    @Override
    public final void onAdded() {
    }

    @Override
    public final void onRun() throws Throwable {
        if (requestId == sequence.get()) {
            // //$ generate URL
            String ratePostURL = PostUrls.getRatePost(postId, rating);
            // No default headers are added; the request carries no body, and get() blocks until
            // the reply arrives.
            Response<String> response
                = Ion.with(PostModule.getContext()).load(HttpUtil.nameGET(), ratePostURL).asString().withResponse().get();
            String stringResponse = response.getResult();
            if (response.getHeaders().code() != 200) {
                MyException exception = MyException.parse(stringResponse);
                EventBus.getDefault().post(new ExceptionEvent(exception));
            } else {
                // //$ post the updated post
                EventBus.getDefault().post(new PostBox(Post.deserialize(stringResponse)));
            }
        }
    }

    @Override
    protected final boolean shouldReRunOnThrowable(Throwable t) {
        ErrorDispatcher.throwException(t);
        return false;
    }

    @Override
    protected final void onCancel() {
    }
}
