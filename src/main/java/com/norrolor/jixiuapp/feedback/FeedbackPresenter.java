/*
 * Sits between a feedback view and a feedback task. Submit and fetch requests show progress and
 * then go to the task, and the task reports back through one listener field that forwards each
 * result to the view. The listener is built during field initialization and handed to the task in
 * the constructor, so the view field must be set before any callback arrives.
 */
package com.norrolor.jixiuapp.feedback;

import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.feedback.model.FeedbackModel;
import com.norrolor.jixiuapp.feedback.view.FeedbackView;

import java.util.ArrayList;

public final class FeedbackPresenter {
    
    // Forwards the interactor's results to the view and hides its progress indicator
    private FeedbackListener callback = new FeedbackListener() {
        
        @Override
        public final void onFeedbackSubmitted() {
            view.onFeedbackSubmitted();
            view.hideProgress();
        }

        @Override
        public final void onFeedbacksFirstBatchRetrieved(final ArrayList<FeedbackModel> feedbacks) {
            view.onFeedbacksFirstBatchRetrieved(feedbacks);
            view.hideProgress();
        }

        @Override
        public final void onFeedbacksNonFirstBatchRetrieved(final ArrayList<FeedbackModel> feedbacks) {
            view.onFeedbacksNonFirstBatchRetrieved(feedbacks);
            view.hideProgress();
        }

        // Progress is not touched here; the batch callbacks hide it, and this only passes the
        // paging flag on.
        @Override
        public final void hasMore(final boolean hasMore) {
            view.hasMore(hasMore);
        }

        @Override
        public final void onErrorMessage(final MyException exception) {
            view.showError(exception);
            view.hideProgress();
        }
    };

    /**
     * The task is created in the constructor with the listener field, so it reports only to this
     * presenter.
     */
    private com.norrolor.jixiuapp.feedback.model.FeedbackPresenter model;

    /**
     * Package-private and read by the anonymous listener each time a result arrives.
     */
    FeedbackView view;

    // ============================================ Constructor and Initializer =================================================

    public FeedbackPresenter(final FeedbackView view) {

        this.view = view;
        this.model = new com.norrolor.jixiuapp.feedback.model.FeedbackPresenter(callback);
    }



    // ============================================ PUBLIC METHODS   ======================================================


    public final void submitFeedback(final FeedbackModel feedbackModel) {

        view.showProgress();
        model.submitFeedback(feedbackModel);
    }

    /**
     * offset and limit reach the task unchanged; the task decides which batch callback fires.
     */
    public final void getFeedbacks(final int offset, final int limit) {

        view.showProgress();
        model.getFeedbacks(offset, limit);
    }

}
