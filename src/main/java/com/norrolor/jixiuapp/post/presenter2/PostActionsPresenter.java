/*
 * Passes each post action to a PostActionPresenterImpl made in the constructor, together with one
 * of three callback objects, and turns the replies into PostActionView calls. Favourites use
 * favCallback, like, dislike and share use interactionCallback, and read and rate use
 * readRateCallback. Every callback checks view for null before using it, so clearing view makes
 * replies that arrive later do nothing. onStart and onStop are forwarded to the repository.
 */
package com.norrolor.jixiuapp.post.presenter2;

import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.postaction.PostActionPresenter;
import com.norrolor.jixiuapp.postaction.PostActionPresenterImpl;
import com.norrolor.jixiuapp.postview.PostView;
import com.norrolor.jixiuapp.post.view.PostActionView;

import java.util.ArrayList;

public final class PostActionsPresenter implements PostActions {

    /**
     * The callbacks read this field when a reply arrives, not when the request is made.
     */
    PostActionView view;
    private PostActionPresenter repository;

    public PostActionsPresenter(PostActionView view) {
        this.view = view;
        repository = new PostActionPresenterImpl();
    }

    @Override
    public final void postFav(String postId) {
        repository.postFav(postId, favCallback);
    }

    @Override
    public final void postLike(String postId, boolean isUndo) {
        repository.postLike(postId, isUndo, interactionCallback);
    }

    @Override
    public final void postDislike(String postId, boolean isUndo) {
        repository.postDislike(postId, isUndo, interactionCallback);
    }

    @Override
    public final void postShare(String postId, String postUrl) {
        repository.postShare(postId, postUrl, interactionCallback);
    }

    @Override
    public final void postRead(String postId) {
        repository.postRead(postId, readRateCallback);
    }

    @Override
    public final void postRate(String postId, int score) {
        repository.postRate(postId, score, readRateCallback);
    }

    @Override
    public final void onStart() {
        repository.onStart();
    }

    @Override
    public final void onStop() {
        repository.onStop();
    }

    /**
     * Only the read and rate methods react. The other list methods are empty, and onErrorMessage
     * is too, so a failed read or rate never reaches the view.
     */
    PostView.PostListView readRateCallback = new PostView.PostListView() {
        @Override
        public final void onReadFinish(boolean isSuccess) {
            // Reports completion whether isSuccess is true or false.
            if (view != null)
                view.onPostReadDone();
        }

        @Override
        public final void onRateFinish(Post postResult) {
            if (view != null) {
                view.onPostRateDone(postResult);
            }
        }

        @Override
        public final void onErrorMessage(MyException myException) {
        }

        @Override
        public final void onPrepare() {}

        @Override
        public final void onSearchResult(ArrayList<Post> searchResultPostList) {}

        @Override
        public final void onPrepareListFinish(ArrayList<Post> postList) {}

        @Override
        public final void onLoadMoreListFinish(ArrayList<Post> postList) {}

        @Override
        public final void hasMorePage(boolean isMorePage) {}

        @Override
        public final void onPrepareFinish(Post post) {}

        @Override
        public final void onPrepareFeatureListFinish(ArrayList<Post> postList) {}
    };

    PostView.PostFinishView favCallback = new PostView.PostFinishView() {

        @Override
        public final void onFinish() {
            if (view != null) {
                view.onPostFavDone();
            }
        }

        @Override
        public final void setError(MyException error) {
            if (view != null) {
                view.setError(error);
            }
        }
    };

    PostView.PostReactionView interactionCallback = new PostView.PostReactionView() {
        @Override
        public final void onLike(boolean isPostLiked) {
            if (view == null)
                return;
            // When the flag is false, the view gets a generic MyException("Error") instead of the
            // success call.
            if (isPostLiked)
                view.onPostLikeDone();
            else
                view.setError(new MyException("Error"));
       }

        @Override
        public final void onDislike(boolean isPostUndid) {
            if (view != null) {
                // The same rule applies to dislike: false becomes a generic error.
                if (isPostUndid)
                    view.onPostDislikeDone();
                else
                    view.setError(new MyException("Error"));
            }
        }

        @Override
        public final void onShare(boolean isPostShared, String postUrl) {
            if (view == null)
                return;
            // On success, the view gets back the URL that the repository returned.
            if (isPostShared)
                view.onPostShareDone(postUrl);
            else
                view.setError(new MyException("Error"));
        }

        @Override
        public final void setError(MyException error) {
            if (view != null) {
                view.setError(error);
            }
        }
    };

}
