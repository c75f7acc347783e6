/*
 * Turns each request into a background job tagged with this presenter's hash code, then hands the
 * result back to the callback on the main thread. Jobs post their outcome on the event bus. Each
 * onEventMainThread handler compares the event's tag with its own and forwards the payload,
 * ignoring events meant for other presenters. Events only reach the presenter between onStart and
 * onStop, while it is registered with the bus.
 */
package com.norrolor.jixiuapp.checkin.presenter;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.checkin.CheckinModule;
import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.jixiuapp.checkin.presenter.event.CheckinDateListEvent;
import com.norrolor.jixiuapp.checkin.presenter.event.CheckinResultEvent;
import com.norrolor.jixiuapp.checkin.presenter.event.ConsecutiveListEvent;
import com.norrolor.jixiuapp.checkin.presenter.job.GetCheckinListByMonthJob;
import com.norrolor.jixiuapp.checkin.presenter.job.GetConsecutiveListJob;
import com.norrolor.jixiuapp.checkin.presenter.job.SetCheckinJob;
import com.norrolor.jixiuapp.checkin.presenter2.CheckinCallbacks;

public final class CheckinPresenterImpl implements CheckinPresenter {

	/**
	 * All three requests share this field and each call overwrites it, so results of every pending
	 * job go to the callback passed most recently.
	 */
	private CheckinCallbacks.Callback callback;

	public CheckinPresenterImpl() {
		super();
	}

	public void getConsecutiveCheckinList(CheckinCallbacks.Callback callback) {

		this.callback = callback;

		// hashCode() comes from Object, since this final class does not override it, and it is
		// what routes the job's event back to this instance.
		CheckinModule.getJobManager().addJob(
				new GetConsecutiveListJob(hashCode()));

	}


	public void getCheckinListByMonth(CheckinCallbacks.Callback callback,
									  String month, String year) {

		this.callback = callback;

		CheckinModule.getJobManager().addJob(
				new GetCheckinListByMonthJob(hashCode(), month, year));
	}

	public void setCheckin(CheckinCallbacks.Callback callback,
						   String date) {

		this.callback = callback;

		CheckinModule.getJobManager().addJob(
				new SetCheckinJob(hashCode(), date));
	}

	//region events from jobs
	public void onEventMainThread(CheckinDateListEvent event) {
		if (event.getHashCode() == hashCode()) {
			callback.getCheckinListByMonthSuccess(event.getCheckinDateList());
		}
	}

	/**
	 * Failures from all three job types arrive as ExceptionEvent, so this one handler serves them
	 * all. callback is already set by the time any job, and so any event, exists for this hash
	 * code.
	 */
	public void onEventMainThread(ExceptionEvent event) {
		if (event.getHashCode() == hashCode()) {
			callback.setError(event.getException());
		}
	}

	public void onEventMainThread(ConsecutiveListEvent event) {
		if (event.getHashCode() == hashCode()) {
			callback.getConsecutiveListSuccess(event.getCheckinDateList());
		}
	}

	public void onEventMainThread(CheckinResultEvent event) {
		if (event.getHashCode() == hashCode()) {
			callback.setSuccessCheckinResult(event.getCheckin());
		}
	}

	//endregion

	@Override
	public void onStart() {
		// Must be paired with onStop, because the handlers above are only called while this
		// presenter is registered.
		EventBusHelper.register(this);
	}

	@Override
	public void onStop() {
		EventBusHelper.unRegister(this);
	}
}
