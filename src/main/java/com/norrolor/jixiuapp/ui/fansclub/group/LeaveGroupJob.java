/*
 * Leaves a group by sending an empty string body to the leave URL, then posts GroupLeft with the
 * group id on success or MemberError otherwise. The constructor stores its serial in a
 * synchronized map keyed by group id, and onRun sends only while that stored serial is still its
 * own. A thrown failure is posted as MemberError and not retried.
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

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class LeaveGroupJob extends Job {
	/**
	 * With its own counter, a leave of the same group created after this one makes this instance
	 * skip both the request and any event.
	 */
	private static final AtomicInteger counter = new AtomicInteger(0);
	/**
	 * Keyed by group id only; newer jobs replace entries and none are removed here, so the map
	 * grows by one entry per distinct group.
	 */
	private static final Map<String, Integer> latestSerials = Collections
			.synchronizedMap(new HashMap<String, Integer>());
	private final int serial;
	private String groupId;

	public LeaveGroupJob(String groupId) {
		super(new Params(PriorityLevel.HIGH));
		this.serial = counter.incrementAndGet();
		this.groupId = groupId;
		latestSerials.put(groupId, this.serial);
	}

	@Override
	public void onAdded() {

	}

	@Override
	public void onRun() throws Throwable {
		// equals compares values, so serial 200 matches a stored 200 even though Integers outside
		// the small cached range are separate objects; a missing key yields null and equals
		// returns false.
		if (Integer.valueOf(this.serial).equals(latestSerials.get(this.groupId))) {
			String url = GroupUrls.postLeaveGroupUrl(this.groupId);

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
				// post leaveGroup event
				EventBus.getDefault().post(new MemberEvents.GroupLeft(groupId));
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
