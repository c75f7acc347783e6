/*
 * Contract for presenters that feature-toggle or delete a single post and report the outcome to a
 * PostFeatureView.
 */
package com.norrolor.jixiuapp.post.action;

import com.norrolor.jixiuapp.postview.PostView;

public interface PostActionPresenter {
    void onStart();

    void onStop();

    void toggleFeaturePost(final int postId, final PostView.PostFeatureView featureView);

    void deletePost(final int postId, final PostView.PostFeatureView featureView);
}
