/*
 * Background job that creates a post on the server: one of many constructors records the post's
 * fields, and onRun later builds a JSON body from them, blocks on an Ion request and reports the
 * outcome on the default EventBus. Fields left unset by the chosen constructor keep their
 * defaults, and those defaults decide which JSON properties are sent, which URL is used and which
 * success event is built. Each outcome event carries the caller's requestId so subscribers can
 * match it to their request. The job needs a network connection, is queued at high priority and is
 * never retried after a throwable.
 */
package com.norrolor.jixiuapp.post.task;

import android.text.TextUtils;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.post.PostModule;
import com.norrolor.jixiuapp.post.query2.PostResponses;
import com.norrolor.jixiuapp.post.support.ErrorDispatcher;
import com.norrolor.jixiuapp.post.support.PostUrls;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public final class CreatePostJob extends com.path.android.jobqueue.Job {
    private String title;
    private String description;
    /**
     * Never put in the request body; when non-empty it only selects which PostMediaInfo
     * constructor receives the success result.
     */
    private String contentText;
    /**
     * Kept as a String and sent as-is under CategoryId; null or empty omits the property.
     */
    private String categoryId;
    /**
     * -1 means no menu: onRun then uses the plain create URL and sends no JX-MenuId header; any
     * other value, including 0, selects the notification URL and is sent in that header.
     */
    private int menuId = -1;
    /**
     * Replaced only by the constructors that take a userIds list, which keep the caller's list
     * object rather than copying it; passed to the success event when contentText is empty.
     */
    private ArrayList<String> userIds = new ArrayList<>();
    /**
     * Constructors that take tags store a copy, so later changes to the caller's list do not reach
     * the job; a null tags argument throws NullPointerException there.
     */
    private ArrayList<String> userTags = new ArrayList<>();
    /**
     * -1 omits GroupId from the body; any other value, 0 included, is sent as a decimal string,
     * e.g. 12 becomes "12".
     */
    private int groupId = -1;

    /**
     * Echoed in every event this job posts so subscribers can tell which request it answers.
     */
    private int requestId;
    /**
     * Sent unchanged as the numeric Type property.
     */
    private int postType;

    /**
     * Every constructor uses high priority and requireNetwork(), so the queue holds the job until
     * a connection is available; each sets only some fields and leaves the rest at their declared
     * defaults.
     */
    public CreatePostJob(final int groupId, final String description, final int requestId, final int postType) {
        super(new com.path.android.jobqueue.Params(PriorityLevel.HIGH).requireNetwork());
        this.groupId = groupId;
        this.description = description;
        this.requestId = requestId;
        this.postType = postType;
    }

    public CreatePostJob(final int groupId, final String description, final int requestId, final int postType, final String title) {
        super(new com.path.android.jobqueue.Params(PriorityLevel.HIGH).requireNetwork());
        this.groupId = groupId;
        this.description = description;
        this.requestId = requestId;
        this.postType = postType;
        this.title = title;
    }

    public CreatePostJob(final int groupId, final String description, final int requestId, final int postType, final String title, final String categoryId) {
        super(new com.path.android.jobqueue.Params(PriorityLevel.HIGH).requireNetwork());
        this.groupId = groupId;
        this.description = description;
        this.requestId = requestId;
        this.postType = postType;
        this.title = title;
        this.categoryId = categoryId;
    }

    public CreatePostJob(final int groupId, final String description, final int requestId, final ArrayList<String> tags, final int postType) {
        super(new com.path.android.jobqueue.Params(PriorityLevel.HIGH).requireNetwork());
        this.groupId = groupId;
        this.description = description;
        this.requestId = requestId;
        this.postType = postType;
        this.userTags = new ArrayList<>(tags);
    }

    public CreatePostJob(final int groupId, final String description, final int requestId, final ArrayList<String> tags, final int postType, final String categoryId) {
        super(new com.path.android.jobqueue.Params(PriorityLevel.HIGH).requireNetwork());
        this.groupId = groupId;
        this.description = description;
        this.requestId = requestId;
        this.postType = postType;
        this.userTags = new ArrayList<>(tags);
        this.categoryId = categoryId;
    }

    public CreatePostJob(final int groupId, final String description, final String contentText, final int requestId, final int postType) {
        super(new com.path.android.jobqueue.Params(PriorityLevel.HIGH).requireNetwork());
        this.groupId = groupId;
        this.description = description;
        this.contentText = contentText;
        this.requestId = requestId;
        this.postType = postType;
    }

    public CreatePostJob(final int groupId, final String description, final String contentText, final int requestId, final int postType, final String categoryId) {
        super(new com.path.android.jobqueue.Params(PriorityLevel.HIGH).requireNetwork());
        this.groupId = groupId;
        this.description = description;
        this.contentText = contentText;
        this.requestId = requestId;
        this.postType = postType;
        this.categoryId = categoryId;
    }

    public CreatePostJob(final String title, final int groupId, final String description, final int requestId, final ArrayList<String> tags, final int postType) {
        super(new com.path.android.jobqueue.Params(PriorityLevel.HIGH).requireNetwork());
        this.groupId = groupId;
        this.description = description;
        this.requestId = requestId;
        this.postType = postType;
        this.userTags = new ArrayList<>(tags);
        this.title = title;
    }

    public CreatePostJob(final String title, final int groupId, final String description, final int requestId, final ArrayList<String> tags, final int postType, final String categoryId) {
        super(new com.path.android.jobqueue.Params(PriorityLevel.HIGH).requireNetwork());
        this.groupId = groupId;
        this.description = description;
        this.requestId = requestId;
        this.postType = postType;
        this.userTags = new ArrayList<>(tags);
        this.title = title;
        this.categoryId = categoryId;
    }

    public CreatePostJob(final String title, final int groupId, final String description, final String contentText, final int requestId, final int postType) {
        super(new com.path.android.jobqueue.Params(PriorityLevel.HIGH).requireNetwork());
        this.groupId = groupId;
        this.description = description;
        this.contentText = contentText;
        this.requestId = requestId;
        this.postType = postType;
        this.title = title;
    }

    public CreatePostJob(final String title, final int groupId, final String description, final String contentText, final int requestId, final int postType, final String categoryId) {
        super(new com.path.android.jobqueue.Params(PriorityLevel.HIGH).requireNetwork());
        this.groupId = groupId;
        this.description = description;
        this.contentText = contentText;
        this.requestId = requestId;
        this.postType = postType;
        this.title = title;
        this.categoryId = categoryId;
    }

    /**
     * Overloads starting with a String categoryId leave groupId at -1, so GroupId is never sent;
     * those taking an int groupId leave categoryId null unless it is their last parameter.
     */
    public CreatePostJob(final String categoryId, final String description, final int requestId, final int postType) {
        super(new com.path.android.jobqueue.Params(PriorityLevel.HIGH).requireNetwork());
        this.categoryId = categoryId;
        this.description = description;
        this.requestId = requestId;
        this.postType = postType;
    }

    public CreatePostJob(final String categoryId, final String description, final int requestId, final int postType, final String title) {
        super(new com.path.android.jobqueue.Params(PriorityLevel.HIGH).requireNetwork());
        this.categoryId = categoryId;
        this.description = description;
        this.requestId = requestId;
        this.postType = postType;
        this.title = title;
    }

    /**
     * Only this overload and two later ones ending in menuId change menuId, which routes the
     * request to the notification URL.
     */
    public CreatePostJob(final String categoryId, final String description, final int requestId, final int postType, final String title, final int menuId) {
        super(new com.path.android.jobqueue.Params(PriorityLevel.HIGH).requireNetwork());
        this.categoryId = categoryId;
        this.description = description;
        this.requestId = requestId;
        this.postType = postType;
        this.title = title;
        this.menuId = menuId;
    }

    public CreatePostJob(final String categoryId, final String description, final int requestId, final ArrayList<String> tags, final int postType) {
        super(new com.path.android.jobqueue.Params(PriorityLevel.HIGH).requireNetwork());
        this.categoryId = categoryId;
        this.description = description;
        this.requestId = requestId;
        this.postType = postType;
        this.userTags = new ArrayList<>(tags);
    }

    public CreatePostJob(final String categoryId, final String description, final String contentText, final int requestId, final int postType) {
        super(new com.path.android.jobqueue.Params(PriorityLevel.HIGH).requireNetwork());
        this.categoryId = categoryId;
        this.description = description;
        this.contentText = contentText;
        this.requestId = requestId;
        this.postType = postType;
    }

    /**
     * Here the first two strings are title then categoryId and the list, coming after requestId,
     * becomes the copied userTags; in the later overload the strings are categoryId then title,
     * and a list placed before requestId becomes userIds instead.
     */
    public CreatePostJob(final String title, final String categoryId, final String description, final int requestId, final ArrayList<String> tag, final int postType) {
        super(new com.path.android.jobqueue.Params(PriorityLevel.HIGH).requireNetwork());
        this.categoryId = categoryId;
        this.description = description;
        this.requestId = requestId;
        this.postType = postType;
        this.userTags = new ArrayList<>(tag);
        this.title = title;
    }

    public CreatePostJob(final String title, final String categoryId, final String description, final int requestId, final ArrayList<String> tag, final int postType, final int menuId) {
        super(new com.path.android.jobqueue.Params(PriorityLevel.HIGH).requireNetwork());
        this.categoryId = categoryId;
        this.description = description;
        this.requestId = requestId;
        this.postType = postType;
        this.userTags = new ArrayList<>(tag);
        this.title = title;
        this.menuId = menuId;
    }

    public CreatePostJob(final String title, final String categoryId, final String description, final String contentText, final int requestId, final int postType) {
        super(new com.path.android.jobqueue.Params(PriorityLevel.HIGH).requireNetwork());
        this.categoryId = categoryId;
        this.description = description;
        this.contentText = contentText;
        this.requestId = requestId;
        this.postType = postType;
        this.title = title;
    }

    /**
     * The list passed here becomes userIds, delivered with the success event when contentText is
     * empty; userTags stays empty.
     */
    public CreatePostJob(final String categoryId, final String title, final String description, final ArrayList<String> userIds, final int requestId, final int postType) {
        super(new com.path.android.jobqueue.Params(PriorityLevel.HIGH).requireNetwork());
        this.categoryId = categoryId;
        this.title = title;
        this.description = description;
        this.userIds = userIds;
        this.requestId = requestId;
        this.postType = postType;
    }

    public CreatePostJob(final String categoryId, final String title, final String description, final ArrayList<String> userIds, final int requestId, final int postType, final int menuId) {
        super(new com.path.android.jobqueue.Params(PriorityLevel.HIGH).requireNetwork());
        this.categoryId = categoryId;
        this.title = title;
        this.description = description;
        this.userIds = userIds;
        this.requestId = requestId;
        this.postType = postType;
        this.menuId = menuId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        // Create the POST data
        JsonObject data = new JsonObject();
        data.addProperty("Type", postType);

        // With a title, Title and Description are sent separately; with a null or empty title the
        // description becomes Title and no Description is sent, e.g. type 2, title null,
        // description "Hello" give {"Type":2,"Title":"Hello","IsPublished":true}.
        if (!TextUtils.isEmpty(title)) {
            data.addProperty("Title", title);
            data.addProperty("Description", description);
        } else {
            data.addProperty("Title", description);
        }

        // Always true, whatever the constructor received.
        data.addProperty("IsPublished", true);

        if (!TextUtils.isEmpty(categoryId)) {
            data.addProperty("CategoryId", categoryId);
        }
        if (groupId != -1) {
            data.addProperty("GroupId", String.valueOf(groupId));
        }
        // Send the request and wait for the response
        Response<String> response;
        // menuId decides the endpoint: -1 goes to the plain create URL, anything else to the
        // notification URL with the menu id in the JX-MenuId header; both send the same JSON
        // string with the default headers.
        if (menuId == -1) {
            String url = PostUrls.getCreatePostURL();
            // get() blocks this job thread until Ion finishes; an exception thrown from it leaves
            // onRun and reaches shouldReRunOnThrowable.
            response = Ion.with(PostModule.getContext())
                    .load(url)
                    .addHeaders(HttpUtil.getDefaultHeader())
                    .setStringBody(data.toString())
                    .asString()
                    .withResponse()
                    .get();
        } else {
            String url = PostUrls.getCreatePostURLWithNotification();
            response = Ion.with(PostModule.getContext())
                    .load(url)
                    .addHeaders(HttpUtil.getDefaultHeader())
                    .addHeader("JX-MenuId", String.valueOf(menuId))
                    .setStringBody(data.toString())
                    .asString()
                    .withResponse()
                    .get();
        }

        // Only status 200 counts as success; any other status, 201 included, has its body parsed
        // by MyException.parse and posted as an ExceptionEvent with the requestId.
        if (response.getHeaders().code() != 200) {
            MyException exception = MyException.parse(response.getResult());
            EventBus.getDefault().post(new ExceptionEvent(exception, requestId));
        } else {
            // Both branches deserialize the response body into a Post and pass userTags; a
            // non-empty contentText is sent along in place of userIds.
            if (!TextUtils.isEmpty(contentText)) {
                EventBus.getDefault().post(new PostResponses.PostMediaInfo(requestId, contentText, userTags, Post.deserialize(response.getResult())));
            } else {
                EventBus.getDefault().post(new PostResponses.PostMediaInfo(requestId, userIds, userTags, Post.deserialize(response.getResult())));
            }
        }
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
