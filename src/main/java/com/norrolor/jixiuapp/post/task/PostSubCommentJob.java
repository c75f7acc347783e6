/*
 * Posts a reply to an existing comment of a post, optionally tagging users, and reports the
 * created Comment on EventBus. onRun puts postId and commentId in the query string and sends a
 * JSON body of Text plus an optional UserTagList. On a 200 reply it posts a CommentTarget that
 * also carries the parent commentId. Any other status posts an ExceptionEvent with the eventId.
 * Throwables go to ErrorDispatcher with no retry.
 */
package com.norrolor.jixiuapp.post.task;

import android.content.Context;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.model.Comment;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.post.PostModule;
import com.norrolor.jixiuapp.post.query2.CommentRequests;
import com.norrolor.jixiuapp.post.support.ErrorDispatcher;
import com.norrolor.jixiuapp.post.support.PostUrls;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public final class PostSubCommentJob extends Job {

    private Context context;
    /**
     * Stays null unless the tagging constructor is used.
     */
    private ArrayList<String> userIds = null;
    private String text, commentId, postId;
    private int eventId;

    /**
     * This constructor makes the queue wait for network; the tagging constructor below does not.
     */
    public PostSubCommentJob(String postId, String commentId, String txt, int eventId) {
        super(new Params(PriorityLevel.HIGH).requireNetwork());
        this.postId = postId;
        this.commentId = commentId;
        this.text = txt;
        this.eventId = eventId;
    }

    /**
     * Copies the caller's list; a null list throws NullPointerException here.
     */
    public PostSubCommentJob(ArrayList<String> userTagList, String postId, String commentId, String txt, int eventId) {
        super(new Params(PriorityLevel.HIGH));
        this.userIds = new ArrayList<String>(userTagList);
        this.postId = postId;
        this.text = txt;
        this.eventId = eventId;
        this.commentId = commentId;
    }

    @Override
    public final void onAdded() {
    }

    @Override
    public final void onRun() throws Throwable {
        // //$ Generate URL
        String postSubCommentURL = PostUrls.getPostSubCommentURL();
        context = PostModule.getContext();
        String postSubCommentURLPost = postSubCommentURL + "&postId=" + this.postId;
        // Neither id is URL-encoded.
        String postSubCommentURLPostFinal = postSubCommentURLPost + "&commentId=" + this.commentId;
        // //$ Preparing body params
        JsonObject body = new JsonObject();
        body.addProperty("Text", this.text);
        // Null and empty lists both leave UserTagList out of the body.
        if (this.userIds != null && !this.userIds.isEmpty()) {
            body.add("UserTagList", buildUserTagList());
        }
        // The JSON body goes as a string with the default headers, and get() blocks the job thread
        // until the reply arrives.
        Response<String> response
            = Ion.with(context).load(postSubCommentURLPostFinal).addHeaders(HttpUtil.getDefaultHeader()).setStringBody(body.toString()).asString().withResponse().get();
        String stringResponse = response.getResult();
        if (response.getHeaders().code() != 200) {
            MyException exception = MyException.parse(stringResponse);
            EventBus.getDefault().post(new ExceptionEvent(exception, eventId));
        } else {
            // The parent commentId travels with the new Comment and the eventId.
            EventBus.getDefault().post(new CommentRequests.CommentTarget(Comment.deserialize(stringResponse), eventId, commentId));
        }
    }

    /**
     * Builds one {"AppUserId": id} object per id, in list order.
     */
    private JsonArray buildUserTagList() {
        JsonArray userTagList = new JsonArray();
        for (int i = 0; i < this.userIds.size(); i++) {
            // ##A Create item
            JsonObject userTag = new JsonObject();
            userTag.addProperty("AppUserId", this.userIds.get(i));
            // ##A Add to list
            userTagList.add(userTag);
        }

        return userTagList;
    }

    @Override
    protected final void onCancel() {
    }

    @Override
    protected final boolean shouldReRunOnThrowable(Throwable t) {
        ErrorDispatcher.throwException(t);
        return false;
    }
}
