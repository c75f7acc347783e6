/*
 * Runs post actions (favourite, like, dislike, share, read, rate) as background jobs and routes
 * their result events back to the view passed with each call. Each request method stores its view
 * in one of three fields, so a later call of the same kind replaces the view of an earlier pending
 * one. Results arrive through the event bus while the presenter is registered between onStart and
 * onStop. Favourite, like, dislike and share jobs carry this object's hashCode so their result
 * handlers can drop events queued by other instances; read and rate jobs carry none.
 */
package com.norrolor.jixiuapp.postaction;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.util2.EventSubscriber;
import com.norrolor.jixiuapp.post.PostModule;
import com.norrolor.jixiuapp.post.task.DislikePostJob;
import com.norrolor.jixiuapp.post.task.FavouritePostJob;
import com.norrolor.jixiuapp.post.task.LikePostJob;
import com.norrolor.jixiuapp.post.task.RatePostJob;
import com.norrolor.jixiuapp.post.task.ReadPostJob;
import com.norrolor.jixiuapp.post.task.SharePostJob;
import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.jixiuapp.postview.PostView.PostFinishView;
import com.norrolor.jixiuapp.postview.PostView.PostListView;
import com.norrolor.jixiuapp.postview.PostView.PostReactionView;
import com.norrolor.jixiuapp.post.query2.HashHolder;
import com.norrolor.jixiuapp.post.query2.HashResult;
import com.norrolor.jixiuapp.post.query2.HashStatus;
import com.norrolor.jixiuapp.post.query2.PostActionResult;
import com.norrolor.jixiuapp.post.query2.PostBox;
import com.norrolor.jixiuapp.post.query2.SuccessFlag;

public final class PostActionPresenterImpl extends EventSubscriber implements PostActionPresenter{

    private PostFinishView finishView ;
    private PostReactionView reactionView;
    private PostListView postListView;

    @Override
    public final void postFav(String postId, PostFinishView finishView) {
        this.finishView = finishView;
        // The hashCode is echoed back in the HashHolder event and checked in its handler.
        PostModule.getJobManager().addJob(new FavouritePostJob(hashCode() ,postId));
    }

    @Override
    public final void postDislike(String postId, boolean undo, PostReactionView dislikeView) {
        this.reactionView = dislikeView;
        PostModule.getJobManager().addJob(new DislikePostJob(hashCode(), postId, undo));
    }

    @Override
    public final void postLike(String postId, boolean undo, PostReactionView likeView) {
        this.reactionView = likeView;
        PostModule.getJobManager().addJob(new LikePostJob(hashCode(), postId, undo));
    }

    @Override
    public final void postShare(String postId, String action, PostReactionView shareView) {
        this.reactionView = shareView;
        PostModule.getJobManager().addJob(new SharePostJob(postId, action,hashCode()));
    }

    @Override
    public final void postRead(String postId, PostListView finishView) {
        this.postListView = finishView;
        PostModule.getJobManager().addJob(new ReadPostJob(postId));
    }

    @Override
    public final void postRate(String postId, int praiseRate, PostListView finishView) {
        this.postListView = finishView;
        PostModule.getJobManager().addJob(new RatePostJob(postId, praiseRate));
    }

    @Override
    public final void onStart() {
        EventBusHelper.register(this);
    }

    @Override
    public final void onStop() {
        EventBusHelper.unregister(this);
    }

    /**
     * Drops events from jobs queued by other instances: with hashCode 42 here, a HashHolder tagged
     * 7 returns before touching finishView.
     */
    public final void onEventMainThread(HashHolder event) {
        if( event.getHashCode() != hashCode()) return;

        if (null != finishView) {
            finishView.onFinish();
        }
    }

    /**
     * HashStatus, HashResult and PostActionResult all go to the one reactionView, mapped to
     * onLike, onDislike and onShare respectively.
     */
    public final void onEventMainThread(HashStatus event) {
        if( event.getHashCode() != hashCode()) return;
        if (null != reactionView) {
            reactionView.onLike(event.getResult());
        }
    }

    public final void onEventMainThread(HashResult event) {
        if( event.getHashCode() != hashCode()) return;
        if (null != reactionView) {
            reactionView.onDislike(event.getResult());
        }
    }

    public final void onEventMainThread(PostActionResult event) {
        if( event.getHashCode() != hashCode()) return;
        if (null != reactionView) {
            reactionView.onShare(event.isSuccess(), event.getResult());
        }
    }

    /**
     * There is no hashCode check here, so any SuccessFlag posted while registered reaches
     * postListView, whichever job produced it.
     */
    public final void onEventMainThread(SuccessFlag successFlag) {
        if (null != postListView) {
            postListView.onReadFinish(successFlag.isSuccess());
        }
    }

    /**
     * Like SuccessFlag, PostBox is not filtered by hashCode, and the rated post it holds is passed
     * on to postListView.
     */
    public final void onEventMainThread(PostBox newPost) {
        if (null != postListView) {
            postListView.onRateFinish(newPost.getmPost());
        }
    }

    /**
     * The exception is not tied to one action, so after the base class handles it, every view that
     * has been set receives it.
     */
    @Override
    public final void onEventMainThread(ExceptionEvent exception) {
        super.onEventMainThread(exception);

        if (null != finishView) {
            finishView.setError(exception.getException());
        }

        if (null != postListView) {
            postListView.onErrorMessage(exception.getException());
        }

        if (null != reactionView) {
            reactionView.setError(exception.getException());
        }
    }
}
