/*
 * Adapts a view to a post-loading component of the same interface name in another package.
 * Lifecycle calls pass straight through, and getOriginalPost hands the id on together with a
 * callback whose success handler forwards the returned Post to the view.
 */
package com.norrolor.jixiuapp.mvp.presenter.originalpost;

import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.postview.PostView;
import com.norrolor.jixiuapp.post.view.OriginalPostView;

public final class OriginalPostPresenterImpl implements OriginalPostPresenter {
    OriginalPostView view;
    private com.norrolor.jixiuapp.originalpost.OriginalPostPresenter interactor;

    /**
     * One callback instance is created per presenter and reused for every getOriginalPost call, so
     * replies from all requests arrive here.
     */
    PostView.OriginalPostView callback = new PostView.OriginalPostView() {
        @Override
        public void getOriginalPostSuccess(Post post) {
            view.getOriginalPost(post);
        }

        @Override
        public void setError(MyException e) {

        }
    };

    public OriginalPostPresenterImpl(OriginalPostView view) {
        this.view = view;
        // Each presenter creates its own loading component, so no two presenters share one.
        interactor = new com.norrolor.jixiuapp.originalpost.OriginalPostPresenterImpl();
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
    public void getOriginalPost(String postId) {
        interactor.getOriginalPost(postId, callback);
    }
}
