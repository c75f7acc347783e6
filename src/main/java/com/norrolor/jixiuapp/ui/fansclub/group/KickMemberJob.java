/*
 * Removes a member from a group by sending an empty string body to the kick URL, then posts
 * MemberRemoved with the member id, or MemberError for a non-200 status or a thrown failure. Every
 * constructor takes a serial from one shared counter and stores it in latestSerials under the
 * member/group key. onRun sends only if its own serial is still the one stored for that key.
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

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class KickMemberJob extends Job {
	/**
	 * One counter for all kicks; a kick created later for the same member of the same group makes
	 * this one skip its request.
	 */
	private static final AtomicInteger counter = new AtomicInteger(0);
	/**
	 * Keys are memberId + "/" + groupId; newer jobs overwrite entries and nothing in this class
	 * removes them, so the map keeps one serial per pair a job was created for.
	 */
	private static final ConcurrentHashMap<String, Integer> latestSerials = new ConcurrentHashMap<String, Integer>();
	private final int serial;
	private String groupId;
	private String memberId;

	public KickMemberJob(String memberId, String groupId) {
		super(new Params(PriorityLevel.HIGH));
		this.serial = counter.incrementAndGet();
		this.groupId = groupId;
		this.memberId = memberId;
		latestSerials.put(memberId + "/" + groupId, this.serial);
	}

	@Override
	public void onAdded() {

	}

	@Override
	public void onRun() throws Throwable {
		Integer latestSerial = latestSerials.get(this.memberId + "/" + this.groupId);
		// The comparison unboxes latestSerial to an int, so it compares values, not Integer
		// identities.
		if (latestSerial == null || this.serial == latestSerial) {
			String url = GroupUrls.getKickMemberUrl(this.memberId, this.groupId);

			Builders.Any.B builder = Ion.with(MyApplication.getInstance()).load(url);
			builder.setHeader("Content-Type", "application/json");
			Response<String> response = builder.setStringBody("")
					.asString().withResponse().get();

			if (response.getHeaders().code() != 200) {
				EventBus.getDefault()
						.post(new MemberEvents.MemberError(ExceptionMapper
								.getException(response)));
			} else {
				EventBus.getDefault().post(new MemberEvents.MemberRemoved(memberId));
			}
		}
	}

	@Override
	protected void onCancel() {

	}

	@Override
	protected boolean shouldReRunOnThrowable(Throwable throwable) {
		EventBus.getDefault().post(new MemberEvents.MemberError(ExceptionMapper.getException(throwable)));
		return false;
	}
}
