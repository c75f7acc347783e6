/*
 * Records a share of a post to a named media through the share endpoint and posts the outcome on
 * EventBus. OAuthType.mediaType maps the media name to an integer type, which goes into the URL as
 * text. On a 200 reply the raw reply text is posted in a PostActionResult with the caller's
 * requestId, a true flag and the postId. Other statuses post an ExceptionEvent without that
 * requestId. Throwables go to ErrorDispatcher with no retry.
 */
package com.norrolor.jixiuapp.post.task;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.OAuthType;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.post.PostModule;
import com.norrolor.jixiuapp.post.query2.PostActionResult;
import com.norrolor.jixiuapp.post.support.ErrorDispatcher;
import com.norrolor.jixiuapp.post.support.PostUrls;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import de.greenrobot.event.EventBus;

public final class SharePostJob extends Job {

    private String postId;
    private String media;
    /**
     * Supplied by the caller and only echoed back in the result; this job does no ordering check
     * with it.
     */
    private int requestId;

    /**
     * Does not make the queue wait for network.
     */
    public SharePostJob(String postId, String media, int requestId) {
        super(new Params(PriorityLevel.HIGH));
        this.postId = postId;
        this.media = media;
        this.requestId = requestId;
    }

    @Override
    public final void onAdded() {
    }

    @Override
    public final void onRun() throws Throwable {
        int mediaType = OAuthType.mediaType(media);
        Response<String> response
            = Ion.with(PostModule.getContext()).load(PostUrls.getPostShareURL(postId, String.valueOf(mediaType))).addHeaders(HttpUtil.getDefaultHeader()).asString().withResponse().get();
        if (response.getHeaders().code() != 200) {
            MyException exception = MyException.parse(response.getResult());
            EventBus.getDefault().post(new ExceptionEvent(exception));
        } else {
            // The reply body is handed on unparsed.
            EventBus.getDefault().post(new PostActionResult(requestId, true, response.getResult(), postId));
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
