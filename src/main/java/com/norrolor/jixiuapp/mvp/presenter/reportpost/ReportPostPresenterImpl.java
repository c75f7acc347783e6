/*
 * Reports a post through a same-named component in another package and relays the outcome to a
 * ReportedPostView. The presenter passes itself as the listener, so the component's reply comes
 * back through getReportedPostSuccess or getReportedPostFailed, which forward the Post or the
 * MyException to the view unchanged.
 */
package com.norrolor.jixiuapp.mvp.presenter.reportpost;

import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.presenter.reportedpost.ReportedPostListener;
import com.norrolor.jixiuapp.post.view.ReportedPostView;

import java.util.ArrayList;

/**
 * Implements ReportedPostListener so that it can serve as its own reply target in reportPost.
 */
public final class ReportPostPresenterImpl implements ReportedPostListener, ReportPostPresenter {
    private ReportedPostView view;
    private com.norrolor.jixiuapp.reportpost.ReportPostPresenter interactor;

    public ReportPostPresenterImpl(ReportedPostView view){
        this.view = view;
        interactor = new com.norrolor.jixiuapp.reportpost.ReportPostPresenterImpl();
    }

    @Override
    public void reportPost(String postId, ArrayList<Integer> reasonIds){
        interactor.reportPost(this, postId, reasonIds);
    }

    @Override
    public void onStart() {
        interactor.onStart();
    }

    @Override
    public void onStop() {
        interactor.onStop();
    }

    @Override
    public void getReportedPostSuccess(Post post) {
        view.getReportedPost(post);
    }

    @Override
    public void getReportedPostFailed(MyException e) {
        view.getReportedPostFailed(e);
    }
}
