/*
 * Pulls display data out of a Post, which may carry its own photos, videos, title and dates or
 * hold them in a SubPostList of child posts. Photo lists fall back to video thumbnails wrapped as
 * Photo objects when there are no real photos. Title and description lookups fall back from the
 * post to its first sub-post. The date helpers pick a post's, comment's or forum's date string,
 * parse it through IsoDateParser and render it with Android DateUtils, returning an empty string
 * when no date parses.
 */
package com.norrolor.jixiuapp.basemodule.util2;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.norrolor.jixiuapp.basemodule.model.Comment;
import com.norrolor.jixiuapp.basemodule.model.Photo;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.basemodule.model.VideoPost;
import com.norrolor.jixiuapp.basemodule.personalmodel.Forum;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

public final class PostUtils {


    /**
     * When SubPostList has items, only the sub-posts are read and the post's own PhotoList and
     * VideoList are ignored. Otherwise the post's own photos are used, or, failing those, its
     * video thumbnails. The result is never null and is empty for a null post.
     */
    public static ArrayList<Photo> getSubPhotoList(Post post) {
        ArrayList<Photo> photos = new ArrayList<Photo>();
        if (post != null) {
            if (post.SubPostList != null && !post.SubPostList.isEmpty()) {
                for (Post subPost : post.SubPostList) {
                    // copyPhotos accepts a null PhotoList, so a sub-post without photos simply
                    // adds nothing.
                    photos.addAll(copyPhotos(subPost.PhotoList));
                }
                // Thumbnails from every sub-post are taken only when no sub-post had a photo; for
                // example, two sub-posts with one video each yield two thumbnail Photos.
                if (photos.isEmpty()) {
                    for (Post subPost : post.SubPostList) {
                        if (subPost.VideoList != null) {
                            photos.addAll(videoThumbnailsAsPhotos(subPost.VideoList));
                        }
                    }
                }
            } else {
                if (post.PhotoList != null && !post.PhotoList.isEmpty()) {
                    photos.addAll(copyPhotos(post.PhotoList));
                } else {
                    if (post.VideoList != null && !post.VideoList.isEmpty()) {
                        photos.addAll(videoThumbnailsAsPhotos(post.VideoList));
                    }
                }
            }
        }
        return photos;
    }

    /**
     * Reverses getSubPhotoList's priority: the post's own photos come first, and sub-post photos
     * are only a fallback.
     */
    public static ArrayList<Photo> getPostPhotoList(Post post) {
        ArrayList<Photo> photos = new ArrayList<>();

        if (post != null) {
            if (post.PhotoList != null && !post.PhotoList.isEmpty()) {
                photos = new ArrayList<>(copyPhotos(post.PhotoList));
            } else {
                // Only the first sub-post's PhotoList decides whether sub-post photos are
                // gathered. Once it has items, every sub-post's PhotoList is appended directly
                // rather than through copyPhotos.
                if (hasItems(post.SubPostList) && post.SubPostList.get(0).PhotoList != null && !post.SubPostList.get(0).PhotoList.isEmpty()) {
                    for (Post subPost : post.SubPostList) {
                        photos.addAll(subPost.PhotoList);
                    }
                }
            }
            // The video fallback uses the post's own videos, or else only the first sub-post's
            // videos, so a later sub-post's video is never reached here, unlike in
            // getSubPhotoList.
            if (photos.isEmpty()) {
                if (post.VideoList != null && !post.VideoList.isEmpty()) {
                    photos = new ArrayList<>(videoThumbnailsAsPhotos(post.VideoList));
                } else {
                    if (hasItems(post.SubPostList) && post.SubPostList.get(0).VideoList != null && !post.SubPostList.get(0).VideoList.isEmpty()) {
                        photos = new ArrayList<>(videoThumbnailsAsPhotos(post.SubPostList.get(0).VideoList));
                    }
                }
            }
        }

        return photos;
    }

    private static boolean hasItems(ArrayList<Post> list) {
        return list != null && !list.isEmpty();
    }

    /**
     * Returns a new list holding the same Photo objects, or an empty list for null, so adding to
     * the result leaves the post's own list unchanged.
     */
    private static ArrayList<Photo> copyPhotos(ArrayList<Photo> photoList) {
        ArrayList<Photo> list = new ArrayList<>();

        if (photoList != null) {
            for (Photo photo : photoList) {
                list.add(photo);
            }
        }

        return list;
    }

