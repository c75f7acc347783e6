/*
 * Checks a TAC code with the server as a background job and reports the answer to the presenter
 * that asked. The code is stored in the cached TAC, and the URL is built from the stored TAC.
 * Every event it posts, whether result, HTTP error or thrown failure, carries callerHash so that
 * only the caller reacts. As in the photo upload job, a shared counter lets only the most recently
 * created instance do work.
 */
package com.norrolor.jixiuapp.network.job;

import com.norrolor.jixiuapp.app.UserModule;
import com.norrolor.jixiuapp.domain.token.ApiUrls;
import com.norrolor.jixiuapp.domain.token.TacCache;
import com.norrolor.jixiuapp.event.UserEvents;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.TAC;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.network.error.ExceptionMapper;

import de.greenrobot.event.EventBus;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public final class VerifyTacJob2 extends Job {
	private TAC tac;
	private int callerHash;
	/**
	 * Shared by every instance; each constructor call takes the next value, so building a second
	 * job makes the first one a no-op when it runs.
	 */
	private static final AtomicInteger sequence = new AtomicInteger(0);
	private final int serial = sequence.incrementAndGet();
	private String tacCode;

	public VerifyTacJob2(String tacCode,int callerHash) {
		super(new Params(PriorityLevel.HIGH));
		this.tacCode = tacCode;
		this.callerHash = callerHash;
	}

	@Override
	public void onAdded() {
	}

	@Override
	public void onRun() throws Throwable {
		// Only the most recently created verification job does any work
		if (serial != sequence.get()) {
			return;
		}

		// The code is written into the cached TAC and TacCache.reset is called with it; its return
		// value, not the local copy, is used to build the URL.
		tac = TacCache.getInstance(UserModule.getContext());
		tac.setTac(tacCode);
		tac = TacCache.reset(UserModule.getContext(), tac);

		// A blocking call carrying the default headers from HttpUtil; the job thread waits here
		// for the reply.
		Response<String> response = Ion
				.with(UserModule.getContext())
				.load(ApiUrls.getTacVerificationInternationalURL(tac))
				.addHeaders(HttpUtil.getDefaultHeader()).asString()
				.withResponse().get();

		// Any status other than 200 is treated as failure and its body parsed as an error.
		if (response.getHeaders().code() != 200) {
			MyException exception = MyException.parse(response.getResult());
			EventBus.getDefault().post(
					new ExceptionEvent(exception, callerHash));
		} else {
			JSONObject json = new JSONObject(response.getResult());
			// Boolean.valueOf gives true only for "true" in any case and false for anything else.
			// A missing "Result" key throws, and the job is not rerun; the failure is posted as an
			// ExceptionEvent with callerHash.
			boolean result = Boolean.valueOf(json.getString("Result"));
			EventBus.getDefault().post(
					new UserEvents.ResultEvent(result, callerHash));
		}
	}

	/**
	 * Unlike the photo upload job, cancelling posts nothing, so the caller gets no reply in that
	 * case.
	 */
	@Override
	protected void onCancel() {

	}

	@Override
	protected boolean shouldReRunOnThrowable(Throwable throwable) {
		// Every throwable is mapped and reported to the caller, and returning false stops the
		// queue from retrying.
		EventBus.getDefault().post(new ExceptionEvent(ExceptionMapper.getException(throwable), callerHash));
		return false;
	}

}
