/*
 * Declares the post-creation requests a compose screen can make: text, photo and video posts,
 * group posts with an optional purchase type, multi-language drafts, photo uploads to an existing
 * post, and task-based posts. All methods return void. PostPresenterImpl reports progress, success
 * and errors through the PostCreateView instead. The overloads differ by whether a group_id
 * string, a numeric groupId, a menu id or a purchase type is supplied.
 */
package com.norrolor.jixiuapp.post.presenter;

import com.norrolor.jixiuapp.basemodule.taskmodel.PostTaskDetail;
import com.norrolor.jixiuapp.content.ContentTranslation;
import com.norrolor.jixiuapp.content.PostDraft;

import java.util.ArrayList;

public interface PostPresenter {

	public void CreatePost(String targetId, String title, String description, String group_id, ArrayList<String> paths);

	public void CreatePost(String targetId, String title, String description, ArrayList<String> paths);

	public void CreatePostMultipleTranslation(PostDraft postDraft, ArrayList<ContentTranslation> contentTranslations, String groud_id, ArrayList<String> paths);

	public void CreatePhotoPost(String targetId, String title, ArrayList<String> paths);

	public void CreateVideoPost(String targetId, String title, String url);

	public void CreatePhoto(String targetId, String title, String description, ArrayList<String> paths);

	/**
	 * Unlike the create methods, the implementation applies no blank-text check to this call.
	 */
	public void UploadPhoto(String postId, ArrayList<String> paths);

	public void CreateVideo(String targetId, String title, String videourl, ArrayList<String> paths);

	public void CreateVideoWithPNMenuId(String targetId, String title, String videourl, ArrayList<String> paths, int menuid);

	public void CreatePhotoWithPNMenuId(String targetId, String title, String description, ArrayList<String> paths, int menuid);

	public void CreateGroupPost(int groupId, String title, String description, ArrayList<String> paths);

	public void CreateGroupPost(int groupId, String title, String description, String group_id, ArrayList<String> paths);

	public void CreateGroupPost(int groupId, String title, String description, String group_id, ArrayList<String> paths, String purchaseType);

	public void CreateGroupPhotoPost(int groupId, String title, ArrayList<String> paths, String purchaseType);

	/**
	 * The third parameter is named description here. The implementation names it url and passes it
	 * on as the video URL.
	 */
	public void CreateGroupVideoPost(int groupId, String title, String description, String purchaseType);

	public void CreatePostTask(PostTaskDetail postTaskDetail);

}
