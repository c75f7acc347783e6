package com.norrolor.jixiuapp.postaction;

import com.norrolor.jixiuapp.basemodule.util2.LifecycleListener;
import com.norrolor.jixiuapp.postview.PostView.PostFinishView;
import com.norrolor.jixiuapp.postview.PostView.PostListView;
import com.norrolor.jixiuapp.postview.PostView.PostReactionView;

/**
 * One presenter serves every action. Like, dislike and share share a single reaction view, so a
 * later call redirects the results of earlier calls still running. Read and rate likewise share
 * one list view.
 */
public interface PostActionPresenter extends LifecycleListener {

    /**
     * Favourite a post
     *
     * @param postId
     * @param finishView
     */
    void postFav(String postId, PostFinishView finishView);


    /**
     * Dislike a post
     *
     * @param postId
     * @param undo
     * @param dislikeView
     */
    void postDislike(String postId, boolean undo, PostReactionView dislikeView);


    /**
     * Like a post
     *
     * @param postId
     * @param undo
     * @param likeView
     */
    void postLike(String postId, boolean undo, PostReactionView likeView);


    /**
     * Share a post
     *
     * @param postId
     * @param action
     * @param shareView
     */
    void postShare(String postId, String action, PostReactionView shareView);


    /**
     * Read the post
     *
     * @param postId
     * @param finishView
     */
    void postRead(String postId, PostListView finishView);


    /**
     * Rate the given post.
     *
     * @param postId
     * @param praiseRate
     * @param finishView
     */
    void postRate(String postId, int praiseRate, PostListView finishView);

}
