/*
 * Background job that fetches the signed-in user's profile from the API, stores it in the user
 * cache, and announces the result on the event bus. On HTTP 200 the fetched user is given the
 * cached access token before the cache is reset and rewritten, and an AppUserEvent carries the
 * request code back to subscribers. Any other status is parsed into a MyException and posted as an
 * ExceptionEvent.
 */
package com.norrolor.jixiuapp.job.user;

import android.content.Context;

import com.norrolor.jixiuapp.app.UserModule;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.domain.token.ApiUrls;
import com.norrolor.jixiuapp.domain.token.UserCache;
import com.norrolor.jixiuapp.user.event.AppUserEvent;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import de.greenrobot.event.EventBus;

public final class LoadAppUserTask extends Job {
	private int requestCode;

	public LoadAppUserTask(int requestCode) {
		// High priority lets this fetch run ahead of lower-priority jobs in the queue.
		super(new Params(PriorityLevel.HIGH));
		this.requestCode = requestCode;
	}

	@Override
	public final void onAdded() {

	}

	@Override
	public final void onRun() throws Throwable {
		Context context = UserModule.getContext();
		String url = ApiUrls.getAppUserURL();
		// The get() blocks the job's worker thread until the response arrives.
		Response<String> response = Ion.with(context).load(url).addHeaders(HttpUtil.getDefaultHeader()).asString().withResponse().get();
		if (response.getHeaders().code() == 200) {
			String body = response.getResult();
			AppUser appUser = AppUser.deserialize(body);
			// The token must be read before resetUser clears the cache; otherwise the rewritten
			// user would lose its session token.
			appUser.AccessToken = UserCache.getInstance(UserModule.getContext()).AccessToken;
			UserCache.resetUser();
			UserCache.writeUserObj(context, appUser);
			UserCache.setUserEmail(context, appUser.Email);
			UserCache.setUserName(context, appUser.getName());
			// The event carries a second, separately deserialized user rather than the cached
			// instance, so it does not hold the copied token. The request code lets subscribers
			// match the event to their request.
			EventBus.getDefault().post(new AppUserEvent(AppUser.deserialize(body), requestCode));
		}
		else {
			// The error body is parsed even though the request failed, so the server's message
			// reaches subscribers.
			MyException myException = MyException.parse(response.getResult());

			EventBus.getDefault().post(new ExceptionEvent(myException));
		}
	}

	@Override
	protected final void onCancel() {

	}

	@Override
	protected final boolean shouldReRunOnThrowable(Throwable throwable) {
		// A throwable from the network call or parsing ends the job without a retry.
		return false;
	}
}