    /**
     * Both ThumbnailUrl and Url are set to the video's thumbnail URL, so the full-size image of
     * these Photos is the thumbnail itself. The list must not be null; every caller checks it
     * first.
     */
    private static ArrayList<Photo> videoThumbnailsAsPhotos(ArrayList<VideoPost> videoList) {
        ArrayList<Photo> photos = new ArrayList<>();
        for (VideoPost video : videoList) {
            Photo photo = new Photo();
            photo.ThumbnailUrl = video.ThumbnailUrl;
            photo.Url = video.ThumbnailUrl;
            photos.add(photo);
        }
        return photos;
    }

    /**
     * Performs the same lookup as getVideoPost.
     */
    @Deprecated
    public static VideoPost geVideoPost(Post post) {
        VideoPost videoPost = null;
        if (post != null) {
            if (post.SubPostList != null && !post.SubPostList.isEmpty()) {
                if (post.SubPostList.get(0).VideoList != null && !post.SubPostList.get(0).VideoList.isEmpty()) {
                    videoPost = post.SubPostList.get(0).VideoList.get(0);
                }
            } else {
                if (post.VideoList != null && !post.VideoList.isEmpty()) {
                    videoPost = post.VideoList.get(0);
                }
            }
        }
        return videoPost;
    }

    /**
     * When SubPostList has items, only the first sub-post's first video is considered, even if the
     * post has videos of its own; otherwise the post's first video is used. Returns null when the
     * chosen list is null or empty, or when the post is null.
     */
    public static VideoPost getVideoPost(Post post) {
        VideoPost videoPost = null;
        if (post != null) {
            if (post.SubPostList != null && !post.SubPostList.isEmpty()) {
                if (post.SubPostList.get(0).VideoList != null && !post.SubPostList.get(0).VideoList.isEmpty()) {
                    videoPost = post.SubPostList.get(0).VideoList.get(0);
                }
            } else {
                if (post.VideoList != null && !post.VideoList.isEmpty()) {
                    videoPost = post.VideoList.get(0);
                }
            }
        }
        return videoPost;
    }

