/*
 * Declares the post interactions a presenter exposes, each keyed by a post id, plus the inherited
 * lifecycle hooks.
 */
package com.norrolor.jixiuapp.post.presenter2;

import com.norrolor.jixiuapp.basemodule.util2.LifecycleListener;

public interface PostActions extends LifecycleListener {
    void postFav(String postId);
    void postLike(String postId, boolean isUndo);

    void postDislike(String postId, boolean isUndo);

    void postShare(String postId, String postUrl);

    void postRead(String postId);

    void postRate(String postId, int score);

}
