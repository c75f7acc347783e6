/*
 * Fetches the latest AppUser for userId and parses it with Gson. It then posts an AppUserHash
 * carrying the user and the caller's requestType through EventBusHelper. The ticket check lets
 * only the newest UserProfileJob, across all user ids, send a request, so an older job for a
 * different user returns without posting. The request carries no extra headers.
 */
package com.norrolor.jixiuapp.ui.job;

import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.jobs.results.AppUserHash;
import com.norrolor.jixiuapp.ui.network.ApiUrls;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.google.gson.Gson;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import java.net.HttpURLConnection;
import java.util.concurrent.atomic.AtomicInteger;

public final class UserProfileJob extends Job {

    private String userId;
    /**
     * Starts null and is set only on a 200, so the event sent after a failed status carries null.
     */
    private AppUser appUser;
    /**
     * Echoed unchanged in the posted AppUserHash.
     */
    private int requestType;
    private final static AtomicInteger sequence = new AtomicInteger(0);
    private final int ticket;


    public UserProfileJob(String userId, int requestType) {
        super(new Params(PriorityLevel.HIGH));
        this.userId = userId;
        this.requestType = requestType;
        this.ticket  = sequence.incrementAndGet();

    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // only the most recently created job of this kind does the request
        if (ticket != sequence.get())
            return;

        Response<String> response = Ion.with(MyApplication.getAppContext())
                .load(ApiUrls.getAppUserLatestUrl(userId))
                .asString()
                .withResponse()
                .get();

        if (response.getHeaders().code() != HttpURLConnection.HTTP_OK) {
            // A failure is only printed to standard output; no exception event is posted.
            System.out.println("get user profile statistic error" + response.getResult().toString());
        } else {
            Gson gson = new Gson();
            appUser = gson.fromJson(response.getResult(), AppUser.class);
        }
        // Reached on both branches, so every job that passes the ticket check and completes the
        // request posts exactly one AppUserHash.
        EventBusHelper.post(new AppUserHash(appUser, requestType));

    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }
}
