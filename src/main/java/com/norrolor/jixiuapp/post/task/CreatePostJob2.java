/*
 * Sends a post draft to the create-post endpoint from the job queue and reports the outcome on the
 * default EventBus, tagged with the caller's eventId. A static counter stamps each job at
 * construction. onRun sends only if no newer CreatePostJob2 has been constructed since, so a
 * superseded job does nothing and posts no event. A non-200 reply becomes an ExceptionEvent built
 * from the error body. Any thrown error goes to ErrorDispatcher and the job is not retried.
 */
package com.norrolor.jixiuapp.post.task;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.post.PostModule;
import com.norrolor.jixiuapp.content.ContentTranslation;
import com.norrolor.jixiuapp.content.PostDraft;
import com.norrolor.jixiuapp.post.query2.PostDetail;
import com.norrolor.jixiuapp.post.support.ErrorDispatcher;
import com.norrolor.jixiuapp.post.support.PostUrls;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Creates a post from a draft; on success posts a PostDetail with the new Post and passes
 * translations, photoPaths and videoPath through unchanged.
 */
public final class CreatePostJob2 extends Job {

    /**
     * Shared by every instance; its current value is the id of the most recently constructed job.
     */
    private static final AtomicInteger sequence = new AtomicInteger(0);
    private final int requestId;
    private PostDraft post;
    private int eventId;
    private ArrayList<ContentTranslation> translations;
    private String videoPath;
    private ArrayList<String> photoPaths;

    /**
     * Queued at high priority and held until the network is available; the three extra values are
     * stored only so they can travel with the result event.
     */
    public CreatePostJob2(PostDraft post, ArrayList<ContentTranslation> translations, String videoPath, ArrayList<String> photoPaths, int eventId) {
        super(new Params(PriorityLevel.HIGH).requireNetwork());
        this.post = post;
        this.translations = translations;
        this.videoPath = videoPath;
        this.photoPaths = photoPaths;
        requestId = sequence.incrementAndGet();
        this.eventId = eventId;
    }

    @Override
    public final void onAdded() {
    }

    @Override
    public final void onRun() throws Throwable {
        // Example: jobs are built as 1 and then 2; when job 1 runs, sequence reads 2, so job 1
        // sends nothing.
        if (requestId == sequence.get()) {
            String createPostLink = PostUrls.getCreatePostURL();
            // The draft's toString() becomes the request body, and get() blocks this job thread
            // until the reply arrives.
            Response<String> response
                = Ion.with(PostModule.getContext()).load(createPostLink).addHeaders(HttpUtil.getDefaultHeader()).setStringBody(post.toString()).asString().withResponse().get();
            if (response.getHeaders().code() != 200) {
                MyException exception = MyException.parse(response.getResult());
                EventBus.getDefault().post(new ExceptionEvent(exception, eventId));
            } else {
                EventBus.getDefault().post(new PostDetail(Post.deserialize(response.getResult()), eventId, translations, photoPaths, videoPath));
            }
        }
    }

    /**
     * Returning false ends the job once ErrorDispatcher has the throwable, so a failed create is
     * never retried by the queue.
     */
    @Override
    protected final boolean shouldReRunOnThrowable(Throwable t) {
        ErrorDispatcher.throwException(t);
        return false;
    }

    @Override
    protected final void onCancel() {
    }

}
