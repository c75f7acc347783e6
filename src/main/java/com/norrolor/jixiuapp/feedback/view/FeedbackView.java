/*
 * Callbacks a feedback screen implements to receive feedback pages, confirm a submission, and show
 * progress or errors. The first page and later pages arrive through separate methods, so the
 * screen can replace its list or append to it.
 */
package com.norrolor.jixiuapp.feedback.view;

import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.feedback.model.FeedbackModel;

import java.util.ArrayList;

public interface FeedbackView {
	public void onFeedbacksFirstBatchRetrieved(ArrayList<FeedbackModel> list);
	public void onFeedbacksNonFirstBatchRetrieved(ArrayList<FeedbackModel> list);
	public void onFeedbackSubmitted();
	public void showError(MyException myException);
	public void showProgress();
	public void hideProgress();
	/**
	 * Tells the screen whether another batch can be requested, for example to enable loading more.
	 */
	public void hasMore(boolean hasMore);
}
