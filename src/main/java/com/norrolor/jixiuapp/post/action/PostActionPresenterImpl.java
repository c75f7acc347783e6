/*
 * Queues feature-toggle and delete jobs for one post and routes their results back to the caller's
 * view. Each job is tagged with this presenter's hashCode(), and the main-thread event handlers
 * drop any event whose hash differs, so several presenter instances can listen at once. Results
 * only arrive between onStart and onStop.
 */
package com.norrolor.jixiuapp.post.action;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.post.PostModule;
import com.norrolor.jixiuapp.post.task.DeletePostJob;
import com.norrolor.jixiuapp.post.task.TogglePostFeatureJob;
import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.jixiuapp.postview.PostView;
import com.norrolor.jixiuapp.post.query2.HashCodeHolder;
import com.norrolor.jixiuapp.post.query2.PostHashEntry;

public final class PostActionPresenterImpl implements PostActionPresenter {

    /**
     * Only the view from the latest call is kept, so a result of an earlier request that arrives
     * later is shown on that newer view.
     */
    private PostView.PostFeatureView view;

    @Override
    public final void onStart() {
        EventBusHelper.register(this);
    }

    @Override
    public final void onStop() {
        EventBusHelper.unregister(this);
    }

    @Override
    public final void toggleFeaturePost(final int postId, final PostView.PostFeatureView featureView) {
        this.view = featureView;
        // The job receives the post id as text, e.g. 42 becomes "42".
        PostModule.getJobManager().addJob(new TogglePostFeatureJob(hashCode(), String.valueOf(postId)));
    }

    @Override
    public final void deletePost(final int postId, final PostView.PostFeatureView featureView) {
        this.view = featureView;
        PostModule.getJobManager().addJob(new DeletePostJob(hashCode(), String.valueOf(postId)));
    }

    public final void onEventMainThread(final PostHashEntry result) {
        if (result.getHashCode() != hashCode()) {
            return;
        }

        view.onPostFeatureToggled(result.getPost());
    }

    public final void onEventMainThread(final HashCodeHolder result) {
        if (result.getHashCode() != hashCode()) {
            return;
        }

        view.onPostDeleted();
    }

    public final void onEventMainThread(final ExceptionEvent e) {
        if (e.getHashCode() != hashCode()) {
            return;
        }

        view.setError(e.getException());
    }

}
