/*
 * Posts a comment on a post to the live-comment endpoint, optionally tagging users, and reports
 * the created Comment on EventBus under the caller's eventId. onRun puts postId and recordTime in
 * the query string. It builds a JSON body holding the text and, when users were given, a
 * UserTagList from buildUserTagList. A non-200 reply becomes an ExceptionEvent, and a 200 reply is
 * deserialized into a CommentRequests.CommentTarget. Throwables go to ErrorDispatcher and the job
 * is not retried.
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

public final class PostLiveCommentJob extends Job {

    private Context context;
    /**
     * Stays null when the first constructor is used, and the body then has no UserTagList.
     */
    private ArrayList<String> userIds = null;
    private String postId, text;
    private int eventId, recordTime;

    /**
     * Builds an untagged comment for the given recording time.
     */
    public PostLiveCommentJob(String postId, String comment, int recordTime, int eventId) {
        super(new Params(PriorityLevel.HIGH));
        this.postId = postId;
        text = comment;
        this.recordTime = recordTime;
        this.eventId = eventId;
    }

    /**
     * Copies the caller's list, so the caller's later edits do not reach the job; a null list
     * throws NullPointerException here. recordTime stays 0, so the URL carries recordTime=0.
     */
    public PostLiveCommentJob(ArrayList<String> userTagList, String postId, String comment, int eventId) {
        super(new Params(PriorityLevel.HIGH));
        userIds = new ArrayList<String>(userTagList);
        this.postId = postId;
        text = comment;
        this.eventId = eventId;
    }

    @Override
    public final void onAdded() {
    }

    @Override
    public final void onRun() throws Throwable {
        // //$ Generate URL
        String postLiveCommentURL = PostUrls.getPostLiveCommentURL();
        context = PostModule.getContext();
        // postId is appended without URL encoding.
        String postLiveCommentURLPost = postLiveCommentURL + "&postId=" + this.postId;
        String urlWithRecordTime = postLiveCommentURLPost + "&recordTime=" + recordTime;
        // //$ Preparing body params
        JsonObject body = new JsonObject();
        body.addProperty("Text", this.text);
        // An empty tag list is treated like none: the key is left out rather than sent as an empty
        // array.
        if (userIds != null && !userIds.isEmpty()) {
            body.add("UserTagList", buildUserTagList());
        }
        // The request is an explicit POST with the JSON text as body, and get() blocks until the
        // reply arrives.
        Response<String> response
            = Ion.with(context).load(HttpUtil.namePOST(), urlWithRecordTime).addHeaders(HttpUtil.getDefaultHeader()).setStringBody(body.toString()).asString().withResponse().get();
        String stringResponse = response.getResult();
        if (response.getHeaders().code() != 200) {
            MyException exception = MyException.parse(stringResponse);
            EventBus.getDefault().post(new ExceptionEvent(exception, eventId));
        } else {
            EventBus.getDefault().post(new CommentRequests.CommentTarget(Comment.deserialize(stringResponse), eventId));
        }
    }

    /**
     * Wraps each user id in its own object and keeps list order: ids u1, u2 give
     * [{"AppUserId":"u1"},{"AppUserId":"u2"}].
     */
    private JsonArray buildUserTagList() {
        JsonArray userTagList = new JsonArray();
        for (int i = 0; i < userIds.size(); i++) {
            // ##A Create item
            JsonObject userTag = new JsonObject();
            userTag.addProperty("AppUserId", userIds.get(i));
            // ##A Add to list
            userTagList.add(userTag);
        }

        return userTagList;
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
