/*
 * Marks a post as favourite by POSTing "{}" to the URL that PostUrls.getFavouriteURL builds from
 * postId. A 200 reply posts a HashHolder carrying requestCode. Any other reply posts an
 * ExceptionEvent parsed from the body. The job has no undo flag and does not require the network,
 * and thrown errors go to ErrorDispatcher with no retry.
 */
package com.norrolor.jixiuapp.post.task;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.post.PostModule;
import com.norrolor.jixiuapp.post.query2.HashHolder;
import com.norrolor.jixiuapp.post.support.ErrorDispatcher;
import com.norrolor.jixiuapp.post.support.PostUrls;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

public final class FavouritePostJob extends Job {

    private String postId;
    private int requestCode;
    /**
     * Only the id and requestCode are kept; nothing is sent to the server until onRun.
     */
    public FavouritePostJob(final int requestCode, final String postId) {
        super(new Params(PriorityLevel.HIGH));
        this.requestCode = requestCode;
        this.postId = postId;



    }

    @Override
    public final void onAdded() {
    }

    @Override
    public final void onRun() throws Throwable {

        // Blocking call on the job thread, using the same default headers as the other jobs.
        Response<String> response = Ion.with(PostModule.getContext()).load(HttpUtil.namePOST(), PostUrls.getFavouriteURL(postId))
                .addHeaders(HttpUtil.getDefaultHeader()).setStringBody(new JsonObject().toString())
                .asString().withResponse().get();

        if (response.getHeaders().code() != 200) {

            // Only an exact 200 counts as success; the error body is given to MyException.parse.
            MyException exception = MyException.parse(response.getResult());
            EventBus.getDefault().post(new ExceptionEvent(exception,requestCode));
        } else {

            // HashHolder holds only requestCode.
            EventBus.getDefault().post(new HashHolder(requestCode));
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
