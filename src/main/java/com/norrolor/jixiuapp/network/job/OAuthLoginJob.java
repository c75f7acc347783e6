/*
 * Logs a user in with a third-party OAuth identity. It posts the provider, its token, the provider
 * user id and a small profile to the OAuth login endpoint, together with this device's id. A reply
 * that is not 200, or a 200 reply without both an access token and a user id, becomes an
 * ErrorEvent. Otherwise the user is written to UserCache and TokenPreferences and a
 * CurrentUserHolder event is posted. A static counter lets only the most recently constructed job
 * send its request.
 */
package com.norrolor.jixiuapp.network.job;

import android.content.Context;
import android.text.TextUtils;

import com.jixiuapp.android.app.R;
import com.norrolor.jixiuapp.app.UserModule;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.DeviceInfo;
import com.norrolor.jixiuapp.basemodule.model.MyError;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.OAuthInfo;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.domain.token.ApiUrls;
import com.norrolor.jixiuapp.domain.token.ExceptionHandler;
import com.norrolor.jixiuapp.domain.token.TokenPreferences;
import com.norrolor.jixiuapp.domain.token.UserCache;
import com.norrolor.jixiuapp.event.ErrorEvent;
import com.norrolor.jixiuapp.event.ProfileEvents;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import de.greenrobot.event.EventBus;

import java.util.concurrent.atomic.AtomicInteger;

public final class OAuthLoginJob extends Job {

    /**
     * Shared across instances, so a new login attempt makes any older queued attempt skip its
     * request: with serials 1 and 2, job 1 sees the counter at 2.
     */
    private static final AtomicInteger requestCounter = new AtomicInteger(0);
    private final int requestSerial;
    private int hashCode;
    private int provider;
    private OAuthInfo oAuthInfo;
    private Context context;

    public OAuthLoginJob(int hashCode, int provider, OAuthInfo oAuthInfo) {
        super(new Params(PriorityLevel.HIGH));
        this.hashCode = hashCode;
        this.provider = provider;
        this.oAuthInfo = oAuthInfo;

        this.requestSerial = requestCounter.incrementAndGet();
    }

    @Override
    public final void onAdded() {
    }

    @Override
    public final void onRun() throws Throwable {
        if (requestSerial == requestCounter.get()) {
            context = UserModule.getContext();
            JsonObject json = new JsonObject();
            json.addProperty("DeviceType", 3);
            json.addProperty("DeviceId", DeviceInfo.id(context));
            json.addProperty("Provider", provider);
            json.addProperty("AccessToken", oAuthInfo.access_token);
            json.addProperty("ProviderUserId", oAuthInfo.uid);
            // The provider's screen name is sent as both Name and NickName.
            JsonObject jsonProfile = new JsonObject();
            jsonProfile.addProperty("Name", oAuthInfo.screen_name);
            jsonProfile.addProperty("NickName", oAuthInfo.screen_name);
            jsonProfile.addProperty("ImageUrl", oAuthInfo.profile_image_url);
            json.add("Profile", jsonProfile);
            // The JSON is sent as a string body with an explicit POST; get() blocks this job
            // thread until the reply arrives.
            Response<String> response = Ion.with(context).load("POST", ApiUrls.urlOAuthLogin())
                    .addHeaders(HttpUtil.getDefaultHeader()).setStringBody(json.toString())
                    .asString().withResponse().get();
            String result = response.getResult();
            int code = response.getHeaders().code();
            if (code != 200) {
                MyException exception = MyException.parse(result);
                EventBus.getDefault().post(new ErrorEvent(exception));
            } else {
                AppUser appUser = AppUser.deserialize(result);
                // A 200 reply missing either the access token or the user id is treated as a
                // failed login.
                if (TextUtils.isEmpty(appUser.AccessToken) || TextUtils.isEmpty(appUser.AppUserId)) {
                    // The local error is built as a MyError, turned into JSON and parsed with
                    // MyException.parse, so it reaches subscribers in the same shape as a server
                    // error body. Code 400 and the login_failure string fill every message field.
                    MyError myError = new MyError();
                    myError.setErrorCode(400);
                    myError.setErrorMessage(context.getString(R.string.login_failure));
                    myError.setMessage(context.getString(R.string.login_failure));
                    myError.setErrorCodeDescription(context.getString(R.string.login_failure));
                    String errorJson = new Gson().toJson(myError);
                    MyException exception = MyException.parse(errorJson);
                    EventBus.getDefault().post(new ErrorEvent(exception));
                } else {
                    // The cached user is reset before the new user, email and name are stored.
                    UserCache.resetUser();
                    UserCache.writeUserObj(context, appUser);
                    UserCache.setUserEmail(context, appUser.Email);
                    UserCache.setUserName(context, appUser.getName());

                    TokenPreferences.setUserAccessToken(context, appUser.AccessToken);
                    // Marks the session as not coming from an email login, since this one came
                    // through OAuth.
                    TokenPreferences.setUserIsLoggedInByEmail(context, false);
                    EventBus.getDefault().post(new ProfileEvents.CurrentUserHolder(appUser));
                }
            }
        }
    }

    /**
     * Throwables go through ExceptionHandler and the job is not retried.
     */
    @Override
    protected final boolean shouldReRunOnThrowable(Throwable throwable) {
        ExceptionHandler.throwException(throwable);
        return false;
    }

    @Override
    protected final void onCancel() {
    }
}
