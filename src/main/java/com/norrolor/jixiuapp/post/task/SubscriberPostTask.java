/*
 * Fetches a page of a user's subscribed posts, optionally filtered by post type and category, and
 * publishes it as a PostSlice keyed by take and skip. The job is created with requireNetwork, so
 * the job queue holds it until a network connection is available. onRun proceeds only when the
 * ticket taken in the constructor equals latestRequest. latestRequest belongs to this instance, so
 * the three-argument constructor leaves both at 0 and the five-argument one sets both to 1.
 */
package com.norrolor.jixiuapp.post.task;

import android.text.TextUtils;

import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.post.PostModule;
import com.norrolor.jixiuapp.post.query2.PostSlice;
import com.norrolor.jixiuapp.post.support.PostUrls;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class SubscriberPostTask extends Job {

	private String userId;
	private int take;
	private int skip;
	private int postType;
	private String categoryId;

	private AtomicInteger  latestRequest = new AtomicInteger(0);
	private int ticket;
	

	/**
	 * postType stays 0 and categoryId stays null here, so onRun takes the plain user URL.
	 */
	public SubscriberPostTask(int take, int skip, String userId) {
		super(new Params(PriorityLevel.HIGH).requireNetwork());
		this.skip = skip;
		this.take = take;
		this.userId = userId;
	}

	public SubscriberPostTask(int take, int skip, int postType,
			String categoryId, String userId) {
		super(new Params(PriorityLevel.HIGH).requireNetwork());
		
		
		ticket = latestRequest.incrementAndGet();

		this.take = take;
		this.skip = skip;
		this.postType = postType;
		this.categoryId = categoryId;
		this.userId = userId;
	}

	@Override
	public final void onAdded() {
	}

	@Override
	public final void onRun() throws Throwable {
		
		// Checked before any request; if the values differ, the job ends without posting anything.
		if ( this.ticket == this.latestRequest.get() ) {

			String url;
			// The plain user URL is used only when postType is 0 and categoryId is empty.
			// postType 0 with categoryId "abc" still uses the filtered URL.
			if (this.postType == 0  && TextUtils.isEmpty(categoryId))
				url = PostUrls.getSubscriberPostListUrlWithUserId(
						this.take, this.skip, this.userId);
			else
				url = PostUrls.getSubscriberPostListUrl(this.take,
						this.skip, this.postType, this.categoryId,
						this.userId);
	
			Response<String> response = Ion
					.with(PostModule.getContext())
					.load(url)
					.addHeaders(HttpUtil.getDefaultHeader()).asString()
					.withResponse().get();
			String result = response.getResult();
			if (response.getHeaders().code() != 200) {
				MyException exception = MyException.parse(result);
				// No requestId here; results are identified by take and skip in PostSlice.
				EventBus.getDefault().post(new ExceptionEvent(exception));
			} else {
				ArrayList<Post> results = Post.deserilizeList(result);
	
				EventBus.getDefault().post(new PostSlice(results, this.take,  this.skip));
	
			}
		}
	}

	@Override
	protected final boolean shouldReRunOnThrowable(Throwable throwable) {
		// A throwable ends the job without a retry and, unlike the sibling tasks, is not sent to
		// ErrorDispatcher.
		return false;
	}

	@Override
	protected final void onCancel() {

	}

}
