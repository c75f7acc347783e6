/*
 * Runs as a high-priority job that requests the tagged comment detail list for a take/skip window,
 * blocking on Ion until the reply arrives. A 200 reply is parsed into comments and published with
 * requestId. Any other status is parsed into MyException and published as an ExceptionEvent with
 * the same requestId. The task keeps only its three constructor values and holds no shared state.
 */
package com.norrolor.jixiuapp.post.task;

import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.model.Comment;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.post.PostModule;
import com.norrolor.jixiuapp.post.query2.CommentRequests.CommentPage;
import com.norrolor.jixiuapp.post.support.ErrorDispatcher;
import com.norrolor.jixiuapp.post.support.PostUrls;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import de.greenrobot.event.EventBus;

/**
 * Loads one page of tagged comment details and posts them as a CommentPage.
 */
public final class TaggedCommentTask extends Job {

	private int take;
	private int skip;

	private int requestId;

	public TaggedCommentTask(int take, int skip, int requestId) {
		super(new Params(PriorityLevel.HIGH));

		this.take = take;
		this.skip = skip;
		this.requestId = requestId;
	}

	@Override
	public final void onAdded() {
	}

	@Override
	public final void onRun() throws Throwable {

		Response<String> response = Ion
				.with(PostModule.getContext())
				.load(PostUrls.getTaggedCommentDetailList(this.take, this.skip))
				.addHeaders(HttpUtil.getDefaultHeader()).asString()
				.withResponse().get();
		// Every status code other than exactly 200 is treated as an error.
		if (response.getHeaders().code() != 200) {
			MyException exception = MyException.parse(response.getResult());
			EventBus.getDefault().post(new ExceptionEvent(exception, requestId));
		} else {

			// take and skip ride along so receivers can tell which page the comments belong to.
			EventBus.getDefault().post(new CommentPage(Comment.deserilizeList(response.getResult()), requestId, this.take, this.skip));
		}
	}

	@Override
	protected final boolean shouldReRunOnThrowable(Throwable throwable) {
		// Returning false stops the job queue from retrying once ErrorDispatcher has the
		// throwable.
		ErrorDispatcher.throwException(throwable);
		return false;
	}

	@Override
	protected final void onCancel() {
	}
}