    /**
     * Unlike getVideoPost, this checks the post's own videos before its sub-posts. A null post
     * throws, since there is no null check.
     */
    public static String getVideoTitle(Post post) {
        String title = "";

        if (post.VideoList != null && !post.VideoList.isEmpty()) {
            title = !TextUtils.isEmpty(post.VideoList.get(0).Title) ? post.VideoList.get(0).Title : "";
        } else if (post.SubPostList != null && !post.SubPostList.isEmpty()) {

            if (post.SubPostList.get(0).VideoList != null && !post.SubPostList.get(0).VideoList.isEmpty()) {
                title = !TextUtils.isEmpty(post.SubPostList.get(0).VideoList.get(0).Title) ? post.SubPostList.get(0).VideoList.get(0).Title : "";
            } else {
                // When the first sub-post has no video, that sub-post's own Title is used.
                title = !TextUtils.isEmpty(post.SubPostList.get(0).Title) ? post.SubPostList.get(0).Title : "";
            }

        }

        // Post.Title is the last resort for any empty result; for example, a post whose first
        // video has an empty Title gets post.Title instead.
        if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(post.Title)) {
            title = post.Title;
        }
        return title;
    }

    /**
     * Follows the same rule as getPostTitle: the post's Title, else the first sub-post's Title,
     * else an empty string.
     */
    public static String getPhotoTitle(Post post) {
        String title = "";

        if (post != null) {
            if (!TextUtils.isEmpty(post.Title)) {
                title = post.Title;
            } else if (post.SubPostList != null && !post.SubPostList.isEmpty() && !TextUtils.isEmpty(post.SubPostList.get(0).Title)) {
                title = post.SubPostList.get(0).Title;
            }
        }

        return title;
    }

    public static String getPostTitle(Post post) {
        String postTitle = "";
        if (post != null) {
            if (!TextUtils.isEmpty(post.Title)) {
                postTitle = post.Title;
            } else if (post.SubPostList != null && !post.SubPostList.isEmpty() && !TextUtils.isEmpty(post.SubPostList.get(0).Title)) {
                postTitle = post.SubPostList.get(0).Title;
            }
        }
        return postTitle;
    }

    public static String getPostDesc(Post post) {
        String postDesc = "";
        if (post != null) {
            // The test is on Title, not Description. A titled post returns its own Description as
            // is, which may be null or empty, and sub-post descriptions are consulted only for an
            // untitled post.
            if (!TextUtils.isEmpty(post.Title)) {
                postDesc = post.Description;
            } else if (post.SubPostList != null && !post.SubPostList.isEmpty() && !TextUtils.isEmpty(post.SubPostList.get(0).Description)) {
                postDesc = post.SubPostList.get(0).Description;
            }
        }
        return postDesc;
    }

    /**
     * Sorts the given list in place and returns that same object. Featured posts move to the
     * front, and the rest keep their relative order because Collections.sort is stable.
     */
    public static ArrayList<Post> getSortPostList(ArrayList<Post> posts) {
        Collections.sort(posts, new PostComparators.FeaturedFirstComparator());
        return posts;
    }


    /**
     * Use this method to get the most recent time posted for a post
     *
     * @param post the post unit for system
     * @return the instance of calendar representative of the update time
     */
    public static Calendar getTime(Post post) {
        // A non-empty LastUpdateDate is used even if it fails to parse, in which case the result
        // is null and CreateDate is not tried. A null post throws.
        if (!TextUtils.isEmpty(post.LastUpdateDate)) {
            return IsoDateParser.getDate(post.LastUpdateDate);
        } else if (!TextUtils.isEmpty(post.CreateDate)) {
            return IsoDateParser.getDate(post.CreateDate);
        } else {
            return null;
        }
    }

    /**
     * Uses the same fallback as getTime(Post) with the order reversed: creation date first, then
     * update date.
     */
    public static Calendar getCreateTimeFirst(Post post) {
        if (!TextUtils.isEmpty(post.CreateDate)) {
            return IsoDateParser.getDate(post.CreateDate);
        } else if (!TextUtils.isEmpty(post.LastUpdateDate)) {
            return IsoDateParser.getDate(post.LastUpdateDate);
        } else {
            return null;
        }
    }

    /**
     * Returns null when CreateDate is empty or cannot be parsed.
     */
    public static Calendar getTime(Comment comment) {
        if (!TextUtils.isEmpty(comment.CreateDate)) {
            return IsoDateParser.getDate(comment.CreateDate);
        } else {
            return null;
        }
    }

    /**
     * Returns null when the forum's CreateDate is empty or cannot be parsed.
     */
    public static Calendar getTime(Forum forum) {
        if (!TextUtils.isEmpty(forum.CreateDate)) {
            return IsoDateParser.getDate(forum.CreateDate);
        } else {
            return null;
        }
    }


    public static CharSequence getReableDateTime(Post post) {
        // The date is parsed twice, once for the null check and once for the value. DateUtils'
        // default one-minute resolution gives text such as 5 minutes ago.
        return getTime(post) != null ? DateUtils.getRelativeTimeSpanString(getTime(post).getTimeInMillis()).toString() : "";
    }

    public static CharSequence getReableCreateDateTime(Post post) {
        return getCreateTimeFirst(post) != null ? DateUtils.getRelativeTimeSpanString(getCreateTimeFirst(post).getTimeInMillis()).toString() : "";
    }

    public static CharSequence getReadableDateTime(Comment comment) {
        return getTime(comment) != null ? DateUtils.getRelativeTimeSpanString(getTime(comment).getTimeInMillis()).toString() : "";
    }

    public static CharSequence getReadableDateTimeWithYEAR(Post post) {
        // With YEAR_IN_MILLIS as the minimum resolution, DateUtils skips every seconds-to-days
        // phrase and always formats an absolute date with the given flag, here including the year.
        return getTime(post) != null ? DateUtils.getRelativeTimeSpanString(getTime(post).getTimeInMillis(), Calendar.getInstance().getTimeInMillis(), DateUtils.YEAR_IN_MILLIS, DateUtils.FORMAT_SHOW_YEAR) : "";
    }

    public static CharSequence getReadableDateTimeWithDATE(Post post) {
        return getTime(post) != null ? DateUtils.getRelativeTimeSpanString(getTime(post).getTimeInMillis(), Calendar.getInstance().getTimeInMillis(), DateUtils.YEAR_IN_MILLIS, DateUtils.FORMAT_SHOW_DATE) : "";
    }

    public static CharSequence getReadableDateTimeWithTime(Comment comment) {
        // SECOND_IN_MILLIS allows phrases down to seconds for times within a week; older times
        // fall back to a date formatted with FORMAT_SHOW_DATE.
        return getTime(comment) != null ? DateUtils.getRelativeTimeSpanString(getTime(comment).getTimeInMillis(), Calendar.getInstance().getTimeInMillis(), DateUtils.SECOND_IN_MILLIS, DateUtils.FORMAT_SHOW_DATE) : "";
    }

    public static CharSequence getReadableDateTimeWithTime(Forum forum) {
        // Uses the same year-resolution absolute formatting as the post version.
        return getTime(forum) != null ? DateUtils.getRelativeTimeSpanString(getTime(forum).getTimeInMillis(), Calendar.getInstance().getTimeInMillis(), DateUtils.YEAR_IN_MILLIS, DateUtils.FORMAT_SHOW_YEAR) : "";
    }


}
