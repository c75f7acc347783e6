/*
 * Picks the video and the title to show for a post, looking at the post's own first video and at
 * the first entry of its sub-post list. The two methods check these places in different orders, so
 * the title found need not come from the returned video.
 */
package com.norrolor.jixiuapp.util;

import android.text.TextUtils;

import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.basemodule.model.VideoPost;

public class PostUtil {
    /**
     * Falls back step by step: the first sub-post's Title, then that sub-post's first video Title,
     * then the post's own first video Title. Returns "" when none is non-empty, and post itself
     * must not be null.
     */
    public static String getVideoTitle(Post post) {
        String title = "";

        if (post.SubPostList != null && !post.SubPostList.isEmpty()) {
            Post subPost = post.SubPostList.get(0);
            if (!TextUtils.isEmpty(subPost.Title)) {
                title = subPost.Title;
            } else if (subPost.VideoList != null && !subPost.VideoList.isEmpty() && !TextUtils.isEmpty(subPost.VideoList.get(0).Title)) {
                title = subPost.VideoList.get(0).Title;
            }
        }

        if (TextUtils.isEmpty(title) && (post.VideoList != null && !post.VideoList.isEmpty() && !TextUtils.isEmpty(post.VideoList.get(0).Title))) {
            title = post.VideoList.get(0).Title;
        }
        return title;
    }

    /**
     * Prefers the post's own first video over the first sub-post's first video, and returns null
     * when neither list has one.
     */
    public static VideoPost getVideoPost(Post post) {
        VideoPost videoPost = null;
        if (post.VideoList != null && !post.VideoList.isEmpty()) {
            videoPost = post.VideoList.get(0);
        } else if (post.SubPostList != null
                && !post.SubPostList.isEmpty()
                && post.SubPostList.get(0).VideoList != null
                && !post.SubPostList.get(0).VideoList.isEmpty()) {
            videoPost = post.SubPostList.get(0).VideoList.get(0);
        }
        return videoPost;
    }


}
