/*
 * Declares the publishing operations callers use to create posts, whether personal or group, text,
 * photo, video, multi-video, translated or task-based. It also covers adding photos to an existing
 * post, and each operation reports progress through a PostRequestCallback. The overloads differ in
 * which of title, description, contentText, video path, photo list and menu id they accept. An
 * implementation therefore decides the kind of content from the values a caller actually supplies.
 */
package com.norrolor.jixiuapp.post.publish;

import com.norrolor.jixiuapp.basemodule.taskmodel.PostTaskDetail;
import com.norrolor.jixiuapp.content.ContentTranslation;
import com.norrolor.jixiuapp.content.PostDraft;
import com.norrolor.jixiuapp.postview.PostView.PostRequestCallback;

import java.util.ArrayList;

public interface PostPublisher
{
    /**
     * The only group overload with no separate title parameter; the text comes in the parameter
     * right after groupId.
     */
    public abstract void CreateGroupPost(int groupId, String description, String videoPath, ArrayList<String> photoPaths,
            PostRequestCallback callback);

    public abstract void CreateGroupPost(int groupId, String title, String description, String videoPath,
            ArrayList<String> photoPaths, PostRequestCallback callback);

    /**
     * Group photo and video calls take menuId as a String, while the PNMenuId methods take an int.
     */
    public abstract void CreateGroupPhotoPost(int groupId, String description, ArrayList<String> photoPaths,
            PostRequestCallback callback, String menuId);

    public abstract void CreateGroupVideoPost(int groupId, String description, String videoPath,
            PostRequestCallback callback, String menuId);

    public abstract void CreateGroupPost(int groupId, String title, String description, String videoPath,
            ArrayList<String> photoPaths, PostRequestCallback callback, String menuId);

    public abstract void CreatePost(String title, String description, String videoPath, ArrayList<String> photoPaths,
            PostRequestCallback callback);

    public abstract void CreatePostMultipleTranslation(PostDraft draft,
            ArrayList<ContentTranslation> multipleTranslationObjects, String defaultLanguage, ArrayList<String> photoPaths,
            PostRequestCallback callback);

    public abstract void CreatePhotoPost(String title, String description, String contentText,
            ArrayList<String> photoPaths, PostRequestCallback callback);

    public abstract void CreatePhotoPost(String title, String description, ArrayList<String> photoPaths,
            PostRequestCallback requestCallback);

    public abstract void CreatePostTask(PostTaskDetail postTaskDetail, PostRequestCallback requestCallback);

    public abstract void CreatePost(String title, String description, String contentText, String videoPath,
            ArrayList<String> photoPaths, PostRequestCallback callback);

    public abstract void CreateMultiVideoPost(String title, String description, String videoPath,
            ArrayList<String> photoPaths, PostRequestCallback callback);

    public abstract void CreateVideoPost(String title, String description, String videoPath,
            PostRequestCallback requestCallback);

    /**
     * Works on an existing post named by postID instead of creating a new one.
     */
    public abstract void UploadPhotoPost(String postID, ArrayList<String> photoPaths, PostRequestCallback callback);

    /**
     * The final modifier on menuId in an interface declaration has no effect on implementations.
     */
    public abstract void CreatePhotoPostWithPNMenuId(String title, String description, String contentText,
            ArrayList<String> photoPaths, final int menuId, PostRequestCallback requestCallback);

    public abstract void CreateMultiVideoPostWithPNMenuId(String title, String description, String videoPath,
            ArrayList<String> photoPaths, final int menuId, PostRequestCallback requestCallback);

}
