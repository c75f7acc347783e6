/*
 * Runs feature-toggle and delete actions for a post screen through a PostActionPresenter. Progress
 * is shown before each request, and the shared callback updates the view and then hides progress.
 * The action component is started in the constructor, and the interactorStopped flag makes onStart
 * restart it only after onStop, so a first onStart right after construction does nothing.
 */
package com.norrolor.jixiuapp.presenter.postmoderation;

import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.post.action.PostActionPresenter;
import com.norrolor.jixiuapp.post.action.PostActionPresenterImpl;
import com.norrolor.jixiuapp.postview.PostView.PostFeatureView;
import com.norrolor.jixiuapp.post.view.PostDetailView;

public final class PostModerationPresenterImpl implements PostModerationPresenter {
    PostDetailView view;
    PostActionPresenter interactor;
    /**
     * False after construction because the constructor has already started the interactor; onStop
     * sets it to true.
     */
    private boolean interactorStopped;
    private PostFeatureView moderationCallback = new PostFeatureView() {
        @Override
        public void onPostFeatureToggled(Post post) {
            // The result is delivered before progress is hidden; all three handlers keep this
            // order.
            view.postFeatureToggled(post);
            view.hideProgress();
        }

        @Override
        public void onPostDeleted() {
            view.postDeleted();
            view.hideProgress();
        }

        @Override
        public void setError(MyException e) {
            view.setError(e);
            view.hideProgress();
        }
    };

    public PostModerationPresenterImpl(PostDetailView view) {
        this.view = view;
        interactor = new PostActionPresenterImpl();
        interactor.onStart();
    }

    @Override
    public void onStart() {
        if (interactorStopped) {
            interactor.onStart();
            interactorStopped = false;
        }
    }

    @Override
    public void onStop() {
        // Runs even when already stopped; only onStart checks the flag.
        interactor.onStop();
        interactorStopped = true;
    }

    @Override
    public void toggleFeaturePost(int postId) {
        view.showProgress();
        interactor.toggleFeaturePost(postId, moderationCallback);
    }

    @Override
    public void deletePost(int postId) {
        view.showProgress();
        interactor.deletePost(postId, moderationCallback);
    }
}
