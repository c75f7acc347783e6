/*
 * Background job that likes or dislikes a comment: onRun picks the endpoint from the dislike flag,
 * appends "&commentId=" and the id to it, sends an empty JSON object and blocks for the response.
 * Only failures are reported, as an ExceptionEvent without a request id; a 200 response posts no
 * event.
 */
package com.norrolor.jixiuapp.post.task;

import android.content.Context;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.post.PostModule;
import com.norrolor.jixiuapp.post.support.ErrorDispatcher;
import com.norrolor.jixiuapp.post.support.PostUrls;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import de.greenrobot.event.EventBus;

public final class LikeCommentJob extends com.path.android.jobqueue.Job {

    private String commentId;
    private boolean dislike;
    /**
     * Filled from PostModule at the start of onRun, not in the constructor, so it is only set once
     * the job runs.
     */
    private Context context;

    public LikeCommentJob(final String commentId, final boolean dislike) {
        super(new com.path.android.jobqueue.Params(PriorityLevel.HIGH).requireNetwork());
        this.commentId = commentId;
        this.dislike = dislike;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        context = PostModule.getContext();
        // e.g. dislike true and commentId "c9" give the dislike URL followed by "&commentId=c9".
        String url = (dislike ? PostUrls.getDislikeCommentURL(): PostUrls.getLikeCommentURL()) + "&commentId=" + commentId;

        // Create the POST data
        JsonObject data = new JsonObject();

        // Send the request and wait for the response
        Response<String> response =
                Ion.with(context)
                        .load(HttpUtil.namePOST(), url)
                        .addHeaders(HttpUtil.getDefaultHeader())
                        .setJsonObjectBody(data)
                        .asString()
                        .withResponse()
                        .get();
        if (response.getHeaders().code() != 200) {
            MyException exception = MyException.parse(response.getResult());
            EventBus.getDefault().post(new ExceptionEvent(exception));
        }
    }

    @Override
    protected void onCancel() {
    }

    @Override
    protected boolean shouldReRunOnThrowable(final Throwable throwable) {
        // Returning false means the queue never reruns the job after a throwable, which goes to
        // ErrorDispatcher.
        ErrorDispatcher.throwException(throwable);
        return false;
    }
}
