/*
 * Loads a single post by appending its id as a postId query parameter to the base post URL. It
 * then publishes either the parsed Post in a PostIdHolder or an ExceptionEvent, both tagged with
 * requestId so the caller can match the reply. The job does not register on the bus and keeps no
 * state besides its two constructor arguments.
 */
package com.norrolor.jixiuapp.post.task;

import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.post.PostModule;
import com.norrolor.jixiuapp.post.query2.PostResponses.PostIdHolder;
import com.norrolor.jixiuapp.post.support.ErrorDispatcher;
import com.norrolor.jixiuapp.post.support.PostUrls;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import de.greenrobot.event.EventBus;

public final class PostDetailTask extends Job {
	int requestId;
	String postId;

	public PostDetailTask(String postId, int requestId) {
		super(new Params(PriorityLevel.HIGH));
		this.requestId = requestId;
		this.postId = postId;
	}

	@Override
	public final void onAdded() {
	}

	@Override
	public final void onRun() throws Throwable {
		String url = PostUrls.getPostURL() + "&postId=" + postId;
		Response<String> response = Ion.with(PostModule.getContext()).load(url)
				.addHeaders(HttpUtil.getDefaultHeader()).asString()
				.withResponse().get();
		// Any status other than exactly 200, including other 2xx codes, is treated as an error
		// whose body MyException parses.
		if (response.getHeaders().code() != 200) {
			MyException exception = MyException.parse(response.getResult());
			EventBus.getDefault().post(new ExceptionEvent(exception, requestId));
		} else {

			Post post = Post.deserialize(response.getResult());
			EventBus.getDefault().post(
					new PostIdHolder(post, requestId));
		}
	}

	@Override
	protected final boolean shouldReRunOnThrowable(Throwable throwable) {
		// No retry: the throwable is passed to ErrorDispatcher and the job ends.
		ErrorDispatcher.throwException(throwable);
		return false;
	}

	@Override
	protected final void onCancel() {

	}
}
