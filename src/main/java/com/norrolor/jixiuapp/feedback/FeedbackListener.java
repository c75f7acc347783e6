/*
 * Callbacks a feedback task uses to report a submitted feedback, the first or a later batch of
 * retrieved feedback, whether more remain, and errors.
 */
package com.norrolor.jixiuapp.feedback;

import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.feedback.model.FeedbackModel;

import java.util.ArrayList;

public interface FeedbackListener {

    void onFeedbackSubmitted();

    void onFeedbacksFirstBatchRetrieved(ArrayList<FeedbackModel> feedbacks);

    void onFeedbacksNonFirstBatchRetrieved(ArrayList<FeedbackModel> feedbacks);

    void hasMore(boolean hasMore);

    void onErrorMessage(MyException exception);

}
