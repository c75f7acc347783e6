/*
 * Background job that asks the server to hide a tagged comment: onRun requests the URL built from
 * the comment id and posts either an ExceptionEvent or a CommentIdHash carrying the comment id and
 * requestId on the default EventBus.
 */
package com.norrolor.jixiuapp.post.task;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.post.PostModule;
import com.norrolor.jixiuapp.post.query2.CommentIdHash;
import com.norrolor.jixiuapp.post.support.ErrorDispatcher;
import com.norrolor.jixiuapp.post.support.PostUrls;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import de.greenrobot.event.EventBus;

public final class HideCommentJob extends com.path.android.jobqueue.Job {

    private int requestId;
    private String commentId;

    public HideCommentJob(final String commentId, final int requestId) {
        // Queued at high priority without requireNetwork(), so the queue does not wait for a
        // connection before running it.
        super(new com.path.android.jobqueue.Params(PriorityLevel.HIGH));
        this.requestId = requestId;
        this.commentId = commentId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // The comment id goes into the URL itself; the request then uses the method name from
        // HttpUtil.nameGET(), sends no body and blocks in get().
        String hideCommentUrl = PostUrls.getHideTaggedCommentUrl(commentId);

        // Send the request and wait for the response
        Response<String> response =
                Ion.with(PostModule.getContext())
                        .load(HttpUtil.nameGET(), hideCommentUrl)
                        .addHeaders(HttpUtil.getDefaultHeader())
                        .asString()
                        .withResponse()
                        .get();

        // Any status other than 200 is parsed as a MyException; on 200 the body is ignored and
        // only the ids are echoed back.
        if (response.getHeaders().code() != 200) {
            MyException exception = MyException.parse(response.getResult());
            EventBus.getDefault().post(new ExceptionEvent(exception, requestId));
        } else {
            EventBus.getDefault().post(new CommentIdHash(commentId, requestId));
        }
    }

    @Override
    protected void onCancel() {

    }


    @Override
    protected boolean shouldReRunOnThrowable(final Throwable throwable) {
        // Returning false stops the queue from retrying; the throwable goes to ErrorDispatcher.
        ErrorDispatcher.throwException(throwable);
        return false;
    }
}
