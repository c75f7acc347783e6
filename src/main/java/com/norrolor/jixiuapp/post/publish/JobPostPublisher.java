/*
 * Turns post-creation requests into background jobs and passes their results to a caller's
 * PostRequestCallback. Each Create method stores the callback, subscribes this object to the event
 * bus, and signals onPrepare. It then picks a content type from whichever of the video path and
 * photo list is non-empty, and enqueues a job tagged with this object's hashCode. The job's result
 * comes back as a bus event. The matching onEventMainThread handler checks the tag, calls onFinish
 * or onError, may enqueue follow-up upload or translation jobs for the new post id, and
 * unsubscribes. Every request from one instance carries the same tag and shares the single stored
 * callback.
 */
package com.norrolor.jixiuapp.post.publish;

import android.text.TextUtils;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.basemodule.taskmodel.PostTaskDetail;
import com.norrolor.jixiuapp.post.PostModule;
import com.norrolor.jixiuapp.content.ContentTranslation;
import com.norrolor.jixiuapp.content.PostDraft;
import com.norrolor.jixiuapp.post.task.CreatePostJob;
import com.norrolor.jixiuapp.post.task.CreatePostJob3;
import com.norrolor.jixiuapp.post.publish.task.CreateTranslatedPostJob;
import com.norrolor.jixiuapp.post.task.TranslatePostsJob;
import com.norrolor.jixiuapp.post.task.UploadPhotosJob;
import com.norrolor.jixiuapp.post.task.UploadVideoJob;
import com.norrolor.jixiuapp.post.task.UploadVideoJob2;
import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.jixiuapp.postview.PostView.PostRequestCallback;
import com.norrolor.jixiuapp.post.query2.PostDetail;
import com.norrolor.jixiuapp.post.query2.PostResponses;
import com.norrolor.jixiuapp.post.query2.PostTranslationList;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * The class is final and does not override hashCode, so hashCode() is the identity hash. It tags
 * every job this instance enqueues and is the value each handler compares against.
 */
public final class JobPostPublisher implements PostPublisher
{

	/**
	 * Written by attachCallback on each request and read by every handler. One instance holds only
	 * one callback, so a second request made before the first result arrives replaces it.
	 */
	private PostRequestCallback callback;

    /**
     * An empty or null videoPath makes this a plain POST, but the path is still handed to the job.
     * TextUtils.isEmpty treats both null and "" as empty.
     */
    @Override
    public final void CreateVideoPost(String title, String description, String videoPath, PostRequestCallback requestCallback)
    {

        // setup callback
        attachCallback(requestCallback);

        // add job
        int contentType = TextUtils.isEmpty(videoPath) ? Post.ContentType.POST.value() : Post.ContentType.VIDEO.value();
        PostModule.getJobManager().addJob(new CreatePostJob(title, description, videoPath, hashCode(), contentType));
    }

    @Override
    public final void CreatePost(String title, String description, String videoPath, ArrayList<String> photoPaths, PostRequestCallback requestCallback)
    {
        attachCallback(requestCallback);

        // Video takes priority over photos: a non-empty videoPath gives VIDEO even if photoPaths
        // has items. Photos give IMAGE only when the path is null or empty, and with neither the
        // post is text-only. For example, a null videoPath and two photo paths select the IMAGE
        // job.
        if (!TextUtils.isEmpty(videoPath))
        {
            PostModule.getJobManager().addJob(new CreatePostJob(title, description, videoPath, hashCode(),Post.ContentType.VIDEO.value()));
        }
        else if (photoPaths != null && !photoPaths.isEmpty())
        {
            PostModule.getJobManager().addJob(new CreatePostJob(title, description, hashCode(), photoPaths, Post.ContentType.IMAGE.value()));
        }
        else
        {
            PostModule.getJobManager().addJob(new CreatePostJob(title, description, hashCode(), Post.ContentType.POST.value()));
        }
    }

    @Override
    public final void CreatePhotoPost(String title, String description, String contentText, ArrayList<String> photoPaths, PostRequestCallback requestCallback)
    {
        attachCallback(requestCallback);

        // With at least one photo the job gets the list and IMAGE. Otherwise a text-only job still
        // carries contentText and description.
        if (photoPaths != null && !photoPaths.isEmpty())
        {
            PostModule.getJobManager().addJob(new CreatePostJob(description, title, contentText, hashCode(), photoPaths, Post.ContentType.IMAGE.value()));
        }
        else
        {
            PostModule.getJobManager().addJob(new CreatePostJob(title, contentText, hashCode(), Post.ContentType.POST.value(), description));
        }
    }

