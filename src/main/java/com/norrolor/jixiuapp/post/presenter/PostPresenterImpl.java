/*
 * Validates post text and hands each creation request to a JobPostPublisher, together with one
 * shared callback. That callback shows progress on onPrepare, and on completion hides progress and
 * then either tells the view the post was created or passes on the error. Validation goes through
 * hasEmptyText, which trims the text, sets an error on the view when the text is blank, and makes
 * the caller return without contacting the publisher. Most creators check only the title. The
 * overloads taking a group_id string also check the description, and UploadPhoto and
 * CreatePostTask forward with no check at all.
 */
package com.norrolor.jixiuapp.post.presenter;

import android.text.TextUtils;

import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.taskmodel.PostTaskDetail;
import com.norrolor.jixiuapp.post.PostModule;
import com.norrolor.jixiuapp.post.R;
import com.norrolor.jixiuapp.content.ContentTranslation;
import com.norrolor.jixiuapp.content.PostDraft;
import com.norrolor.jixiuapp.post.publish.JobPostPublisher;
import com.norrolor.jixiuapp.post.publish.PostPublisher;
import com.norrolor.jixiuapp.postview.PostView;
import com.norrolor.jixiuapp.post.view.PostCreateView;

import java.util.ArrayList;

public final class PostPresenterImpl implements PostPresenter {
	PostCreateView	               view;
	private PostPublisher	       api;

	/**
	 * One callback serves every request, and onFinish always calls postCreate. The view cannot
	 * learn from the callback alone which kind of post finished.
	 */
	private PostView.PostRequestCallback	callback	= new PostView.PostRequestCallback() {

		                                                @Override
		                                                public final void onPrepare() {
			                                                view.showProgress();
		                                                }

		                                                @Override
		                                                public final void onFinish() {
			                                                view.hideProgress();
			                                                view.postCreate();
		                                                }

		                                                @Override
		                                                public final void onError(MyException error) {
			                                                view.hideProgress();
			                                                view.setError(error);
		                                                }
	                                                };

	public PostPresenterImpl(PostCreateView view) {
		this.view = view;
		// The publisher is built here, so each presenter has its own instance.
		this.api = new JobPostPublisher();
	}

	@Override
	public final void CreatePost(String targetId, String title, String description, ArrayList<String> paths) {
		if (!hasEmptyText(title)) {

			api.CreatePost(targetId, title, description, paths, callback);
		}

	}

	@Override
	public final void CreatePost(String targetId, String title, String description, String group_id, ArrayList<String> paths) {

		// The check short-circuits: a blank title returns before the description is examined. Only
		// one error message is set, even when both fields are blank.
		if (hasEmptyText(title) || hasEmptyText(description)) {
			return;
		}
		api.CreatePost(targetId, title, description, group_id, paths, callback);

	}

	@Override
	public final void CreatePhotoPost(String targetId, String title, ArrayList<String> paths) {
		if (!hasEmptyText(title)) {
			api.CreatePhotoPost(targetId, title, paths, callback);
		}
	}

	@Override
	public final void CreateVideoPost(String targetId, String title, String url) {
		if (!hasEmptyText(title)) {
			api.CreateVideoPost(targetId, title, url, callback);
		}

	}

	@Override
	public final void CreatePhoto(String targetId, String title, String description, ArrayList<String> paths) {
		// CreatePhoto maps to the publisher's CreatePhotoPost variant that takes a description.
		// CreatePhotoPost above uses the variant without one.
		if (!hasEmptyText(title)) {
			api.CreatePhotoPost(targetId, title, description, paths, callback);
		}
	}

	@Override
	public final void CreateGroupPost(int groupId, String title, String description, ArrayList<String> paths) {
		if (!hasEmptyText(title)) {
			api.CreateGroupPost(groupId, title, description, paths, callback);
		}
	}

	@Override
	public final void CreateGroupPost(int groupId, String title, String description, String group_id, ArrayList<String> paths) {
		if (hasEmptyText(title) || hasEmptyText(description)) {
			return;
		}
		api.CreateGroupPost(groupId, title, description, group_id, paths, callback);
	}

	@Override
	public final void CreateGroupPost(int groupId, String title, String description, String group_id, ArrayList<String> paths, String purchaseType) {
		if (hasEmptyText(title) || hasEmptyText(description)) {
			return;
		}
		api.CreateGroupPost(groupId, title, description, group_id, paths, callback, purchaseType);
	}

	@Override
	public final void CreateGroupPhotoPost(int groupId, String title, ArrayList<String> paths, String purchaseType) {
		if (!hasEmptyText(title)) {
			api.CreateGroupPhotoPost(groupId, title, paths, callback, purchaseType);
		}
	}

	/**
	 * url receives what the interface calls description and is sent to the publisher as the video
	 * URL.
	 */
	@Override
	public final void CreateGroupVideoPost(int groupId, String title, String url, String purchaseType) {
		if (!hasEmptyText(title)) {
			api.CreateGroupVideoPost(groupId, title, url, callback, purchaseType);
		}
	}

	@Override
	public final void UploadPhoto(String postId, ArrayList<String> paths) {
		// No empty check: the post id and paths are forwarded as given.
		api.UploadPhotoPost(postId, paths, callback);
	}

	@Override
	public final void CreateVideo(String targetId, String title, String videourl, ArrayList<String> paths) {
		if (!hasEmptyText(title)) {
			// CreateVideo goes to CreateMultiVideoPost, which receives the image paths along with
			// the video URL.
			api.CreateMultiVideoPost(targetId, title, videourl, paths, callback);

		}

	}

	@Override
	public final void CreatePostTask(PostTaskDetail postTaskDetail) {
		api.CreatePostTask(postTaskDetail, callback);
	}

	@Override
	public final void CreatePostMultipleTranslation(PostDraft postDraft, ArrayList<ContentTranslation> contentTranslations, String groud_id, ArrayList<String> paths) {
		// postDraft and its title must be non-null. Only the draft title is checked, and the
		// translations and paths are forwarded as given.
		if (!hasEmptyText(postDraft.getTitle())) {
			api.CreatePostMultipleTranslation(postDraft, contentTranslations, groud_id, paths, callback);

		}

	}

	@Override
	public final void CreateVideoWithPNMenuId(String targetId, String title, String videourl, ArrayList<String> paths, int menuid) {
		if (!hasEmptyText(title)) {
			api.CreateMultiVideoPostWithPNMenuId(targetId, title, videourl, paths, menuid, callback);
		}
	}

	@Override
	public final void CreatePhotoWithPNMenuId(String targetId, String title, String description, ArrayList<String> paths, int menuid) {
		if (!hasEmptyText(title)) {
			api.CreatePhotoPostWithPNMenuId(targetId, title, description, paths, menuid, callback);
		}
	}

	/**
	 * Example: "  " trims to "", so the view gets the empty-text error and true is returned. " Hi
	 * " trims to "Hi", so false is returned and the view is not called. A null argument throws a
	 * NullPointerException from trim.
	 */
	private boolean hasEmptyText(String data) {
		boolean isError = false;
		if (TextUtils.isEmpty(data.trim())) {
			// Only the text error reaches the view here. Progress is not touched, because no
			// request has started.
			view.setTextError(PostModule.getContext().getString(R.string.empty));
			isError = true;
		}
		return isError;
	}

}
