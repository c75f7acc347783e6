/*
 * Marks a post as read through the read-post endpoint and posts the server's boolean answer on
 * EventBus as a SuccessFlag. A static counter stamps each job at construction. onRun sends only if
 * no ReadPostJob, for any post, has been constructed since, so in a burst of reads only the last
 * one sends. Non-200 replies become an ExceptionEvent with no id; throwables go to ErrorDispatcher
 * without retry.
 */
package com.norrolor.jixiuapp.post.task;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.post.PostModule;
import com.norrolor.jixiuapp.post.query2.SuccessFlag;
import com.norrolor.jixiuapp.post.support.ErrorDispatcher;
import com.norrolor.jixiuapp.post.support.PostUrls;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import de.greenrobot.event.EventBus;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public final class ReadPostJob extends Job {

    private String postId = null;
    /**
     * Shared across all instances and all posts, not kept per postId.
     */
    private static final AtomicInteger sequence = new AtomicInteger(0);
    private int requestId = 0;

    public ReadPostJob(String postId) {
        super(new Params(PriorityLevel.HIGH).requireNetwork());
        this.postId = postId;
        requestId = sequence.incrementAndGet();
    }

    @Override
    public final void onAdded() {
    }

    @Override
    public final void onRun() throws Throwable {
        if (requestId == sequence.get()) {
            // //$ generate URL
            String readPostURL = PostUrls.getReadPost(postId);
            // Only a Content-Type header is set, not HttpUtil's default headers.
            Response<String> response
                = Ion.with(PostModule.getContext()).load(readPostURL).addHeader("Content-Type", "application/json").asString().withResponse().get();
            String stringResponse = response.getResult();
            if (response.getHeaders().code() != 200) {
                MyException exception = MyException.parse(stringResponse);
                EventBus.getDefault().post(new ExceptionEvent(exception));
            } else {
                // ##A Convert json to boolean
                JSONObject jsonObject = new JSONObject(stringResponse);
                // getBoolean throws JSONException if "Result" is missing or not a boolean; the job
                // then ends in shouldReRunOnThrowable and posts no SuccessFlag.
                boolean result = jsonObject.getBoolean("Result");
                EventBus.getDefault().post(new SuccessFlag(result));
            }
        }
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
