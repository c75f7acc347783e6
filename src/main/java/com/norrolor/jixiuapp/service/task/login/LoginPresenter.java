/*
 * Starts email or OAuth sign-in by queuing a job and relays the outcome to a LoginListener. It
 * subscribes to the event bus only while a login is in flight, and whichever of a user-holder
 * event or an error event arrives first gets passed to the listener before it unsubscribes.
 */
package com.norrolor.jixiuapp.service.task.login;

import android.text.TextUtils;

import com.jixiuapp.android.app.R;
import com.norrolor.jixiuapp.app.UserModule;
import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.jixiuapp.event.ErrorEvent;
import com.norrolor.jixiuapp.event.ProfileEvents;
import com.norrolor.jixiuapp.domain.login.presenter.LoginListener;
import com.norrolor.jixiuapp.network.job.LoginJob;
import com.norrolor.jixiuapp.network.job.OAuthLoginJob;
import com.norrolor.jixiuapp.basemodule.model.OAuthInfo;

public final class LoginPresenter implements LoginService {
	/**
	 * Overwritten by each call, so results go to the most recent listener.
	 */
	private LoginListener callback;

	@Override
	public void login(String email, String password, LoginListener listener) {
		this.callback = listener;

		// Both fields are checked before returning, so the listener can get both errors from one
		// call; whitespace-only input counts as empty.
		boolean valid = true;
		if (TextUtils.isEmpty(email.trim())) {
			valid = false;
			callback.onEmailError(UserModule.getContext().getString(
					R.string.empty));
		}
		if (TextUtils.isEmpty(password.trim())) {
			valid = false;
			callback.onPasswordError(UserModule.getContext().getString(
					R.string.empty));
		}
		if (valid) {
			// Subscribing before the job is queued means a fast reply is not missed.
			EventBusHelper.register(this);
			callback.onPrepareLogin();
			UserModule.getJobManager().addJob(new LoginJob(email, password));
		}
	}

	@Override
	public void oAuthLogin(OAuthInfo info, int oAuthType, LoginListener listener) {
		this.callback = listener;
		// OAuth input is not validated here; a job id is passed from this object's hashCode.
		EventBusHelper.register(this);
		UserModule.getJobManager().addJob(
				new OAuthLoginJob(this.hashCode(), oAuthType, info));
	}

	public void onEventMainThread(ProfileEvents.CurrentUserHolder event) {
		callback.onSuccessLogin(event.GetAppUserObject());
		// Unsubscribing after the first reply keeps later login events from reaching a stale
		// listener.
		EventBusHelper.unregister(this);
	}

	public void onEventMainThread(ErrorEvent event) {
		callback.onFailureLogin(event.getE());
		EventBusHelper.unregister(this);
	}
}