    @Override
    public final void CreatePhotoPost(String title, String description, ArrayList<String> photoPaths, PostRequestCallback requestCallback)
    {
        attachCallback(requestCallback);
        // The list is passed even when it is null or empty; only the content type changes. One or
        // more paths give IMAGE and none gives POST.
        int contentType = photoPaths != null && !photoPaths.isEmpty() ? Post.ContentType.IMAGE.value() : Post.ContentType.POST.value();
        PostModule.getJobManager().addJob(new CreatePostJob(title, description, hashCode(), photoPaths, contentType));
    }

    @Override
    public final void CreatePost(String title, String description, String contentText, String videoPath, ArrayList<String> photoPaths, PostRequestCallback requestCallback)
    {
        attachCallback(requestCallback);
        // Same video-then-photos-then-text priority as the shorter CreatePost, with contentText
        // forwarded in every branch.
        if(!TextUtils.isEmpty(videoPath))
        {
            PostModule.getJobManager().addJob(new CreatePostJob(description, title, contentText, videoPath, hashCode(), Post.ContentType.VIDEO.value()));
        }
        else if (photoPaths != null && !photoPaths.isEmpty())
        {
            PostModule.getJobManager().addJob(new CreatePostJob(description, title, contentText, hashCode(), photoPaths, Post.ContentType.IMAGE.value()));
        }
        else
        {
            PostModule.getJobManager().addJob(new CreatePostJob(title, contentText, hashCode(), Post.ContentType.POST.value(), description));
        }
    }

    @Override
    public final void CreateGroupPhotoPost(int groupId, String description, ArrayList<String> photoPaths, PostRequestCallback requestCallback, String menuId)
    {
        attachCallback(requestCallback);
        // IMAGE regardless of photoPaths, whereas the non-group photo methods fall back to POST on
        // an empty list.
        int contentType = Post.ContentType.IMAGE.value();
        PostModule.getJobManager().addJob(new CreatePostJob(groupId, description, hashCode(), photoPaths, contentType, menuId));
    }

    @Override
    public final void CreateGroupVideoPost(int groupId, String title, String videoPath, PostRequestCallback requestCallback, String menuId)
    {

        // setup callback
        attachCallback(requestCallback);

        // Always VIDEO; videoPath is not checked for emptiness here.
        int contentType = Post.ContentType.VIDEO.value();
        PostModule.getJobManager().addJob(new CreatePostJob(groupId, title, videoPath, hashCode(), contentType, menuId));
    }

    @Override
    public final void CreateGroupPost(int groupId, String title, String videoPath, ArrayList<String> photoPaths, PostRequestCallback requestCallback)
    {
        attachCallback(requestCallback);

        // Same priority as CreatePost, with groupId forwarded to each job in place of a separate
        // title.
        if(!TextUtils.isEmpty(videoPath))
        {
            PostModule.getJobManager().addJob(new CreatePostJob(groupId, title, videoPath, hashCode(), Post.ContentType.VIDEO.value()));
        }
        else if (photoPaths != null && !photoPaths.isEmpty())
        {
            PostModule.getJobManager().addJob(new CreatePostJob(groupId, title, hashCode(), photoPaths, Post.ContentType.IMAGE.value()));
        }
        else
        {
            PostModule.getJobManager().addJob(new CreatePostJob(groupId, title, hashCode(), Post.ContentType.POST.value()));
        }
    }

    @Override
    public final void CreateGroupPost(int groupId, String title, String description, String videoPath, ArrayList<String> photoPaths, PostRequestCallback requestCallback)
    {
        attachCallback(requestCallback);
       
        if(!TextUtils.isEmpty(videoPath))
        {
            PostModule.getJobManager().addJob(new CreatePostJob(title, groupId, description, videoPath, hashCode(), Post.ContentType.VIDEO.value()));
        }
        else if (photoPaths != null && !photoPaths.isEmpty())
        {
            PostModule.getJobManager().addJob(new CreatePostJob(title, groupId, description, hashCode(), photoPaths, Post.ContentType.IMAGE.value()));
        }
        else
        {
            PostModule.getJobManager().addJob(new CreatePostJob(groupId, description, hashCode(), Post.ContentType.POST.value(), title));
        }
    }

