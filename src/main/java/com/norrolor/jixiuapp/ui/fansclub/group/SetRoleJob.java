package com.norrolor.jixiuapp.ui.fansclub.group;

import com.norrolor.jixiuapp.basemodule.guildmodel.UserList;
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

public final class SetRoleJob extends Job {
	/**
	 * One counter for all role changes; for each user and role id only the most recently
	 * created SetRoleJob sends, and earlier ones for that same pair post nothing.
	 */
	private static final AtomicInteger counter = new AtomicInteger(0);
	private static final ConcurrentHashMap<String, Integer> latestSerials = new ConcurrentHashMap<String, Integer>();
	private final int serial;
	private String userId;
	private String roleId;
	private String groupId;

	public SetRoleJob(String roleId, String userId, String groupId) {
		super(new Params(PriorityLevel.HIGH));
		this.serial = counter.incrementAndGet();
		this.roleId = roleId;
		this.userId = userId;
		this.groupId = groupId;
		latestSerials.put(targetKey(), this.serial);
	}

	@Override
	public void onAdded() {

	}

	@Override
	public void onRun() throws Throwable {
		if (Integer.valueOf(this.serial).equals(latestSerials.get(targetKey()))) {
			// Group, user and role all travel in the URL; the body is an empty string.
			String url = GroupUrls.setRoleUrl(this.roleId, this.userId,
					this.groupId);

			Builders.Any.B builder = Ion.with(MyApplication.getInstance()).load(url);
			builder.setHeader("Content-Type", "application/json");
			Response<String> response = builder.setStringBody("")
					.asString().withResponse().get();

			if (response.getHeaders().code() != 200) {
				EventBus.getDefault()
						.post(new MemberEvents.MemberError(ExceptionMapper
								.getException(response)));
			} else {
				// The response body is read as a UserList and paired with the userId this job was
				// built for.
				EventBus.getDefault().post(
						new MemberEvents.MemberDetail(UserList
								.deserialize(response.getResult()), userId));
			}
		}
	}

	@Override
	protected void onCancel() {

	}

	private String targetKey() {
		return String.valueOf(roleId) + "\u0000" + String.valueOf(userId);
	}

	@Override
	protected boolean shouldReRunOnThrowable(Throwable throwable) {
		EventBus.getDefault().post(
				new MemberEvents.MemberError(ExceptionMapper.getException(throwable)));
		return false;
	}
}
