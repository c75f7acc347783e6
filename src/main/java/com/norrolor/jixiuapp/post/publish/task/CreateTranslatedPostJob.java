/*
 * Sends one create-post request from the job queue and reports the outcome on the EventBus, tagged
 * with requestCode so the subscriber that queued it can match the reply. A non-200 reply is parsed
 * into a MyException and posted as an ExceptionEvent. A 200 reply is deserialized into a Post and
 * posted inside a PostDetail. Exceptions thrown during the request go to ErrorDispatcher, and the
 * job is not retried.
 */
package com.norrolor.jixiuapp.post.publish.task;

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

/**
 * Creates a post from a draft. On success posts a PostDetail with the new Post, the translations
 * and the photo paths, so that the publisher queues the photo upload and the translation jobs. The
 * draft's own fields make the request; defaultLanguage is not sent.
 */
public final class CreateTranslatedPostJob extends Job {

    private final PostDraft post;
    private final ArrayList<ContentTranslation> translations;
    private final ArrayList<String> photoPaths;
    private final int requestCode;

    public CreateTranslatedPostJob(PostDraft post, ArrayList<ContentTranslation> translations, String defaultLanguage, ArrayList<String> photoPaths, int requestCode) {
        // High priority, and the queue holds the job until a network connection is available.
        super(new Params(PriorityLevel.HIGH).requireNetwork());
        this.post = post;
        this.translations = translations;
        this.photoPaths = photoPaths;
        this.requestCode = requestCode;
    }

    @Override
    public final void onAdded() {
    }

    @Override
    public final void onRun() throws Throwable {
        // get() blocks until the response arrives. onRun runs on a job-queue worker thread, so the
        // UI thread is not held up.
        Response<String> response = Ion.with(PostModule.getContext()).load(PostUrls.getCreatePostURL())
                .addHeaders(HttpUtil.getDefaultHeader()).setStringBody(post.toString()).asString().withResponse().get();
        // Only exactly 200 counts as success. Any other code, including another 2xx such as 201,
        // has its body parsed as a MyException.
        if (response.getHeaders().code() != 200) {
            MyException exception = MyException.parse(response.getResult());
            EventBus.getDefault().post(new ExceptionEvent(exception, requestCode));
        } else {
            // The translations and photoPaths handed to the constructor are passed on as the same
            // list objects.
            EventBus.getDefault().post(new PostDetail(Post.deserialize(response.getResult()), requestCode, translations, photoPaths, null));
        }
    }

    @Override
    protected final boolean shouldReRunOnThrowable(Throwable t) {
        // Returning false makes the queue drop the job after the first failure instead of running
        // it again.
        ErrorDispatcher.throwException(t);
        return false;
    }

    @Override
    protected final void onCancel() {
    }
}