    @Override
    public final void CreateGroupPost(int groupId, String title, String description, String videoPath, ArrayList<String> photoPaths, PostRequestCallback requestCallback, String menuId)
    {
        attachCallback(requestCallback);
        // Same three-way choice as the overload above, with menuId forwarded to whichever job is
        // built.
        if(!TextUtils.isEmpty(videoPath))
        {
            PostModule.getJobManager().addJob(new CreatePostJob(title, groupId, description, videoPath, hashCode(), Post.ContentType.VIDEO.value(), menuId));
        }
        else if (photoPaths != null && !photoPaths.isEmpty())
        {
            PostModule.getJobManager().addJob(new CreatePostJob(title, groupId, description, hashCode(), photoPaths, Post.ContentType.IMAGE.value(), menuId));
        }
        else
        {
            PostModule.getJobManager().addJob(new CreatePostJob(groupId, description, hashCode(), Post.ContentType.POST.value(), title, menuId));
        }
    }

    /**
     * Adds photos to an existing post. It neither stores the callback nor subscribes to the bus,
     * so onFinish fires as soon as the job is queued, before any upload has run, and no result
     * event is awaited.
     */
    @Override
    public final void UploadPhotoPost(String postID, ArrayList<String> photoPaths, PostRequestCallback requestCallback)
    {
        requestCallback.onPrepare();
        PostModule.getJobManager().addJob(new UploadPhotosJob(postID, photoPaths));
        requestCallback.onFinish();
    }

    @Override
    public final void CreateMultiVideoPost(String title, String description, String videoPath, ArrayList<String> photoPaths, PostRequestCallback requestCallback)
    {
        attachCallback(requestCallback);

        // Here photos, not the video path, decide the type. A non-empty list gives VIDEO with both
        // path and photos; otherwise the type is POST even if videoPath is set.
        if (photoPaths != null && !photoPaths.isEmpty())
        {
            PostModule.getJobManager().addJob(new CreatePostJob(title, description, videoPath, photoPaths, hashCode(), Post.ContentType.VIDEO.value()));
        }
        else
        {
            PostModule.getJobManager().addJob(new CreatePostJob(title, videoPath, hashCode(), Post.ContentType.POST.value(), description));
        }
    }

    @Override
    public final void CreatePostTask(PostTaskDetail postTaskDetail, PostRequestCallback requestCallback)
    {
        attachCallback(requestCallback);
        // The whole task detail goes to one job together with the tag, so its result is matched
        // like any other request's.
        PostModule.getJobManager().addJob(new CreatePostJob3(postTaskDetail, hashCode()));
    }

    @Override
    public final void CreatePostMultipleTranslation(PostDraft draft,ArrayList<ContentTranslation> multipleTranslationObjects, String defaultLanguage, ArrayList<String> photoPaths, PostRequestCallback requestCallback)
    {
        attachCallback(requestCallback);
        // Draft, translations, default language and photos all go to a single job carrying the
        // same tag.
        PostModule.getJobManager().addJob(new CreateTranslatedPostJob(draft, multipleTranslationObjects, defaultLanguage, photoPaths, hashCode()));
    }

    @Override
    public final void CreateMultiVideoPostWithPNMenuId(String title, String description, String videoPath, ArrayList<String> photoPaths, int menuId, PostRequestCallback requestCallback)
    {
        attachCallback(requestCallback);

        // Same choice as CreateMultiVideoPost, with the int menuId forwarded to both branches.
        if (photoPaths != null && !photoPaths.isEmpty())
        {
            PostModule.getJobManager().addJob(new CreatePostJob(title, description, videoPath, photoPaths, hashCode(), Post.ContentType.VIDEO.value(), menuId));
        }
        else
        {
            PostModule.getJobManager().addJob(new CreatePostJob(title, videoPath, hashCode(), Post.ContentType.POST.value(), description, menuId));
        }
    }

