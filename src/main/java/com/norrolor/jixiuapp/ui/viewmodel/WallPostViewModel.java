/*
 * Bindable view model that turns one Post into display values for a wall item: text, counts, image
 * URLs and View visibility codes. Either setter swaps in a post and refreshes every binding. The
 * setter taking the item model also copies its showCreator, forum and music flags, which the
 * post-only setter leaves unchanged. Each getter works out its value from the current post and
 * those flags each time it is called, so nothing is stored between calls.
 */
package com.norrolor.jixiuapp.ui.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;
import android.text.TextUtils;
import android.view.View;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.Photo;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.basemodule.util2.PostUtils;
import com.norrolor.jixiuapp.ui.music.MusicTrack;
import com.norrolor.jixiuapp.ui.network.ActionConstants;
import com.norrolor.jixiuapp.util.Util;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.ArrayList;
import java.util.List;

public final class WallPostViewModel extends BaseObservable {

    /**
     * Holds the application context rather than the passed context, so keeping this model does not
     * keep an activity alive; it is used for time formatting and string resources.
     */
    private Context appContext;
    private Post post;
    private boolean showCreator = false;
    private boolean forum = false;
    private boolean music = false;

    public WallPostViewModel(Context context) {
        this.appContext = context.getApplicationContext();
    }


    /**
     * Keeps whatever showCreator, forum and music flags an earlier call set.
     */
    public final void setWallPostViewModel(final Post post) {
        this.post = post;
        // 0 refreshes every bound property
        notifyPropertyChanged(0);
    }

    public final void setWallPostViewModel(final com.norrolor.jixiuapp.ui.wall.model.WallPostViewModel wallPostItem) {
        this.post = wallPostItem.getPost();
        this.showCreator = wallPostItem.isShowCreator();
        this.forum = wallPostItem.isForum();
        this.music = wallPostItem.isMusic();
        notifyPropertyChanged(0);
    }

    public final int isCreatorVisible() {
        return this.showCreator ? View.VISIBLE : View.GONE;
    }

    public final int isFloorMasterVisible() {
        return this.forum ? View.VISIBLE : View.GONE;
    }

    public final CharSequence getCreatorName() {
        return post.getCreator() != null ? post.getCreator().getName() : "";
    }

    /**
     * Music posts have their title wrapped in 《 》 title marks. A missing post or an empty title
     * gives null, so the bound view shows nothing.
     */
    public final CharSequence getPostTitle() {
        if (post != null && !TextUtils.isEmpty(post.Title)) {
            if (music) {
                return "《" + post.Title + "》";
            } else {
                return post.Title;
            }
        } else {
            return null;
        }
    }

    public final CharSequence getPostDesc() {
        return (post != null && !TextUtils.isEmpty(post.Description)) ? post.Description : null;
    }

    /**
     * Visible only when getPostDesc returns text, so a missing post or a blank description hides
     * the description view.
     */
    public final int getDescVisible() {
        return !TextUtils.isEmpty(getPostDesc()) ? View.VISIBLE : View.GONE;
    }

    public final CharSequence getPostCreatedDate() {
        return post != null ? Util.getJixiuReadableTimeFormat(appContext, post.CreateDate) : null;
    }

    /**
     * The photo strip stays hidden for HTML posts, File posts, and video posts with no video. Other
     * posts show it only when their photo list is non-empty.
     */
    public final int getHlistViewVisibility() {
        if (post != null) {
            if (post.Type == ActionConstants.PostType.HTML.value()) {
                return View.GONE;
            } else if (post.Type == ActionConstants.PostType.File.value()) {
                return View.GONE;
            } else if (post.Type == ActionConstants.PostType.Video.value() && (PostUtils.getVideoPost(post) == null)) {
                return View.GONE;
            } else {
                if (PostUtils.getPostPhotoList(post).isEmpty()) {
                    return View.GONE;
                } else {
                    return View.VISIBLE;
                }
            }
        }
        return PostUtils.getPostPhotoList(post).isEmpty() ? View.GONE : View.VISIBLE;
    }

    public final int getAudioLayoutVisibility() {
        // Shown only when the post's Type equals Post.ContentType.FILE; a missing post hides it.
        if (post != null && post.Type == Post.ContentType.FILE.value()) {
            return View.VISIBLE;
        }
        return View.GONE;
    }

    /**
     * In music mode the image shows when the post converts to a MusicTrack that has a thumbnail.
     * Otherwise it needs both a non-empty SubPostList and a non-empty photo list.
     * getAudioCreatorImage follows the same conditions, and in the non-music case it also needs
     * the first photo's thumbnail.
     */
    public final int getAudioCreatorImgVisibility() {
        if (music) {
            MusicTrack track = MusicTrack.converterCurrentPost(post);
            if (track != null && !TextUtils.isEmpty(track.getThumbnailUrl())) {
                return View.VISIBLE;
            }
        } else if (post != null && post.SubPostList != null && post.SubPostList.size() > 0 && post.getPhotoList() != null && post.getPhotoList().size() > 0) {
            return View.VISIBLE;
        }
        return View.GONE;
    }

