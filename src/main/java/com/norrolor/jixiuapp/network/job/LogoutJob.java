/*
 * Ends the signed-in session on the server and on the device, then posts a LogoutEvent carrying
 * the caller's requestId. Only the latest queued logout job runs, which is decided by a static
 * ticket counter. The local session is cleared whether or not the server answers 200. What differs
 * between the two cases is which access token is left in the cached anonymous user.
 */
package com.norrolor.jixiuapp.network.job;

import android.content.Context;

import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.app.UserModule;
import com.norrolor.jixiuapp.domain.token.ApiUrls;
import com.norrolor.jixiuapp.domain.token.ExceptionHandler;
import com.norrolor.jixiuapp.domain.token.TokenPreferences;
import com.norrolor.jixiuapp.domain.token.UserCache;
import com.norrolor.jixiuapp.event.ProfileEvents;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public final class LogoutJob extends Job {

    private static final AtomicInteger counter = new AtomicInteger(0);
    // Only the most recently created job of this type does any work
    private final int ticket = counter.incrementAndGet();

    private int requestId;
    private Context context;

    public LogoutJob(int requestId) {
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
            String url = ApiUrls.urlLogout();
            // The user's access token is appended to the logout URL, and the POST body is an empty
            // JSON object.
            url = url + TokenPreferences.getUserAccessToken(context);
            JsonObject json = new JsonObject();

            Response<String> response = Ion.with(context).load(HttpUtil.namePOST(), url)
                    .addHeaders(HttpUtil.getDefaultHeader())
                    .setJsonObjectBody(json).asString().withResponse().get();
            String resultString = response.getResult();
            if (response.getHeaders().code() != 200) {
                // On any non-200 answer the user is still logged out locally, and the cached
                // anonymous user keeps the access token already held in TokenPreferences.
                clearSession(TokenPreferences.getAccessToken(context));
            } else {
                // The server hands back a fresh anonymous access token
                JSONObject jsonObj = new JSONObject(resultString);
                // getString throws if Result is missing, and the JSONException then goes to
                // shouldReRunOnThrowable, so no LogoutEvent is posted.
                TokenPreferences.setAccessToken(context, jsonObj.getString("Result"));
                clearSession(jsonObj.getString("Result"));
            }
        }
    }

    @Override
    protected final void onCancel() {

    }

    /**
     * Resets the cached user, writes a new AppUser that holds only accessToken, empties the stored
     * user token and posts LogoutEvent with requestId. It reads the context field, so it must run
     * after onRun has set it.
     */
    private void clearSession(String accessToken) {
        UserCache.resetUser();
        AppUser user = new AppUser();
        user.AccessToken = accessToken;
        TokenPreferences.setUserAccessToken(context, "");
        UserCache.writeUserObj(context, user);
        EventBus.getDefault().post(new ProfileEvents.LogoutEvent(requestId));
    }


    @Override
    protected final boolean shouldReRunOnThrowable(Throwable throwable) {
        ExceptionHandler.throwException(throwable);
        return false;
    }
}
