/*
 * Requests one take/skip page from the tagger comment URL and parses the body with
 * Post.deserilizeList. The result is published as the same PostCategoryQuery event the post list
 * tasks use, so subscribers tell replies apart by requestId. A non-200 reply becomes an
 * ExceptionEvent with that requestId. The job keeps no state beyond its constructor values.
 */
package com.norrolor.jixiuapp.post.task;

import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.post.PostModule;
import com.norrolor.jixiuapp.post.query2.PostResponses.PostCategoryQuery;
import com.norrolor.jixiuapp.post.support.ErrorDispatcher;
import com.norrolor.jixiuapp.post.support.PostUrls;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import de.greenrobot.event.EventBus;

/**
 * Loads one page of the tagged comment list and posts it as a PostCategoryQuery.
 */
public final class TaggerCommentTask extends Job {

	private int take;
	private int skip;

	private int requestId;

	public TaggerCommentTask(int take, int skip, int requestId) {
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
				.load(PostUrls.getTaggerComment(this.take, this.skip))
				.addHeaders(HttpUtil.getDefaultHeader()).asString()
				.withResponse().get();
		if (response.getHeaders().code() != 200) {
			MyException exception = MyException.parse(response.getResult());
			EventBus.getDefault().post(new ExceptionEvent(exception, requestId));
		} else {

			// For take 20 and skip 40, the event carries 20 and 40 unchanged alongside requestId.
			EventBus.getDefault().post(new PostCategoryQuery(Post.deserilizeList(response.getResult()), this.take, this.skip, requestId));
		}
	}

	@Override
	protected final boolean shouldReRunOnThrowable(Throwable throwable) {
		// No retry: ErrorDispatcher receives the throwable.
		ErrorDispatcher.throwException(throwable);
		return false;
	}

	@Override
	protected final void onCancel() {
	}
}