    @Override
    public final void CreatePhotoPostWithPNMenuId(String title, String description, String contentText, ArrayList<String> photoPaths, int menuId, PostRequestCallback requestCallback)
    {
        attachCallback(requestCallback);

        // Same choice as the contentText CreatePhotoPost, with the int menuId forwarded to both
        // branches.
        if (photoPaths != null && !photoPaths.isEmpty())
        {
            PostModule.getJobManager().addJob(new CreatePostJob(description, title, contentText, hashCode(), photoPaths, Post.ContentType.IMAGE.value(), menuId));
        }
        else
        {
            PostModule.getJobManager().addJob(new CreatePostJob(title, contentText, hashCode(), Post.ContentType.POST.value(), description, menuId));
        }
    }

    /**
     * Every Create method calls this before adding its job. That order means this object is
     * already subscribed, and the callback is in place, when the job posts its result.
     */
    private void attachCallback(PostRequestCallback requestCallback)
    {
        this.callback = requestCallback;
        //onPrepare for the callback
        //E.g: loading animation
        EventBusHelper.register(this);
        requestCallback.onPrepare();
    }

    /**
     * An error tagged for another publisher passes through. This publisher's own errors, and the
     * untagged ones that the jobs' thrown failures post, go to the current callback and end this
     * publisher's listening.
     */
    public final void onEventMainThread(ExceptionEvent event)
    {
        if (event.getHashCode() == 0 || event.getHashCode() == this.hashCode())
        {
            // Uses whichever callback the latest request stored.
            callback.onError(event.getException());
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * onFinish runs before any media upload is queued. It marks that the post was created, not
     * that its media finished uploading.
     */
    public final void onEventMainThread(PostResponses.PostMediaInfo post)
    {
        // Check identifier
        if (post.getHashCode() == this.hashCode())
        {
        	//onFinish for the callback
        	//E.g: stop loading animation
            callback.onFinish();

            // At most one follow-up job is queued: the photo list first, then a single video path,
            // then a video list. The new post's id, plus its title for videos, ties the upload to
            // that post.
            if(post.getList() != null && !post.getList().isEmpty())
            {
            	//Add UploadPhotosJob to JobManager
                PostModule.getJobManager().addJob(new UploadPhotosJob(post.getPost().PostId, post.getList()));
            }
            else if(!TextUtils.isEmpty(post.getVideoPath()))
            {
            	PostModule.getJobManager().addJob(new UploadVideoJob(post.getPost().PostId,post.getPost().Title,post.getVideoPath()));
            }
            else if(post.getVideoList() != null && !post.getVideoList().isEmpty())
            {
                PostModule.getJobManager().addJob(new UploadVideoJob2(post.getPost().PostId,post.getPost().Title,post.getVideoList()));
            }
            // Stops listening after the first matching result; a later request subscribes again
            // through attachCallback.
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Ends the request only; no follow-up job is queued for a translation result.
     */
    public final void onEventMainThread(PostTranslationList postTranslationList)
    {
        // Check identifier
        if (postTranslationList.getHashCode() == this.hashCode())
        {
            //onFinish for the callback
            //E.g: stop loading animation
            callback.onFinish();
            EventBus.getDefault().unregister(this);
        }
    }

    public final void onEventMainThread(PostDetail postDetail)
    {
        if (postDetail.getHashCode() == this.hashCode())
        {
            //onFinish for the callback
            //E.g: stop loading animation
            callback.onFinish();

            // Photo list before video path, so at most one media upload is queued. The translation
            // step after it is decided on its own.
            if (postDetail.getPhotoPath() != null && !postDetail.getPhotoPath().isEmpty())
            {
                PostModule.getJobManager().addJob(new UploadPhotosJob(postDetail.getPost().PostId, postDetail.getPhotoPath()));
            }
            else if(!TextUtils.isEmpty(postDetail.getVideoPath()))
            {
                PostModule.getJobManager().addJob(new UploadVideoJob(postDetail.getPost().PostId, postDetail.getPost().Title, postDetail.getVideoPath()));
            }
            if (postDetail.getMultipleTranslationObjects() != null && !postDetail.getMultipleTranslationObjects().isEmpty())
            {
                // Queued whenever the detail carries translations, alongside any media upload, and
                // tagged with this object's hash.
                PostModule.getJobManager().addJob(new TranslatePostsJob(postDetail.getPost().PostId, postDetail.getMultipleTranslationObjects(), hashCode()));
            }
            EventBus.getDefault().unregister(this);
        }
    }
}
