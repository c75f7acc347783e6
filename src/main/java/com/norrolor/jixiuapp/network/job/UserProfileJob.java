/*
 * Loads a user profile from the server, replaces the cached current user with it and posts a
 * ProfileLoadedEvent tagged with requestId. Only the newest queued profile job runs, which is
 * decided by a static ticket counter. A non-200 answer posts an ExceptionEvent with the same
 * requestId and leaves the cache as it was. A thrown error goes to ExceptionHandler without a
 * retry.
 */
package com.norrolor.jixiuapp.network.job;

import android.content.Context;
import android.text.TextUtils;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.app.UserModule;
import com.norrolor.jixiuapp.domain.token.ApiUrls;
import com.norrolor.jixiuapp.domain.token.ExceptionHandler;
import com.norrolor.jixiuapp.domain.token.UserCache;
import com.norrolor.jixiuapp.event.ProfileEvents;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import java.util.concurrent.atomic.AtomicInteger;

public final class UserProfileJob extends Job {

    private static final AtomicInteger counter = new AtomicInteger(0);
    // Only the most recently created job of this type does any work
    private final int ticket = counter.incrementAndGet();

    private Context context;
    private int requestId;
    private String userId;

    public UserProfileJob(String userId, int requestId) {
        super(new Params(PriorityLevel.HIGH));
        this.userId = userId;
        this.requestId = requestId;
    }

    /**
     * This constructor leaves userId null, and onRun treats null like an empty id when it builds
     * the URL.
     */
    public UserProfileJob(int requestId) {
        super(new Params(PriorityLevel.HIGH));
        this.requestId = requestId;
    }

    @Override
    public final void onAdded() {

    }

    @Override
    public final void onRun() throws Throwable {
        if (ticket == counter.get()) {
            context = UserModule.getContext();
            // A null or empty userId reaches ApiUrls as an empty string rather than as null.
            String url = TextUtils.isEmpty(userId) ? ApiUrls.urlGetUserProfile("") : ApiUrls.urlGetUserProfile(userId);

            Response<String> response = Ion.with(context).load(url).addHeaders(HttpUtil.getDefaultHeader()).asString().withResponse().get();

            String body = response.getResult();
            if (response.getHeaders().code() != 200) {
                MyException exception = MyException.parse(body);

                EventBus.getDefault().post(new ExceptionEvent(exception, requestId));
                return;
            }
            AppUser user = AppUser.deserialize(body);

            // Keep the current session token when replacing the cached user
            user.AccessToken = UserCache.getInstance(UserModule.getContext()).AccessToken;
            // The cache is overwritten with the loaded profile, along with its email and name,
            // whether or not a userId was given.
            UserCache.resetUser();
            UserCache.writeUserObj(context, user);
            UserCache.setUserEmail(context, user.Email);
            UserCache.setUserName(context, user.getName());
            // The event gets a second object parsed from body, so the AccessToken copied above is
            // set only on the cached user and not on this one.
            EventBus.getDefault().post(new ProfileEvents.ProfileLoadedEvent(AppUser.deserialize(body), requestId));
        }
    }

    @Override
    protected final void onCancel() {

    }

    @Override
    protected final boolean shouldReRunOnThrowable(Throwable throwable) {
        ExceptionHandler.throwException(throwable);
        return false;
    }
}
