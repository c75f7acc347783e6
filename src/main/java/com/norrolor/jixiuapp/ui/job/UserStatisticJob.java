/*
 * Fetches follower statistics for userId and parses them with Gson into a UserStatistic. When
 * parsing produced an object, it posts FollowerCounts with the follower count, the following count
 * and the caller's requestType through EventBusHelper. A class-wide ticket counter lets only the
 * newest UserStatisticJob, whatever its userId, send a request. Non-200 replies are printed to
 * standard output and produce no event, and throws are not retried.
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

public final class UserStatisticJob extends Job {

    private String userId;
    /**
     * Package-private and null until a 200 body is parsed; the null check below keeps a failed
     * status from posting.
     */
    UserStatistic statistic;
    private final static AtomicInteger sequence = new AtomicInteger(0);
    private final int ticket;
    private int requestType;

    public UserStatisticJob(String userId, int requestType) {
        super(new Params(PriorityLevel.HIGH));
        this.userId = userId;
        this.requestType = requestType;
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
                .load(ApiUrls.getUserStatisticUrl(userId))
                .asString()
                .withResponse()
                .get();

        if (response.getHeaders().code() != HttpURLConnection.HTTP_OK) {
            System.out.println("get user profile statistic error" + response.getResult().toString());
        } else {
            Gson gson = new Gson();
            statistic = gson.fromJson(response.getResult(), UserStatistic.class);
        }
        // Example: a 200 body that Gson maps to 12 followers and 3 following, with requestType 1,
        // posts FollowerCounts(12, 3, 1). A 404 leaves statistic null and posts nothing.
        if (statistic != null) {
            EventBusHelper.post(new FollowerCounts(statistic.getFollowerCount(), statistic.getFollowingCount(), requestType));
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
