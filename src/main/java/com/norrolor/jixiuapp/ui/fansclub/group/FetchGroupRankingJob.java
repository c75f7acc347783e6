/*
 * Loads one page of the group ranking, selected by take and skip, and reports it on the EventBus.
 * Every constructor call claims the next serial from a static counter, and onRun compares it
 * again, so a job superseded while it waited in the queue returns without a request or an event. A
 * 200 reply becomes a GuildListLoaded with the parsed list, any other status a GuildError, and a
 * thrown failure a GroupError.
 */
package com.norrolor.jixiuapp.ui.fansclub.group;

import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.fansclub.events.GroupEvents;
import com.norrolor.jixiuapp.ui.fansclub.events.GuildEvents;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.ui.model.Guild;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.network.error.ExceptionMapper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class FetchGroupRankingJob extends Job {

	/**
	 * This counter is separate from the other jobs' counters, so only a newer ranking request
	 * supersedes this one, whatever its take or skip.
	 */
	private static final AtomicInteger counter = new AtomicInteger(0);
	private final int serial;
	private int skip;
	private int take;

	public FetchGroupRankingJob(int take, int skip) {
		// requireNetwork keeps the job waiting in the queue until the device has a connection.
		super(new Params(PriorityLevel.HIGH).requireNetwork());
		this.serial = counter.incrementAndGet();
		this.skip = skip;
		this.take = take;
	}

	@Override
	public void onAdded() {

	}

	@Override
	public void onRun() throws Throwable {
		if (this.serial == counter.get()) {
			String url = GroupUrls.getGroupRankingUrl(take, skip);

			Response<String> response = Ion
					.with(MyApplication.getAppContext())
					.load(url).addHeaders(HttpUtil.getDefaultHeader()).asString()
					.withResponse().get();

			if (response.getHeaders().code() != 200) {
				EventBus.getDefault().post(new GuildEvents.GuildError(
						ExceptionMapper.getException(response)));
			} else {
				ArrayList<Guild> list = Guild.toList(response.getResult());
				// skip travels with the list, so a reply for skip 0 can be told apart from one for
				// skip 20.
				EventBus.getDefault().post(
						new GuildEvents.GuildListLoaded(list, skip));
			}
		}
	}

	@Override
	protected void onCancel() {

	}

	@Override
	protected boolean shouldReRunOnThrowable(Throwable throwable) {
		EventBus.getDefault().post(
				new GroupEvents.GroupError(ExceptionMapper.getException(throwable)));
		return false;
	}
}
