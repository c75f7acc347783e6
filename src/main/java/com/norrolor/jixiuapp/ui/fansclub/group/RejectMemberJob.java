/*
 * Sends the reject request for one member of a group, then posts MemberIdEvent with the member id
 * on a 200 reply or MemberError otherwise. The constructor records its serial in a static map
 * under a member/group key, and onRun sends only while that entry still holds its own serial.
 * Error bodies are parsed with MyException.parse, and a thrown failure becomes a MyException built
 * from the throwable's message.
 */
package com.norrolor.jixiuapp.ui.fansclub.group;

import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.fansclub.events.MemberEvents;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class RejectMemberJob extends Job {
	/**
	 * Shared by all reject jobs; a reject created later for the same member in the same group
	 * makes this one skip its request.
	 */
	private static final AtomicInteger counter = new AtomicInteger(0);
	private static final ConcurrentHashMap<String, Integer> latest = new ConcurrentHashMap<String, Integer>();
	private final int serial;
	private String groupId;
	private String memberId;

	public RejectMemberJob(String memberId, String groupId) {
		super(new Params(PriorityLevel.HIGH));
		this.serial = counter.incrementAndGet();
		this.groupId = groupId;
		this.memberId = memberId;
		latest.put(key(), Integer.valueOf(this.serial));
	}

	private String key() {
		// The newline keeps pairs apart: member 1 in group 23 gives "1\n23" and member 12 in group
		// 3 gives "12\n3".
		return this.memberId + "\n" + this.groupId;
	}

	@Override
	public void onAdded() {

	}

	@Override
	public void onRun() throws Throwable {
		if (Integer.valueOf(this.serial).equals(latest.get(key()))) {
			// The two-argument remove deletes the entry only while it still maps to this serial,
			// so a reject created after this check keeps its entry and sends too; the entry is
			// gone before the request, even if the request then fails.
			latest.remove(key(), Integer.valueOf(this.serial));
			String url = GroupUrls.getRejectMemberUrl(this.memberId,
					this.groupId);

			Builders.Any.B builder = Ion.with(MyApplication.getInstance()).load(url);
			builder.setHeader("Content-Type", "application/json");
			Response<String> response = builder.setStringBody("")
					.asString().withResponse().get();

			if (!(response.getHeaders().code() == 200)) {
				MyException e = MyException.parse(response.getResult());
				EventBus.getDefault().post(new MemberEvents.MemberError(e));
			} else {
				EventBus.getDefault().post(new MemberEvents.MemberIdEvent(this.memberId));
			}
		}
	}

	@Override
	protected void onCancel() {

	}

	@Override
	protected boolean shouldReRunOnThrowable(Throwable throwable) {
		EventBus.getDefault().post(new MemberEvents.MemberError(new MyException(throwable.getMessage())));
		return false;
	}
}
