/*
 * Fetches one page of a player's posts in a job-queue job and publishes them on the EventBus as a
 * PostCategoryQuery tagged with take, skip and requestId. The constructor registers the task with
 * EventBusHelper. On the first page, a PostBatch carrying this task's hash code can then be
 * relayed as an early result from PostCache before the network reply arrives. Later pages
 * unregister at once. A first-page task unregisters when its batch arrives or on cancel. A non-200
 * reply becomes an ExceptionEvent with the same requestId.
 */
package com.norrolor.jixiuapp.post.task;

import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.post.PostModule;
import com.norrolor.jixiuapp.post.query2.PostBatch;
import com.norrolor.jixiuapp.post.query2.PostResponses.PostCategoryQuery;
import com.norrolor.jixiuapp.post.support.ErrorDispatcher;
import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.jixiuapp.post.support.PostCache;
import com.norrolor.jixiuapp.post.support.PostUrls;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public final class PlayerPostTask extends Job  {
	private String playerId;
	private int take;
	private int skip;
	private int requestId;
	/**
	 * Built fresh in each onRun and keyed by the trimmed URL and this task's hashCode, which
	 * onEventMainThread later matches.
	 */
	private PostCache cache;

	public PlayerPostTask(String playerId, int take, int skip, int requestId) {
		super(new Params(PriorityLevel.HIGH));
		this.playerId = playerId;
		this.take = take;
		this.skip = skip;
		this.requestId = requestId;

		EventBusHelper.register(this);
	}

	@Override
	public final void onAdded() {
	}

	@Override
	public final void onRun() throws Throwable {
		String url = PostUrls.getPlayerPostURL(playerId, take, skip);
		cache = new PostCache();
		cache.initCache(PostModule.getContext(),
				PostCache.onUrlTrim(url), hashCode());
		// Only skip 0 reads the cache. For skip 20 no batch is awaited, so the registration made
		// in the constructor is dropped here.
		if (skip == 0)
			cache.getCache();
		else
			EventBusHelper.unregister(this);

		Response<String> response = Ion
				.with(PostModule.getContext())
				.load(PostUrls.getPlayerPostURL(playerId, take, skip))
				.addHeaders(HttpUtil.getDefaultHeader()).asString()
				.withResponse().get();
		// Any status other than exactly 200 is treated as an error, and MyException parses the
		// reply body.
		if (response.getHeaders().code() != 200) {
			MyException exception = MyException.parse(response.getResult());
			EventBus.getDefault().post(new ExceptionEvent(exception, requestId));
		} else {
			ArrayList<Post> list = new ArrayList<Post>(
					Post.deserilizeList(response.getResult()));

			if (skip == 0)
				cache.cleanCache();
			cache.setCache(list);

			EventBus.getDefault().post(
					new PostCategoryQuery(list, take, skip, requestId));
		}
	}

	public final void onEventMainThread(PostBatch batch) {
		// Batches for other tasks share the bus, so only the one tagged with this task's hashCode
		// is relayed.
		if (batch.getHashCode() == hashCode()) {
			EventBus.getDefault().post(
					new PostCategoryQuery(batch.getPosts(),
							take, skip, requestId));

			EventBusHelper.unregister(this);
		}

	}

	@Override
	protected final boolean shouldReRunOnThrowable(Throwable throwable) {
		// Returning false tells the job queue not to retry, and the throwable goes to
		// ErrorDispatcher instead.
		ErrorDispatcher.throwException(throwable);
		return false;
	}

	@Override
	protected final void onCancel() {
		// Cancelling unregisters the task, so a first-page task that never received its batch
		// stops listening.
		EventBusHelper.unregister(this);
	}

}