    public final String getAudioCreatorImage() {
        if (music) {
            MusicTrack track = MusicTrack.converterCurrentPost(post);
            if (track != null && !TextUtils.isEmpty(track.getThumbnailUrl())) {
                return track.getThumbnailUrl();
            }
        } else if (post != null && post.SubPostList != null && post.SubPostList.size() > 0 && post.getPhotoList() != null && post.getPhotoList().size() > 0) {
            if (!TextUtils.isEmpty(post.getPhotoList().get(0).getThumbnailUrl())) {
                return post.getPhotoList().get(0).getThumbnailUrl();
            }

        }
        return null;
    }

    /**
     * In music mode the post's photo list is returned as it is. Otherwise the list is returned
     * only under the same conditions as getAudioCreatorImage, and a new empty list means there are
     * no images.
     */
    public final List<Photo> getAudioCreatorImageList() {
        if (music) {
            return post.getPhotoList();
        } else if (post != null && post.SubPostList != null && post.SubPostList.size() > 0 && post.getPhotoList() != null && post.getPhotoList().size() > 0) {
            if (!TextUtils.isEmpty(post.getPhotoList().get(0).getThumbnailUrl())) {
                return post.getPhotoList();
            }

        }
        return new ArrayList<>();
    }

    public final CharSequence getCommentCount() {
        return post != null ? String.valueOf(post.CommentsCount) : null;
    }

    public final CharSequence getShareCount() {
        return post != null ? String.valueOf(post.ShareCount) : null;
    }

    public final int getImageViewVisibility() {

        if (post != null) {
            // Shown only for HTML posts with at least one sub-post photo; getImagViewString then
            // gives the first such photo's thumbnail.
            if (post.Type == ActionConstants.PostType.HTML.value() && PostUtils.getSubPhotoList(post) != null && !PostUtils.getSubPhotoList(post).isEmpty()) {
                return View.VISIBLE;
            } else {
                return View.GONE;
            }
        }

        return View.GONE;
    }

    public final String getImagViewString() {
        if (post != null && !PostUtils.getSubPhotoList(post).isEmpty()) {
            return PostUtils.getSubPhotoList(post).get(0).ThumbnailUrl;
        }

        return null;
    }

    public final String getHtml() {
        // Returns the HTML only when it looks like markup, meaning it contains "<" or "=\"". A
        // missing post, or null, empty or plain text, gives "", so the bound view renders nothing.
        // For example, "<p>Hi</p>" passes, while "Hi" gives "".
        return ((post != null && post.getHtml() != null && !TextUtils.isEmpty(post.getHtml()) && post.getHtml().contains("<")) ||
                (post != null && post.getHtml() != null && !TextUtils.isEmpty(post.getHtml()) && post.getHtml().contains("=\""))) ? post.getHtml() : "";
    }

    /**
     * Unlike getCommentCount, which returns the bare number, this fills the count into the
     * comment_txt string resource.
     */
    public final CharSequence getCommentsCount() {
        return post != null ? appContext.getResources().getString(R.string.comment_txt, post.CommentsCount) : null;
    }

    public final String getImageUrl() {
        return post.getCreator() != null ? post.getCreator().ThumbnailUrl : null;
    }

    public final boolean isMusic() {
        return music;
    }

    public final ArrayList<AppUser> getLikeUserList() {
        // Returns null rather than an empty list when no one has liked the post;
        // getLikeUserListVisibility hides the view in exactly those cases.
        return (post != null && post.getLikeUserList() != null && !post.getLikeUserList().isEmpty()) ? post.getLikeUserList() : null;
    }

    public final int getLikeUserListVisibility() {
        if (post != null && post.getLikeUserList() != null && !post.getLikeUserList().isEmpty()) {
            return View.VISIBLE;
        } else {
            return View.GONE;
        }

    }

    public final int getPostId() {
        // The post id is stored as text and parsed here, so it must be a decimal int; a missing
        // post gives 0.
        return post != null ? Integer.parseInt(post.getPostId()) : 0;
    }

    public final int getLikeCount() {
        return post != null ? post.getLikesCount() : 0;
    }

    /**
     * This and getNonForumVisibility are opposites, so exactly one of the forum and non-forum
     * views is visible.
     */
    public final int getIsForumVisibility() {
        return forum ? View.VISIBLE : View.GONE;
    }

    public final int getNonForumVisibility() {
        return !forum ? View.VISIBLE : View.GONE;
    }
}
