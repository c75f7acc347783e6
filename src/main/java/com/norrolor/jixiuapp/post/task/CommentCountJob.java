/*
 * Runs as a high-priority job that needs the network. It requests the URL that
 * PostUrls.getCommentCountURL builds from the post id, page, page size and optional comment id,
 * and reports the outcome on the default EventBus. A non-200 reply becomes an ExceptionEvent
 * tagged with requestCode. Otherwise the "Result" string from the JSON body is sent in a
 * CommentResult, which also carries commentId when one was given.
 */
package com.norrolor.jixiuapp.post.task;

import android.text.TextUtils;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.post.PostModule;
import com.norrolor.jixiuapp.post.query2.CommentRequests;
import com.norrolor.jixiuapp.post.support.ErrorDispatcher;
import com.norrolor.jixiuapp.post.support.PostUrls;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public final class CommentCountJob extends Job {

    private String postId;
    private int page;
    private int pageSize;
    /**
     * Stays null when the four-argument constructor is used, and onRun then posts the shorter
     * CommentResult.
     */
    private String commentId;
    private int requestCode;

    public CommentCountJob(final String postId, final int page, final int pageSize, final int requestCode, final String commentId) {
        super(new Params(PriorityLevel.HIGH).requireNetwork());
        this.postId = postId;
        this.page = page;
        this.pageSize = pageSize;
        this.requestCode = requestCode;
        this.commentId = commentId;


    }

    /**
     * Leaves commentId null, so PostUrls.getCommentCountURL receives null for it.
     */
    public CommentCountJob(final String postId, final int page, final int pageSize, final int requestCode) {
        super(new Params(PriorityLevel.HIGH).requireNetwork());
        this.postId = postId;
        this.page = page;
        this.pageSize = pageSize;
        this.requestCode = requestCode;


    }

    @Override
    public final void onAdded() {

    }

    @Override
    public final void onRun() throws Throwable {
        String commentCountURL = PostUrls.getCommentCountURL(postId, page, pageSize, commentId);

        // get() blocks until the response arrives, which is acceptable because onRun runs on the
        // job queue's worker thread.
        Response<String> response = Ion.with(PostModule.getContext())
                .load(commentCountURL)
                .addHeaders(HttpUtil.getDefaultHeader())
                .asString().withResponse().get();

        String responseResult = response.getResult();

        // Only exactly 200 counts as success; any other code, including other 2xx codes, has its
        // body handed to MyException.parse.
        if (response.getHeaders().code() != 200) {
            MyException exception = MyException.parse(responseResult);
            EventBus.getDefault().post(new ExceptionEvent(exception,requestCode));
        } else {

            // TextUtils.isEmpty treats null and "" alike, so both take the branch without
            // commentId.
            if (!TextUtils.isEmpty(this.commentId)) {
                // new JSONObject and getString("Result") throw JSONException if the body is not
                // JSON or lacks that key; the exception ends up in shouldReRunOnThrowable.
                EventBus.getDefault().post(new CommentRequests.CommentResult(requestCode, new JSONObject(responseResult).getString("Result"), commentId));
            } else {
                EventBus.getDefault().post(new CommentRequests.CommentResult(requestCode, new JSONObject(responseResult).getString("Result")));
            }
        }

    }

    @Override
    protected final void onCancel() {

    }

    /**
     * Returning false tells the queue to drop the job after the throwable has been passed to
     * ErrorDispatcher, so a failed fetch is never retried.
     */
    @Override
    protected final boolean shouldReRunOnThrowable(final Throwable throwable) {

        ErrorDispatcher.throwException(throwable);
        return false;
    }
}
