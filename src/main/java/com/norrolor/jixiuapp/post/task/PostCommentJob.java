/*
 * Background job that adds a comment to a post, optionally tagging users: onRun appends the post
 * id to the comment URL, builds a JSON body with the text and, when tags exist, a UserTagList
 * array from buildUserTagList, then blocks on the request. A 200 response is deserialized into a
 * Comment and posted as a CommentTarget with the requestId; any other status is parsed into a
 * MyException and posted as an ExceptionEvent with the same requestId.
 */
package com.norrolor.jixiuapp.post.task;

import android.content.Context;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.model.Comment;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.post.PostModule;
import com.norrolor.jixiuapp.post.query2.CommentRequests;
import com.norrolor.jixiuapp.post.support.ErrorDispatcher;
import com.norrolor.jixiuapp.post.support.PostUrls;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public final class PostCommentJob extends com.path.android.jobqueue.Job {

    private String postId;
    private String text;
    private int requestId;
    private Context context;
    /**
     * Stays null for the constructor without tags; the other constructor stores a copy, and onRun
     * sends tags only when this is non-null and non-empty.
     */
    private ArrayList<String> userTags = null;

    public PostCommentJob(final String postId, final String text, final int requestId) {
        // High priority without requireNetwork(), so the queue does not wait for a connection
        // before running it.
        super(new com.path.android.jobqueue.Params(PriorityLevel.HIGH));
        this.postId = postId;
        this.text = text;
        this.requestId = requestId;
    }

    public PostCommentJob(final ArrayList<String> userTags, final String postId, final String text, final int requestId) {
        super(new com.path.android.jobqueue.Params(PriorityLevel.HIGH));
        this.userTags = new ArrayList<>(userTags);
        this.postId = postId;
        this.text = text;
        this.requestId = requestId;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        String url = PostUrls.getPostCommentURL();
        context = PostModule.getContext();

        // e.g. postId "42" adds "&postId=42" to the URL from PostUrls.
        url += "&postId=" + postId;

        // Create the POST data
        JsonObject data = new JsonObject();
        data.addProperty("Text", text);

        if (userTags != null && !userTags.isEmpty()) {
            data.add("UserTagList", buildUserTagList());
        }

        // Send the request and wait for the response
        Response<String> response =
            Ion.with(context)
                    .load(HttpUtil.namePOST(), url)
                    .addHeaders(HttpUtil.getDefaultHeader())
                    .setStringBody(data.toString())
                    .asString()
                    .withResponse()
                    .get();

        String result = response.getResult();
        if (response.getHeaders().code() != 200) {
            MyException exception = MyException.parse(result);
            EventBus.getDefault().post(new ExceptionEvent(exception, requestId));
        } else {
            EventBus.getDefault().post(new CommentRequests.CommentTarget(Comment.deserialize(result), requestId));
        }
    }

    /**
     * Wraps each tag string in an object under AppUserId, keeping list order, e.g. ["u1","u2"]
     * becomes [{"AppUserId":"u1"},{"AppUserId":"u2"}]; onRun calls it only after checking userTags
     * is non-null.
     */
    private JsonArray buildUserTagList() {
        // user hash tag data
        JsonArray userTagList = new JsonArray();
        for (int i = 0; i < userTags.size(); ++i) {
            JsonObject userTag = new JsonObject();
            userTag.addProperty("AppUserId", userTags.get(i));
            userTagList.add(userTag);
        }
        return userTagList;
    }

    @Override
    protected void onCancel() {

    }


    @Override
    protected boolean shouldReRunOnThrowable(final Throwable throwable) {
        ErrorDispatcher.throwException(throwable);
        return false;
    }
}
