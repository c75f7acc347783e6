/*
 * Deletes a comment, or a sub-comment when subCommentId is non-empty, by sending an HTTP DELETE
 * with the ids appended as query parameters. On a 200 reply it posts a CommentSubHash carrying
 * requestCode and subCommentId. Any other reply posts an ExceptionEvent. Errors thrown during the
 * call go to ErrorDispatcher without a retry.
 */
package com.norrolor.jixiuapp.post.task;

import android.content.Context;
import android.text.TextUtils;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.post.PostModule;
import com.norrolor.jixiuapp.post.query2.PostResponses;
import com.norrolor.jixiuapp.post.support.ErrorDispatcher;
import com.norrolor.jixiuapp.post.support.PostUrls;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

public final class DeleteCommentJob extends Job {

    private String postId;
    private String commentId;
    private String subCommentId;
    /**
     * Set only inside onRun from PostModule.getContext(), never by the constructors.
     */
    private Context context;
    private int requestCode;

    public DeleteCommentJob(String postId, String commentId, String subCommentId, int requestCode) {
        super(new Params(PriorityLevel.HIGH).requireNetwork());
        this.postId = postId;
        this.commentId = commentId;
        this.subCommentId = subCommentId;
        this.requestCode = requestCode;
    }

    /**
     * subCommentId stays null, so no sub-comment parameter is added and CommentSubHash receives
     * null.
     */
    public DeleteCommentJob(String postId, String commentId, int requestCode) {
        super(new Params(PriorityLevel.HIGH).requireNetwork());
        this.postId = postId;
        this.commentId = commentId;
        this.requestCode = requestCode;
    }

    @Override
    public final void onAdded() {
    }

    @Override
    public final void onRun() throws Throwable {

        String deleteCommentURL = PostUrls.getDeleteCommentURL();

        context = PostModule.getContext();

        // Parameters are joined with "&", never "?", so the base URL must already contain a query
        // string. Values are appended as given, with no encoding. Example: postId "p1" and
        // commentId "c9" give base + "&postId=p1&commentId=c9".
        deleteCommentURL += "&postId=" + postId;

        deleteCommentURL += "&commentId=" + commentId;

        // Null and "" both mean the top-level comment itself is deleted.
        if (!TextUtils.isEmpty(subCommentId)) {

            deleteCommentURL += "&subCommentId=" + subCommentId;

        }


        // The empty JsonObject body sends "{}" along with the DELETE.
        Response<String> response = Ion.with(context).load(HttpUtil.nameDELETE(), deleteCommentURL)
                .addHeaders(HttpUtil.getDefaultHeader()).setJsonObjectBody(new JsonObject())
                .asString().withResponse().get();

        String responseResult = response.getResult();


        if (response.getHeaders().code() != 200) {
            MyException exception = MyException.parse(responseResult);
            EventBus.getDefault().post(new ExceptionEvent(exception, requestCode));
        } else {
            // Posted even when subCommentId is null, so a listener matches on requestCode.
            EventBus.getDefault().post(new PostResponses.CommentSubHash(requestCode, subCommentId));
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
