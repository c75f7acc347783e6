/*
 * Uploads one or more files to a post's video endpoint as multipart POST requests. onRun chooses
 * the list or the single path, then sends each file in order. A non-200 reply posts an
 * ExceptionEvent, but the loop still moves on to the next file. Nothing is posted on success, so
 * listeners hear only of failures. Throwables go to ErrorDispatcher and the job is not retried.
 */
package com.norrolor.jixiuapp.post.task;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.post.PostModule;
import com.norrolor.jixiuapp.post.support.ErrorDispatcher;
import com.norrolor.jixiuapp.post.support.PostUrls;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;

/**
 * Uploads a single file, or each file of a list, as a multipart part to the video URL of a post.
 */
public final class UploadVideoJob extends Job {

    /**
     * Set only by the list constructor; when it is null, onRun falls back to filePath.
     */
    ArrayList<String> photoPaths;
    String filePath, description, postId;

    /**
     * Delegates with an empty description.
     */
    public UploadVideoJob(String postId, String filePath) {
        this(postId, "", filePath);
    }

    public UploadVideoJob(String postId, String description, String filePath) {
        super(new Params(PriorityLevel.HIGH).requireNetwork());
        this.filePath = filePath;
        this.description = description;
        this.postId = postId;
    }

    /**
     * Keeps the caller's list itself, not a copy, so changes made before the job runs are seen.
     */
    public UploadVideoJob(String postId, String description, ArrayList<String> photoPaths) {
        super(new Params(PriorityLevel.HIGH).requireNetwork());
        this.photoPaths = photoPaths;
        this.description = description;
        this.postId = postId;
    }

    @Override
    public final void onAdded() {
    }

    @Override
    public final void onRun() throws Throwable {
        // //$ Generate URL
        String getUploadVideoURLPost = PostUrls.getUploadVideoURL(postId);
        // The upload reads filePath, or each of photoPaths; the part is named after the file.
        ArrayList<String> paths = photoPaths;
        if (paths == null) {
            // Wraps the single path in a fresh list so both forms go through one loop.
            paths = new ArrayList<String>();
            paths.add(filePath);
        }
        for (String path : paths) {
            File file = new File(path);
            Response<String> response
                = Ion.with(PostModule.getContext()).load(HttpUtil.namePOST(), getUploadVideoURLPost).setMultipartFile(file.getName(), file).asString().withResponse().get();
            // Example: with three files where the second fails, all three are still sent and one
            // ExceptionEvent is posted.
            if (response.getHeaders().code() != 200) {
                MyException exception = MyException.parse(response.getResult());
                EventBus.getDefault().post(new ExceptionEvent(exception));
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
