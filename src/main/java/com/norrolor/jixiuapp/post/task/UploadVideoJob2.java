/*
 * Uploads each file in filePaths as a multipart request to the URL that PostUrls.getUploadVideoURL
 * builds from postId. Files are sent one at a time, in list order. Nothing is posted when every
 * upload succeeds. The first non-200 reply posts an ExceptionEvent and stops the loop, leaving
 * earlier uploads in place.
 */
package com.norrolor.jixiuapp.post.task;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.post.PostModule;
import com.norrolor.jixiuapp.post.support.ErrorDispatcher;
import com.norrolor.jixiuapp.post.support.PostUrls;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;

public final class UploadVideoJob2 extends Job {

    String postId;
    String content;
    ArrayList<String> filePaths;

    public UploadVideoJob2(final String postId, final String content, final ArrayList<String> filePaths) {
        super(new Params(PriorityLevel.HIGH).requireNetwork());
        this.filePaths = filePaths;
        this.content =content;
        this.postId =postId;
    }

    @Override
    public final void onAdded() {

    }

    @Override
    public final void onRun() throws Throwable {
        String url = PostUrls.getUploadVideoURL(postId);

        // An empty list sends nothing; each request blocks until its reply before the next file.
        for(int i =0;i< filePaths.size();i++) {
            // The path is not checked here, so a missing file only surfaces when Ion tries to read
            // it.
            File file = new File(filePaths.get(i));

            // The file's own name is used as the multipart part name, and unlike the other jobs no
            // default headers are added.
            Response<String> response = Ion
                    .with(PostModule.getContext())
                    .load(url)
                    .setMultipartFile(file.getName(), file)
                    .asString()
                    .withResponse().get();


            if (response.getHeaders().code() != 200) {
                MyException exception = MyException.parse(response.getResult());
                // This ExceptionEvent has no requestCode, unlike those in the other jobs.
                EventBus.getDefault().post(new ExceptionEvent(exception));
                // Returning skips every remaining file after the first failure.
                return;

            }

        }

    }

    @Override
    protected final void onCancel() {

    }

    /**
     * Returning false drops the job after the throwable goes to ErrorDispatcher, so the loop is
     * never resumed.
     */
    @Override
    protected final boolean shouldReRunOnThrowable(final Throwable throwable) {

        ErrorDispatcher.throwException(throwable);
        return false;
    }

}
