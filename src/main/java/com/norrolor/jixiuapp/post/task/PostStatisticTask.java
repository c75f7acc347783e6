/*
 * Requests the post statistics from a fixed URL with no parameters. It publishes the parsed
 * PostStatistic in a PostStatisticHolder, or an ExceptionEvent when the status is not 200. Neither
 * event carries a request id, so every subscriber receives each reply.
 */
package com.norrolor.jixiuapp.post.task;

import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.PostStatistic;
import com.norrolor.jixiuapp.post.PostModule;
import com.norrolor.jixiuapp.post.support.ErrorDispatcher;
import com.norrolor.jixiuapp.post.support.PostUrls;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import de.greenrobot.event.EventBus;

public final class PostStatisticTask  extends Job {
		

	public PostStatisticTask() {
		super(new Params(PriorityLevel.HIGH));

	}

	@Override
	public final void onAdded() {
	}

	
	@Override
	public final void onRun() throws Throwable {
		

		Response<String> response = Ion
				.with(PostModule.getContext())
				.load(PostUrls.getPostStatistic())
				.addHeaders(HttpUtil.getDefaultHeader()).asString()
				.withResponse().get();
		if (response.getHeaders().code() != 200) {
			MyException exception = MyException.parse(response.getResult());
			// Unlike the paged tasks, this error has no requestId attached.
			EventBus.getDefault().post(new ExceptionEvent(exception));
		} else {
			PostStatistic stat=PostStatistic.prase(response.getResult());
			EventBus.getDefault().post(new com.norrolor.jixiuapp.post.query2.PostStatisticHolder(stat));
		}
	}
	
	

	@Override
	protected final boolean shouldReRunOnThrowable(Throwable throwable) {
		// The throwable is reported through ErrorDispatcher and the job is not rerun.
		ErrorDispatcher.throwException(throwable);
		return false;
	}

	@Override
	protected final void onCancel() {
	}

}
