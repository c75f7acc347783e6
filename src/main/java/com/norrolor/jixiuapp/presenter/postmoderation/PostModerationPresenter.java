package com.norrolor.jixiuapp.presenter.postmoderation;

/**
 * Moderation actions on a single post. Each result goes to the view method named in that action's
 * notes.
 */
public interface PostModerationPresenter {
    /**
     * Every implementations must be called with onStart and onStop
     */
    void onStart();
    void onStop();

    /**
     *
     * @param postId valid postId
     *
     * 1. Toggle feature post status
     * 2. response is passed into the view postFeatureToggled
     */
    void toggleFeaturePost(int postId);

    /**
     *
     * @param postId valid postId
     *
     * 1. Delete the post
     * 2. response is passed into the view postDeleted
     */
    void deletePost(int postId);
}
