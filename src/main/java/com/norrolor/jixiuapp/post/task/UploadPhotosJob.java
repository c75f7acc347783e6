/*
 * Uploads the photos of a post one at a time, compressing each first, and posts the server's
 * updated Post after every successful upload. Paths are handled in list order. Each compressed
 * file goes as a multipart part, named after the file, to the upload URL with the postId. The
 * first non-200 reply posts an ExceptionEvent and stops the loop, so later photos are not sent.
 * Throwables go to ErrorDispatcher with no retry.
 */
package com.norrolor.jixiuapp.post.task;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.post.PostModule;
import com.norrolor.jixiuapp.post.query2.PostContainer;
import com.norrolor.jixiuapp.post.support.ErrorDispatcher;
import com.norrolor.jixiuapp.post.support.ImageCompressor;
import com.norrolor.jixiuapp.post.support.PostUrls;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;

public final class UploadPhotosJob extends Job {

    private String postId = null;
    private ArrayList<String> photoPaths = null;

    /**
     * Waits for network; a null list throws NullPointerException on the copy.
     */
    public UploadPhotosJob(String postId, ArrayList<String> photoPaths) {
        super(new Params(PriorityLevel.HIGH).requireNetwork());
        this.postId = postId;
        // //$ new reference
        this.photoPaths = new ArrayList<String>(photoPaths);
    }

    @Override
    public final void onAdded() {
    }

    @Override
    public final void onRun() throws Throwable {
        // //$ Generate URL
        String getUploadPhotoURL = PostUrls.getUploadPhotoURL();
        String getUploadPhotoURLPost = getUploadPhotoURL + "&postId=" + this.postId;
        File file;
        String compressedPath = null;
        // An empty list sends nothing and posts no event.
        for (int i = 0; i < photoPaths.size(); i++) {
            // The upload reads the path that ImageCompressor returns, not the original path.
            compressedPath = ImageCompressor.decodeFile(photoPaths.get(i));
            file = new File(compressedPath);
            // No default headers are added to the multipart POST.
            Response<String> response
                = Ion.with(PostModule.getContext()).load(HttpUtil.namePOST(), getUploadPhotoURLPost).setMultipartFile(file.getName(), file).asString().withResponse().get();
            if (response.getHeaders().code() != 200) {
                MyException exception = MyException.parse(response.getResult());
                EventBus.getDefault().post(new ExceptionEvent(exception));
                // Example: with three photos where the second fails, the job posts one
                // PostContainer and one ExceptionEvent and makes no request for the third.
                break;
            } else {
                // (C)##A Photo uploaded
                Post post = Post.deserialize(response.getResult());
                EventBus.getDefault().post(new PostContainer(post));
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
