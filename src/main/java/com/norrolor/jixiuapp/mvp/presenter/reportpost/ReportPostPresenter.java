/*
 * Lifecycle calls and a request that reports a post with reason ids.
 */
package com.norrolor.jixiuapp.mvp.presenter.reportpost;

import java.util.ArrayList;

public interface ReportPostPresenter {
    void onStart();

    void onStop();

    void reportPost(String postId, ArrayList<Integer> reasonIds);
}
