/*
 * Creates a post by sending postTask.toString() as the request body to the create-post URL. Every
 * construction draws a new id from a static counter, and only the instance holding the latest id
 * sends anything. On a 200 reply the body is deserialised into a Post and returned in a
 * PostHashPair. Any other reply becomes an ExceptionEvent, and both events carry requestCode.
 */
package com.norrolor.jixiuapp.post.task;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.basemodule.taskmodel.PostTaskDetail;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.post.PostModule;
import com.norrolor.jixiuapp.post.query2.PostHashPair;
import com.norrolor.jixiuapp.post.support.ErrorDispatcher;
import com.norrolor.jixiuapp.post.support.PostUrls;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import java.util.concurrent.atomic.AtomicInteger;

public final class CreatePostJob3 extends Job {

    /**
     * Shared by all instances in the process and never reset, so it only grows.
     */
    private static final AtomicInteger sequence = new AtomicInteger(0);
    /**
     * The field initializer runs during construction, so the first job gets 1, the second gets 2,
     * and so on.
     */
    private final int jobId = sequence.incrementAndGet();
    private PostTaskDetail postTask;
    private int requestCode;

    public CreatePostJob3(PostTaskDetail postTask, int requestCode) {
        super(new Params(PriorityLevel.HIGH).requireNetwork());
        this.postTask = postTask;
        this.requestCode = requestCode;
    }

    @Override
    public final void onAdded() {

    }

    @Override
    public final void onRun() throws Throwable {
        // only the most recently created job does the request
        if (jobId == sequence.get()) {
            // Example: jobs A and B are created with ids 1 and 2. When A runs, sequence.get()
            // returns 2, so A posts no event of any kind for its requestCode.
            String createPostUrl = PostUrls.getCreatePostURL();
            Response<String> response = Ion.with(PostModule.getContext()).load(createPostUrl)
                    .addHeaders(HttpUtil.getDefaultHeader()).setStringBody(postTask.toString())
                    .asString().withResponse().get();
            // Only an exact 200 is success; the error body goes to MyException.parse.
            if (response.getHeaders().code() != 200) {
                MyException exception = MyException.parse(response.getResult());
                EventBus.getDefault().post(new ExceptionEvent(exception,requestCode));
            } else {
                // A body that Post.deserialize cannot read throws into shouldReRunOnThrowable, and
                // the job is not re-run.
                Post post = Post.deserialize(response.getResult());
                EventBus.getDefault().post(new PostHashPair(post, requestCode));
            }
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
