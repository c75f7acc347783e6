/*
 * Dislikes a post, or undoes the dislike when undo is true, by POSTing an empty JSON object to one
 * of two URLs chosen by undo. A 200 reply posts HashResult(requestCode, true). Any other reply
 * posts an ExceptionEvent. Like DeletePostJob, it does not require the network before running.
 */
package com.norrolor.jixiuapp.post.task;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.post.PostModule;
import com.norrolor.jixiuapp.post.query2.HashResult;
import com.norrolor.jixiuapp.post.support.ErrorDispatcher;
import com.norrolor.jixiuapp.post.support.PostUrls;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

/*
* *For dislike/undo dislike post
*/
public final class DislikePostJob extends Job {

    private String postId;
    private int requestCode;
    /**
     * true selects PostUrls.getUnDislikePostURL; false selects getDislikePostURL.
     */
    private boolean undo;

    public DislikePostJob(final int requestCode, final String postId, final boolean undo) {
        super(new Params(PriorityLevel.HIGH));
        this.requestCode = requestCode;
        this.postId = postId;
        this.undo = undo;
    }

    @Override
    public final void onAdded() {
    }

    @Override
    public final void onRun() throws Throwable {
        // Both branches below overwrite this, so the empty initial value is never requested.
        String url = "";
        if (undo) {
            url = PostUrls.getUnDislikePostURL(postId);
        } else {
            url = PostUrls.getDislikePostURL(postId);
        }

        // new JsonObject().toString() gives "{}", which is sent as the POST body.
        Response<String> response = Ion.with(PostModule.getContext()).load(HttpUtil.namePOST(), url)
                .addHeaders(HttpUtil.getDefaultHeader()).setStringBody(new JsonObject().toString()).asString().withResponse().get();

        if (response.getHeaders().code() != 200) {
            MyException exception = MyException.parse(response.getResult());
            EventBus.getDefault().post(new ExceptionEvent(exception, requestCode));
        } else {
            // Both dislike and undo send the same event, so a listener tells them apart only
            // through requestCode.
            EventBus.getDefault().post(new HashResult(requestCode, true));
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
