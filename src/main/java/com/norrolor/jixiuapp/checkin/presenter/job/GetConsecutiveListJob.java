/*
 * Fetches the user's consecutive check-in dates in the background and announces the result on the
 * event bus. The URL, with app key and access token, is fixed when the job is created. onRun waits
 * on the HTTP call. A 200 response becomes a ConsecutiveListEvent, and any other status becomes an
 * ExceptionEvent built from the response body. Both events carry the presenter's hash code.
 */
package com.norrolor.jixiuapp.checkin.presenter.job;

import com.norrolor.jixiuapp.basemodule.checkinmodule.CheckinDate;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.checkin.CheckinModule;
import com.norrolor.jixiuapp.checkin.presenter.event.ConsecutiveListEvent;
import com.norrolor.jixiuapp.checkin.url.CheckinUrls;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.network.error.ExceptionMapper;

import java.util.List;

import de.greenrobot.event.EventBus;

public final class GetConsecutiveListJob extends Job {

    private String url;
    private int hashCode;

    public GetConsecutiveListJob(int hashCode) {
        super(new Params(PriorityLevel.HIGH));
        this.hashCode= hashCode;
        // Built while the job is created on the caller's thread, so CheckinModule must be
        // initialised before the job is constructed.
        this.url = CheckinUrls.getCheckInMyConsecutiveList();
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        // The call blocks until the server answers, and a network failure throws, which leads to
        // shouldReRunOnThrowable.
        Response<String> response = Ion.with(CheckinModule.getContext())
                .load(url)
                .addHeaders(HttpUtil.getDefaultHeader())
                .asString()
                .withResponse()
                .get();


        // Exactly 200 counts as success. Any other code is parsed as an error body and reported
        // without throwing, so the job is not retried.
        if (response.getHeaders().code() != 200){

            // Load error
            MyException e = MyException.parse(response.getResult());

           EventBus.getDefault().post(new ExceptionEvent(e, hashCode));

        }else {

            //deserilizing
            List<CheckinDate> checkinDates = CheckinDate.deserilizeList(response.getResult());

            EventBus.getDefault().post(new ConsecutiveListEvent(checkinDates, hashCode));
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
