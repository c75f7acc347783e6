/*
 * Fetches one month of the user's check-in dates on the job queue and reports the outcome on the
 * event bus. The constructor builds the URL once from month, year, app settings and the current
 * access token. onRun then makes a blocking HTTP request and posts either a CheckinDateListEvent
 * or an ExceptionEvent, tagged with the requester's hash code. If the request throws,
 * shouldReRunOnThrowable turns the error into an ExceptionEvent and the job is dropped.
 */
package com.norrolor.jixiuapp.checkin.presenter.job;

import com.norrolor.jixiuapp.basemodule.checkinmodule.CheckinDate;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.checkin.CheckinModule;
import com.norrolor.jixiuapp.checkin.presenter.event.CheckinDateListEvent;
import com.norrolor.jixiuapp.checkin.url.CheckinUrls;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.network.error.ExceptionMapper;

import java.util.List;

import de.greenrobot.event.EventBus;

public final class GetCheckinListByMonthJob extends Job {

    private String url;
    private String year;
    private String month;
    private int hashCode;

    public GetCheckinListByMonthJob(int hashCode, String month, String year) {
        super(new Params(PriorityLevel.HIGH));
        this.hashCode= hashCode;
        // The URL is fixed at creation, so a token changed with setUser after the job is queued
        // does not affect this job.
        this.url = CheckinUrls.getCheckInMyConsecutiveListByMonth(month, year);
        this.month = month;
        this.year = year;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        // get() blocks the job's consumer thread until the response or a failure arrives, and a
        // failure is thrown out of onRun.
        Response<String> response = Ion.with(CheckinModule.getContext())
                .load(url)
                .addHeaders(HttpUtil.getDefaultHeader())
                .asString()
                .withResponse()
                .get();


        // Any status other than exactly 200, including other 2xx codes, is reported through the
        // parsed error body rather than thrown, so the job still ends normally.
        if (response.getHeaders().code() != 200){

            // Load error
            MyException e = MyException.parse(response.getResult());

           EventBus.getDefault().post(new ExceptionEvent(e, hashCode));

        }else {

            //deserilizing
            List<CheckinDate> checkinDates = CheckinDate.deserilizeList(response.getResult());

            EventBus.getDefault().post(new CheckinDateListEvent(checkinDates, hashCode));
        }

    }

    @Override
    protected void onCancel() {

    }

    /**
     * Returning false means a throw is never retried. The caller gets the failure as an
     * ExceptionEvent for that job.
     */
    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // an error occured in onAdded or onRun
        EventBus.getDefault().post(new ExceptionEvent(ExceptionMapper.getException(throwable), hashCode));
        String error = throwable.getCause().toString();
        return false;
    }
}
