/*
 * Background job that likes or unlikes a post: onRun chooses the endpoint from the unlike flag,
 * sends an empty JSON object as the body and blocks on the response. A 200 response posts a
 * HashStatus with the requestId and true, any other status an ExceptionEvent with the same
 * requestId, both on the default EventBus.
 */
package com.norrolor.jixiuapp.post.task;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.post.PostModule;
import com.norrolor.jixiuapp.post.query2.HashStatus;
import com.norrolor.jixiuapp.post.support.ErrorDispatcher;
import com.norrolor.jixiuapp.post.support.PostUrls;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import de.greenrobot.event.EventBus;

public final class LikePostJob extends com.path.android.jobqueue.Job {
    private int requestId;
    private String postId;
    private boolean unlike;

    public LikePostJob(final int requestId, final String postId, final boolean unlike) {
        // High priority without requireNetwork(), so the queue does not hold the job for a
        // connection.
        super(new com.path.android.jobqueue.Params(PriorityLevel.HIGH));
        this.requestId = requestId;
        this.postId = postId;
        this.unlike = unlike;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        String url = unlike ? PostUrls.getUnlikePostURL(postId) : PostUrls.getLikePostURL(postId);

        // Create the POST data
        JsonObject data = new JsonObject();

        // Send the request and wait for the response
        Response<String> response =
                Ion.with(PostModule.getContext())
                        .load(HttpUtil.namePOST(), url)
                        .addHeaders(HttpUtil.getDefaultHeader())
                        .setStringBody(data.toString())
                        .asString()
                        .withResponse()
                        .get();


        // Only status 200 counts as success; the success event carries true for a like and an
        // unlike alike, and the response body is not read.
        if (response.getHeaders().code() != 200) {
            MyException exception = MyException.parse(response.getResult());
            EventBus.getDefault().post(new ExceptionEvent(exception, requestId));
        } else {
            EventBus.getDefault().post(new HashStatus(requestId, true));
        }

    }

    @Override
    protected void onCancel() {

    }


    @Override
    protected boolean shouldReRunOnThrowable(final Throwable throwable) {
        // Returning false stops any retry; the throwable is handed to ErrorDispatcher.
        ErrorDispatcher.throwException(throwable);
        return false;
    }
}
