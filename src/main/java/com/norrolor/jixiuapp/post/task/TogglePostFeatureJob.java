/*
 * POSTs to the URL that PostUrls.getTogglePostFeatureUrl builds from postId. On a 200 reply the
 * body is deserialised into the updated Post and returned in a PostHashEntry. Any other reply
 * posts an ExceptionEvent, and both events carry requestCode. The job does not require the
 * network, and thrown errors go to ErrorDispatcher without a retry.
 */
package com.norrolor.jixiuapp.post.task;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.post.PostModule;
import com.norrolor.jixiuapp.post.query2.PostHashEntry;
import com.norrolor.jixiuapp.post.support.ErrorDispatcher;
import com.norrolor.jixiuapp.post.support.PostUrls;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

public final class TogglePostFeatureJob extends Job {

    private String postId;
    private int requestCode;
    public TogglePostFeatureJob(final int requestCode, final String postId) {
        super(new Params(PriorityLevel.HIGH));
        this.requestCode = requestCode;
        this.postId = postId;
    }

    @Override
    public final void onAdded() {
    }

    @Override
    public final void onRun() throws Throwable {

        String url = PostUrls.getTogglePostFeatureUrl(postId);
        // The body is an empty string, unlike the "{}" sent by the dislike and favourite jobs.
        Response<String> response = Ion.with(PostModule.getContext()).load(HttpUtil.namePOST(), url)
                .addHeaders(HttpUtil.getDefaultHeader()).setStringBody("")
                .asString().withResponse().get();

        // Read once and used by whichever branch runs below.
        String responseResult = response.getResult();



        if (response.getHeaders().code() != 200) {
            MyException exception = MyException.parse(responseResult);
            EventBus.getDefault().post(new ExceptionEvent(exception,requestCode));
        } else {
            // A body that Post.deserialize cannot read throws into shouldReRunOnThrowable, so no
            // event is posted for that requestCode.
            Post post = Post.deserialize(responseResult);
            EventBus.getDefault().post(new PostHashEntry( post,requestCode));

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
