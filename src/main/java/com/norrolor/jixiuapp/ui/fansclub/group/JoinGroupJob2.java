/*
 * Sends a join request for a group with an empty string body and reports GroupJoined or
 * MemberError on the EventBus. Each constructor bumps a static counter and records its group id as
 * latestGroupId, and onRun checks both to decide whether to send. A thrown failure is posted as
 * MemberError and not retried.
 */
package com.norrolor.jixiuapp.ui.fansclub.group;

import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.fansclub.events.MemberEvents;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.network.error.ExceptionMapper;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.atomic.AtomicInteger;

public final class JoinGroupJob2 extends Job {
	/**
	 * Its own counter: when two joins of the same group are created before either runs, only the
	 * later one is requested and the earlier posts nothing. A join of another group still runs.
	 */
	private static final AtomicInteger counter = new AtomicInteger(0);
	/**
	 * volatile, so a value written by a constructor on one thread is visible to onRun running on
	 * another.
	 */
	private static volatile String latestGroupId;
	private final int serial;
	private String groupId;

	public JoinGroupJob2(String groupId) {
		super(new Params(PriorityLevel.HIGH));
		this.serial = counter.incrementAndGet();
		this.groupId = groupId;
		latestGroupId = groupId;
	}

	@Override
	public void onAdded() {

	}

	@Override
	public void onRun() throws Throwable {
		// The check looks only at the newest group: joins of g1 (serial 1), g1 (serial 2) and g2
		// (serial 3) leave latestGroupId at g2, so both g1 jobs pass the second clause and send.
		if (this.serial == counter.get() || !this.groupId.equals(latestGroupId)) {
			String url = GroupUrls.postJoinGroupUrl(this.groupId);

			Builders.Any.B builder = Ion.with(MyApplication.getInstance()).load(url);
			builder.addHeader("Content-Type", "application/json");
			Response<String> response = builder.setStringBody("")
					.asString().withResponse().get();

			if (response.getHeaders().code() != 200) {
				// post error event
				EventBus.getDefault()
						.post(new MemberEvents.MemberError(ExceptionMapper
								.getException(response)));
			} else {
				// post joinGroup event
				EventBus.getDefault().post(new MemberEvents.GroupJoined(groupId));
			}
		}
	}

	@Override
	protected void onCancel() {

	}

	@Override
	protected boolean shouldReRunOnThrowable(Throwable throwable) {
		EventBus.getDefault().post(
				new MemberEvents.MemberError(ExceptionMapper.getException(throwable)));
		return false;
	}
}
