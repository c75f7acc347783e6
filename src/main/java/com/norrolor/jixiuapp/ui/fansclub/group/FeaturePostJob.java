/*
 * Sends a POST with an empty string body and the default headers to the feature URL for one id.
 * The response is awaited but never read, no event is posted, and a thrown failure is not retried.
 */
package com.norrolor.jixiuapp.ui.fansclub.group;

import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;

public final class FeaturePostJob extends Job {
	private String featureId;

	public FeaturePostJob(String featureId) {
		super(new Params(PriorityLevel.HIGH));
		this.featureId = featureId;
	}

	@Override
	public void onAdded() {

	}

	@Override
	public void onRun() throws Throwable {
		Builders.Any.B builder = Ion.with(MyApplication.getAppContext()).load("POST",
				GroupUrls.postFeatureUrl(this.featureId));
		// get() blocks the queue's worker thread until the request completes or fails; an
		// exception leaves onRun for shouldReRunOnThrowable.
		builder
				.addHeaders(HttpUtil.getDefaultHeader()).setStringBody("")
				.asString().withResponse().get();
	}

	@Override
	protected void onCancel() {

	}

	@Override
	protected boolean shouldReRunOnThrowable(Throwable throwable) {
		return false;
	}
}
