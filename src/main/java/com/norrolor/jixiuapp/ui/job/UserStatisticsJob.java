/*
 * Loads a Statistic for userId and reports on the de.greenrobot.event default bus using
 * MemberEvents. It posts StatisticLoaded on 200, and MemberError for any other status and for any
 * throw. Error objects come from ExceptionMapper applied to the response or the throwable. Only
 * the most recently constructed UserStatisticsJob, whichever user it targets, sends the request;
 * older queued instances return silently and post neither event.
 */
package com.norrolor.jixiuapp.ui.job;

import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.fansclub.events.MemberEvents;
import com.norrolor.jixiuapp.ui.model.Statistic;
import com.norrolor.jixiuapp.ui.network.ApiUrls;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.network.error.ExceptionMapper;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import de.greenrobot.event.EventBus;

import java.net.HttpURLConnection;
import java.util.concurrent.atomic.AtomicInteger;

public final class UserStatisticsJob extends Job {

    private final static AtomicInteger sequence = new AtomicInteger(0);
    private final int ticket;
    private String userId;

    public UserStatisticsJob(String userId) {
        super(new Params(PriorityLevel.HIGH));
        this.userId = userId;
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

        Response<String> response = Ion.with(MyApplication.getInstance())
                .load(ApiUrls.getUserStatistics(userId))
                .addHeader("Content-Type", "application/json")
                .asString()
                .withResponse().get();

        if (response.getHeaders().code() != HttpURLConnection.HTTP_OK) {
            EventBus.getDefault().post(new MemberEvents.MemberError(ExceptionMapper.getException(response)));
        } else {
            EventBus.getDefault().post(new MemberEvents.StatisticLoaded(Statistic.fromJson(response.getResult())));
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        EventBus.getDefault().post(new MemberEvents.MemberError(ExceptionMapper.getException(throwable)));
        // After the error is posted, the queue drops the job.
        return false;
    }
}
