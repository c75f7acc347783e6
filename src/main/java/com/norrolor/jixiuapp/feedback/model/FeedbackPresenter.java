/*
 * Starts feedback submission and paged feedback fetches as background jobs and routes their
 * results back to a FeedbackListener. Each request registers the presenter on the event bus and
 * tags the job with the presenter's hashCode. The three handlers act only on events carrying that
 * same value: they call the view, then unregister, so a result reaches the presenter that asked
 * for it.
 */
package com.norrolor.jixiuapp.feedback.model;

import com.norrolor.jixiuapp.app.UserModule;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.jixiuapp.event.ProfileEvents;
import com.norrolor.jixiuapp.feedback.FeedbackListener;
import com.norrolor.jixiuapp.network.job.FeedbackJob;
import com.norrolor.jixiuapp.network.job.GetFeedbackListJob;

public final class FeedbackPresenter {

    private FeedbackListener view;

    public FeedbackPresenter(FeedbackListener view) {
        this.view = view;
    }

    public final void submitFeedback(FeedbackModel feedbackModel) {
        EventBusHelper.register(this);
        UserModule.getJobManager().addJob(new FeedbackJob(feedbackModel, hashCode()));
    }

    public final void getFeedbacks(int skip, int take) {
        EventBusHelper.register(this);
        UserModule.getJobManager().addJob(new GetFeedbackListJob(skip, take, hashCode()));
    }

    @SuppressWarnings("unused")
    public final void onEventMainThread(ProfileEvents.RequestCodeEvent event) {
        if (event.getHashCode() == hashCode()) {
            view.onFeedbackSubmitted();
            EventBusHelper.unregister(this);
        }
    }

    @SuppressWarnings("unused")
    public final void onEventMainThread(ProfileEvents.FeedbackListEvent event) {
        if (event.getHashCode() == hashCode()) {
            // skip 0 means the first page, so the view gets the first-batch callback; any other
            // skip is delivered as a further batch.
            if (event.getSkip() == 0) {
                view.onFeedbacksFirstBatchRetrieved(event.getFeedbacks());
            } else {
                view.onFeedbacksNonFirstBatchRetrieved(event.getFeedbacks());
            }

            boolean hasMore;
            // A full page means more may follow: with take 20, a page of 20 items gives true and a
            // page of 15 gives false.
            if (event.getFeedbacks().size() == event.getTake()) {
                hasMore = true;
            } else {
                hasMore = false;
            }
            view.hasMore(hasMore);

            EventBusHelper.unregister(this);
        }
    }

    /**
     * Errors from either job arrive here, matched by the same hash as the results.
     */
    @SuppressWarnings("unused")
    public final void onEventMainThread(ExceptionEvent event) {
        if (event.getHashCode() == hashCode()) {
            view.onErrorMessage(event.getException());
            EventBusHelper.unregister(this);
        }
    }
}
