/*
 * Lifecycle calls and a lookup that fetches one original post by id.
 */
package com.norrolor.jixiuapp.mvp.presenter.originalpost;

public interface OriginalPostPresenter {
    void onStart();

    void onStop();

    void getOriginalPost(String postId);
}
