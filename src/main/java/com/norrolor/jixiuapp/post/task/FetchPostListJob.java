/*
 * Fetches a page of posts from the list endpoint and posts the result on EventBus under the
 * caller's eventId. onRun adds the optional filters to the base URL and then blocks on the HTTP
 * reply. It posts either an ExceptionEvent built from the error body or a PostQuery holding the
 * deserialized posts plus take and skip as numbers. Throwables are passed to ErrorDispatcher
 * without retry, and cancelling the job posts a bare ExceptionEvent.
 */
package com.norrolor.jixiuapp.post.task;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.post.PostModule;
import com.norrolor.jixiuapp.post.query2.PostQuery;
import com.norrolor.jixiuapp.post.support.ErrorDispatcher;
import com.norrolor.jixiuapp.post.support.PostUrls;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public final class FetchPostListJob extends Job {

    /**
     * All are kept as strings and appended to the URL as given; take and skip must also parse as
     * integers on the success path.
     */
    private String take, skip, categoryId, name;
    private Context context;
    private boolean hasLoaded = false;
    private int eventId;

    /**
     * Neither constructor asks the queue to wait for network, unlike the create and upload jobs.
     */
    public FetchPostListJob(int eventId, String take, String skip, String name, String categoryId) {
        super(new Params(PriorityLevel.HIGH));
        this.take = take;
        this.skip = skip;
        this.eventId = eventId;
        this.categoryId = categoryId;
        this.name = name;
    }

    /**
     * Leaves categoryId null, so no categoryId parameter is added to the URL.
     */
    public FetchPostListJob(String take, String skip, int eventId, String name) {
        super(new Params(PriorityLevel.HIGH));
        this.take = take;
        this.skip = skip;
        this.eventId = eventId;
        this.name = name;
    }

    @Override
    public final int hashCode() {
        return super.hashCode();
    }

    @Override
    public final void onAdded() {
    }

    @Override
    public final void onRun() throws Throwable {
        // //$ Generate URL
        String postListURL = PostUrls.getPostListURL();
        context = PostModule.getContext();
        // Each parameter is added only when non-empty, only name encoded, e.g. name "a", take "10", skip
        // "20" gives "...&name=a&take=10&skip=20".
        if (!TextUtils.isEmpty(name)) {
            // Only name is URL-encoded; categoryId, take and skip are appended verbatim.
            postListURL = postListURL + "&name=" + Uri.encode(name);
        }
        if (!TextUtils.isEmpty(categoryId)) {
            postListURL = postListURL + "&categoryId=" + categoryId;
        }
        if (!TextUtils.isEmpty(take)) {
            postListURL = postListURL + "&take=" + take;
        }
        if (!TextUtils.isEmpty(skip)) {
            postListURL = postListURL + "&skip=" + skip;
        }
        Response<String> response
            = Ion.with(context).load(postListURL).addHeaders(HttpUtil.getDefaultHeader()).asString().withResponse().get();
        if (response.getHeaders().code() != 200) {
            MyException exception = MyException.parse(response.getResult());
            EventBus.getDefault().post(new ExceptionEvent(exception, eventId));
        } else {
            hasLoaded = true;
            ArrayList<Post> list = new ArrayList<>(Post.deserilizeList(response.getResult()));
            // parseInt throws NumberFormatException if take or skip is null, empty or non-numeric.
            // In that case a reply fetched without those filters ends in shouldReRunOnThrowable
            // instead of a PostQuery.
            EventBus.getDefault().post(new PostQuery(list, eventId, Integer.parseInt(take), Integer.parseInt(skip)));
        }
    }

    @Override
    protected final boolean shouldReRunOnThrowable(Throwable t) {
        ErrorDispatcher.throwException(t);
        return false;
    }

    /**
     * The event posted on cancel carries no exception and no eventId.
     */
    @Override
    protected final void onCancel() {
        EventBus.getDefault().post(new ExceptionEvent());
    }
}
