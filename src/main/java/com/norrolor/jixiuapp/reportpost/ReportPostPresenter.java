/*
 * Declares reporting a post under a list of integer categories, with start and stop hooks.
 */
package com.norrolor.jixiuapp.reportpost;

import com.norrolor.jixiuapp.presenter.reportedpost.ReportedPostListener;

import java.util.ArrayList;

public interface ReportPostPresenter {
    void reportPost(ReportedPostListener listener, String postId, ArrayList<Integer> categoryList);

    void onStart();
    void onStop();
}
