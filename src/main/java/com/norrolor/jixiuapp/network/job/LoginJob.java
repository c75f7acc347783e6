/*
 * Signs a user in with email and password, sends device details along with them, and on success
 * stores the returned user and tokens locally before announcing the user on the EventBus. Only the
 * latest queued login job runs, which is decided by comparing its ticket with a static counter. A
 * non-200 answer is posted as an ErrorEvent, and so is a 200 answer that lacks either the access
 * token or the user id. The local session changes only when both values are present. A thrown
 * error goes to ExceptionHandler and is not retried.
 */
package com.norrolor.jixiuapp.network.job;

import android.content.Context;
import android.text.TextUtils;

import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.DeviceInfo;
import com.norrolor.jixiuapp.basemodule.model.MyError;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.jixiuapp.android.app.R;
import com.norrolor.jixiuapp.app.UserModule;
import com.norrolor.jixiuapp.domain.token.ApiUrls;
import com.norrolor.jixiuapp.domain.token.ExceptionHandler;
import com.norrolor.jixiuapp.domain.token.TokenPreferences;
import com.norrolor.jixiuapp.domain.token.UserCache;
import com.norrolor.jixiuapp.event.ErrorEvent;
import com.norrolor.jixiuapp.event.ProfileEvents;
import com.norrolor.jixiuapp.image.DeviceInfo2;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class LoginJob extends Job {

    /**
     * The counter is shared by all LoginJob instances, and each construction takes the next
     * number: a job created second gets ticket 2, and the first job then skips its request.
     */
    private static final AtomicInteger counter = new AtomicInteger(0);

    // Only the most recently created login job does any work
    private final int ticket = counter.incrementAndGet();

    private String email;

    private String password;

    private Context context;

    public LoginJob(String email, String password) {
        // setRequiresNetwork(false) lets the queue run the job at once, even while offline.
        super(new Params(PriorityLevel.HIGH).setRequiresNetwork(false));
        this.email = email;
        this.password = password;
    }

    @Override
    public final void onAdded() {

    }

    @Override
    public final void onRun() throws Throwable {

        if (ticket == counter.get()) {
            JsonObject json = new JsonObject();
            String url = ApiUrls.urlLogin();
            context = UserModule.getContext();

            // The list is read by position, with the device token at index 0 and the date at index
            // 1, so a list shorter than two throws here and ends the job through
            // shouldReRunOnThrowable.
            List<String> deviceinfo = DeviceInfo.getDeviceTokenAndDate(UserModule.getContext());
            String deviceToken = deviceinfo.get(0);
            String date = deviceinfo.get(1);
            json.addProperty("DeviceToken", deviceToken);
            json.addProperty("Model", DeviceInfo2.getDeviceName());
            json.addProperty("Mid", DeviceInfo2.getMid());
            json.addProperty("GuiVersion", DeviceInfo2.getGuiVersion(UserModule.getContext()));
            json.addProperty("Date", date);
            json.addProperty("DeviceId", DeviceInfo.id(context));
            json.addProperty("Email", email);
            json.addProperty("Password", password);
            json.addProperty("DeviceType", 3);

            // The body is a JSON string built by hand from the fields above, and get() blocks
            // until the reply arrives.
            Response<String> response = Ion.with(context)
                    .load(url)
                    .addHeaders(HttpUtil.getDefaultHeader())
                    .setStringBody(json.toString())
                    .asString().withResponse().get();

            String body = response.getResult();
            if (response.getHeaders().code() != 200) {


                MyException exception = MyException.parse(body);
                // Login failures are posted as ErrorEvent, not the ExceptionEvent the other jobs
                // use, so subscribers must listen for that type.
                EventBus.getDefault().post(new ErrorEvent(exception));
                return;
            }

            AppUser appUser = AppUser.deserialize(body);
            // AccessToken and AppUserId must both be non-empty, and TextUtils.isEmpty treats null
            // the same as an empty string.
            if (!TextUtils.isEmpty(appUser.AccessToken) && !TextUtils.isEmpty(appUser.AppUserId)) {
                // The user, email, name, access token and email-login flag are all stored before
                // CurrentUserHolder is posted, so a subscriber that reads the caches on that event
                // sees the new session.
                UserCache.resetUser();
                UserCache.writeUserObj(context, appUser);
                UserCache.setUserEmail(context, appUser.Email);
                UserCache.setUserName(context, appUser.getName());
                TokenPreferences.setUserAccessToken(context, appUser.AccessToken);
                TokenPreferences.setUserIsLoggedInByEmail(context, true);
                EventBus.getDefault().post(new ProfileEvents.CurrentUserHolder(appUser));

            } else {
                // The server answered 200 without a usable session; report it as a login failure
                MyError error = new MyError();
                // The substitute error gets code 400 and the login_failure string in all three of
                // its message fields.
                error.setErrorCode(400);
                error.setErrorMessage(context.getString(R.string.login_failure));
                error.setMessage(context.getString(R.string.login_failure));
                error.setErrorCodeDescription(context.getString(R.string.login_failure));

                // The MyError is serialized with Gson and parsed back through MyException.parse,
                // so it reaches subscribers in the same form as a server error body.
                MyException loginError = MyException.parse(new Gson().toJson(error));
                EventBus.getDefault().post(new ErrorEvent(loginError));
            }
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
