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

/**
 * Fetches one page of subscriber posts for a user, optionally filtered, and posts it as a
 * PostSlice.
 */
public final class SubscriberPostTask extends Job {

	private String sortOrder;
	private int userId;
	private int page;
	private int filterType;
	private String filterValue;

	private AtomicInteger  latestRequest = new AtomicInteger(0);
	private int ticket;
	

	public SubscriberPostTask(int userId, int page, String sortOrder) {
		super(new Params(PriorityLevel.HIGH).requireNetwork());
		this.page = page;
		this.userId = userId;
		this.sortOrder = sortOrder;
	}

	public SubscriberPostTask(int userId, int page, int filterType,
			String filterValue, String sortOrder) {
		super(new Params(PriorityLevel.HIGH).requireNetwork());
		
		
		// Takes the next number from latestRequest. With the other constructor, ticket and counter
		// both stay 0.
		ticket = latestRequest.incrementAndGet();

		this.userId = userId;
		this.page = page;
		this.filterType = filterType;
		this.filterValue = filterValue;
		this.sortOrder = sortOrder;
	}

	@Override
	public final void onAdded() {
	}

	@Override
	public final void onRun() throws Throwable {
		
		// The request runs only while this ticket equals the counter's current value. Otherwise
		// onRun does nothing and posts no event.
		if ( this.ticket == this.latestRequest.get() ) {

			String url;
			// The plain user URL is used only when filterType is 0 and filterValue is empty.
			// filterType 0 with value "abc" still uses the filtered URL.
			if (this.filterType == 0  && TextUtils.isEmpty(filterValue))
				url = PostUrls.getSubscriberPostListUrlWithUserId(
						this.userId, this.page, this.sortOrder);
			else
				url = PostUrls.getSubscriberPostListUrl(this.userId,
						this.page, this.filterType, this.filterValue,
						this.sortOrder);
	
			Response<String> response = Ion
					.with(PostModule.getContext())
					.load(url)
					.addHeaders(HttpUtil.getDefaultHeader()).asString()
					.withResponse().get();
			String result = response.getResult();
			if (response.getHeaders().code() != 200) {
				MyException exception = MyException.parse(result);
				// No requestId here; results are identified by userId and page in PostSlice.
				EventBus.getDefault().post(new ExceptionEvent(exception));
			} else {
				ArrayList<Post> results = Post.deserilizeList(result);
	
				PostSlice slice = new PostSlice(results, this.userId,  this.page);
				EventBus.getDefault().post(slice);
	
			}
		}
	}

	@Override
	protected final boolean shouldReRunOnThrowable(Throwable throwable) {
		// Failures are neither retried nor passed to ErrorDispatcher.
		return false;
	}

	@Override
	protected final void onCancel() {

	}

}
