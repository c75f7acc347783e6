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
 * Loads the posts for a tag on a post and posts them as a PostCategoryQuery.
 */
public final class TaggerCommentTask extends Job {

	private int postId;
	private int tagId;

	private int requestId;

	public TaggerCommentTask(int postId, int tagId, int requestId) {
		super(new Params(PriorityLevel.HIGH));

		this.postId = postId;
		this.tagId = tagId;
		this.requestId = requestId;
	}

	@Override
	public final void onAdded() {
	}

	@Override
	public final void onRun() throws Throwable {
		Response<String> response = Ion
				.with(PostModule.getContext())
				.load(PostUrls.getTaggerComment(this.postId, this.tagId))
				.addHeaders(HttpUtil.getDefaultHeader()).asString()
				.withResponse().get();
		if (response.getHeaders().code() != 200) {
			MyException exception = MyException.parse(response.getResult());
			EventBus.getDefault().post(new ExceptionEvent(exception, requestId));
		} else {

			// postId and tagId fill the two int slots that list tasks use for take and skip, so
			// receivers must read them that way here.
			EventBus.getDefault().post(new PostCategoryQuery(Post.deserilizeList(response.getResult()), this.postId, this.tagId, requestId));
		}
	}

	@Override
	protected final boolean shouldReRunOnThrowable(Throwable throwable) {
		// Failures go to ErrorDispatcher and are not retried.
		ErrorDispatcher.throwException(throwable);
		return false;
	}

	@Override
	protected final void onCancel() {
	}
}
