/*
 * Fetches the owner's follower statistics from a fixed URL with no user id. On a 200 it posts
 * FollowerCounts built from the Gson-parsed UserStatistic through EventBusHelper. The
 * constructor's userType fills the same third slot of FollowerCounts that requestType fills in
 * UserStatisticJob. Only the newest instance, by class-wide ticket, sends the request; non-200
 * replies are just printed, and throws are not retried.
 */
package com.norrolor.jixiuapp.ui.job;

import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.jobs.results.FollowerCounts;
import com.norrolor.jixiuapp.ui.network.ApiUrls;
import com.norrolor.rtmp.model.UserStatistic;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.google.gson.Gson;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import java.net.HttpURLConnection;
import java.util.concurrent.atomic.AtomicInteger;

public final class UserStatisticOwnerJob extends Job {

    private int userType;
    /**
     * Separate from UserStatisticJob's counter, so creating a job of one kind never makes a queued
     * job of the other kind skip.
     */
    private final static AtomicInteger sequence = new AtomicInteger(0);
    private final int ticket;


    public UserStatisticOwnerJob(int userType) {
        super(new Params(PriorityLevel.HIGH));
        this.userType = userType;
        this.ticket = sequence.incrementAndGet();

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
                .load(ApiUrls.getUserStatisticOwnerUrl())
                .asString()
                .withResponse()
                .get();

        if (response.getHeaders().code() != HttpURLConnection.HTTP_OK) {
            System.out.println("get user profile statistic error" + response.getResult().toString());
        } else {
            Gson gson = new Gson();
            UserStatistic statistic = gson.fromJson(response.getResult(), UserStatistic.class);
            // Example: a 200 body parsed to 40 followers and 15 following, with userType 2, posts
            // FollowerCounts(40, 15, 2).
            EventBusHelper.post(new FollowerCounts(statistic.getFollowerCount(), statistic.getFollowingCount(), userType));
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }
}
