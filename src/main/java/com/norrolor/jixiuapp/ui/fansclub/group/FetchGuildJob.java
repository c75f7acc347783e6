/*
 * Loads one group by id and posts it on the EventBus as GroupLoaded after a 200 reply, or as
 * GroupError for another status or a thrown failure. The constructor takes the next serial from a
 * static counter shared by every FetchGuildJob, and onRun sends only while that serial is still
 * the newest.
 */
package com.norrolor.jixiuapp.ui.fansclub.group;

import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.fansclub.events.GroupEvents;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.ui.model.Guild;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.network.error.ExceptionMapper;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.atomic.AtomicInteger;

public final class FetchGuildJob extends Job {
	/**
	 * The counter is not keyed by group: creating a fetch for group B (serial 2) before a fetch
	 * for group A (serial 1) runs makes A post nothing.
	 */
	private static final AtomicInteger counter = new AtomicInteger(0);
	private final int serial;
	private String groupId;

	public FetchGuildJob(String groupId) {
		super(new Params(PriorityLevel.HIGH));
		this.serial = counter.incrementAndGet();
		this.groupId = groupId;
	}

	@Override
	public void onAdded() {

	}

	@Override
	public void onRun() throws Throwable {
		// only the most recently created job does the request
		if (this.serial == counter.get()) {
			String url = GroupUrls.getSingleGroupUrl(this.groupId);

			Builders.Any.B builder = Ion.with(MyApplication.getAppContext()).load(url);
			// Only a Content-Type header is sent with this GET.
			builder.addHeader("Content-Type", "application/json");
			Response<String> response = builder.asString().withResponse().get();

			if (response.getHeaders().code() != 200) {
				EventBus.getDefault().post(new GroupEvents.GroupError(
						ExceptionMapper.getException(response)));
			} else {
				EventBus.getDefault().post(new GroupEvents.GroupLoaded(Guild.deserialize(response.getResult())));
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
