/*
 * Presents a post for data binding: creator, title, description, translations, role, date and
 * which media views to show. setPost stores the post, counts the photos across all its sub-posts
 * into photoCount and refreshes every bound property. Most getters read the post directly, so
 * setPost must run before any of them. The static setters load a thumbnail URL into an ImageView
 * with Ion.
 */
package com.norrolor.jixiuapp.ui.viewmodel;

import android.databinding.BaseObservable;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.norrolor.jixiuapp.basemodule.model.Photo;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.basemodule.util2.PostUtils;
import com.koushikdutta.ion.Ion;

import java.util.ArrayList;
import java.util.List;

/**
 * Post view model
 */
public final class PostViewModel extends BaseObservable {

    private Post post;
    private Context context;
    private boolean pinEnabled;
    private int photoCount;

    public PostViewModel(Context context) {
        this.context = context;
    }

    public void setPost(Post post) {

        this.post = post;

        // Flattens every sub-post's photo list to get the total photo count; the combined list is
        // used only for its size.
        final ArrayList<Post> subPosts = post.getSubPostList();
        List<Photo> photos = new ArrayList<>();

        for (int i = 0; i < subPosts.size(); i++) {
            photos.addAll(subPosts.get(i).getPhotoList());
        }

        photoCount = photos.size();

        notifyChange();
    }

    public void setPinnedEnabled(boolean flag) {
        // Sends no change notification, so bound views see the new flag on their next refresh,
        // such as the one setPost triggers.
        pinEnabled = flag;
    }

    public CharSequence getCreatorName() {
        return post.getCreator().getName();
    }

    public int getTopButtonVisibility() {
        // The pin button shows only when pinning is enabled and the post is not already featured.
        return !post.isFeatured() && pinEnabled ? View.VISIBLE : View.GONE;
    }

    public Post getMyPost() {
        return post;
    }

    public String getCreatedDateTime() {
        return PostUtils.getReableCreateDateTime(post).toString();
    }

    public String getTitle() {
        return post.getTitle();
    }

    public String getDesc() {
        return post.getDescription();
    }

    public int getPinnedTextVisibility() {
        return post.isFeatured() ? View.VISIBLE : View.GONE;
    }

    public boolean getIsPinEnable() {
        return pinEnabled;
    }

    public int getMediaVisibility() {
        // The media area shows only for image or video posts that have at least one sub-post.
        return (post.getType() == Post.ContentType.IMAGE.value() || post.getType() == Post.ContentType.VIDEO.value()) && !post.getSubPostList().isEmpty() ? View.VISIBLE : View.GONE;
    }

    public int getPhotoImageVisibility() {
        return post.getType() == Post.ContentType.IMAGE.value() ? View.VISIBLE : View.GONE;
    }

    public int getVideoVisibility() {
        return post.getType() == Post.ContentType.VIDEO.value() ? View.VISIBLE : View.GONE;
    }

    public String getThumbNailUrl() {
        // Returns the thumbnail of the first video of the first sub-post, or an empty string when
        // either list is empty.
        return !post.getSubPostList().isEmpty() && !post.getSubPostList().get(0).getVideoList().isEmpty() ? post.getSubPostList().get(0).getVideoList().get(0).ThumbnailUrl : "";
    }

    public String getImageThumbNailUrl() {
        return !post.getSubPostList().isEmpty() && !post.getSubPostList().get(0).getPhotoList().isEmpty() ? post.getSubPostList().get(0).getPhotoList().get(0).getThumbnailUrl() : "";
    }

    public String getTotalImageNumber() {
        // Gives the count of photos beyond the one shown, so 4 photos give " + 3".
        // getImageNumberVisibility shows it only when photoCount exceeds 1.
        return " + " + String.valueOf(photoCount - 1);
    }

    public int getImageNumberVisibility() {
        return photoCount > 1 ? View.VISIBLE : View.GONE;
    }

    public int getVideoEncodingVisibility() {
        // Shown for video posts for which PostUtils.getVideoPost returns null.
        return post.getType() == Post.ContentType.VIDEO.value() && PostUtils.getVideoPost(post) == null ? View.VISIBLE : View.GONE;
    }

    public String getTranslatedTitle() {
        return post.getTranslatedTitle();
    }

    public String getTranslatedDesc() {
        return post.getTranslatedDescription();
    }

    public String getRoleName() {
        // Uses only the first role and returns null when the role list is null or empty, matching
        // getRoleVisibility.
        return post.getRoleList() != null && !post.getRoleList().isEmpty() ? post.getRoleList().get(0).getName() : null;
    }

    public int getRoleVisibility() {
        return post.getRoleList() != null && !post.getRoleList().isEmpty() ? View.VISIBLE : View.GONE;
    }

    public static void setThumbnail(ImageView view, String url) {
        Ion.with(view).load(url);
    }

    public static void setImageThumbnail(ImageView view, String url) {
        Ion.with(view).load(url);
    }

}
