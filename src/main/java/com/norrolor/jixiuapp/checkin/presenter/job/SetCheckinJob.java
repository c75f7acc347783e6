/*
 * Posts a check-in for today or for a given date and reports the created check-in on the event
 * bus. The constructor fixes the URL, with a date parameter only when the date is not empty. onRun
 * sends an empty string body and waits for the reply. A 200 reply is deserialised into a
 * CheckinResultEvent, and any other status becomes an ExceptionEvent. Thrown errors are mapped to
 * an ExceptionEvent and never retried.
 */
package com.norrolor.jixiuapp.checkin.presenter.job;

import com.norrolor.jixiuapp.basemodule.checkinmodule.Checkin;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.checkin.CheckinModule;
import com.norrolor.jixiuapp.checkin.presenter.event.CheckinResultEvent;
import com.norrolor.jixiuapp.checkin.url.CheckinUrls;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.network.error.ExceptionMapper;

import de.greenrobot.event.EventBus;

public final class SetCheckinJob extends Job {

    private String url;
    private String date;
    private int hashCode;

    public SetCheckinJob(int hashCode, String date) {
        super(new Params(PriorityLevel.HIGH));
        this.hashCode= hashCode;
        // An empty date gives a URL without a date parameter, and a null date fails inside
        // CheckinUrls.getCheckinURL.
        this.url = CheckinUrls.getCheckinURL(date);
        this.date = date;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        Response<String> response = Ion.with(CheckinModule.getContext())
                .load(url)
                .addHeaders(HttpUtil.getDefaultHeader())
                .setStringBody("")
                .asString()
                .withResponse()
                .get();


        // A status other than 200 ends the job normally after posting the parsed error, so the
        // presenter receives exactly one outcome event.
        if (response.getHeaders().code() != 200){

            // Load error
            MyException e = MyException.parse(response.getResult());

           EventBus.getDefault().post(new ExceptionEvent(e, hashCode));

        }else {

            //deserilizing
            Checkin checkin = Checkin.deserialize(response.getResult());

            EventBus.getDefault().post(new CheckinResultEvent(checkin, hashCode));
        }

    }

    @Override
    protected void onCancel() {

    }

    /**
     * The mapped error is posted before returning false, so the presenter hears of each thrown
     * failure once and the job is not run again.
     */
    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // an error occured in onAdded or onRun
        EventBus.getDefault().post(new ExceptionEvent(ExceptionMapper.getException(throwable), hashCode));
        String error = throwable.getCause().toString();
        return false;
    }
}
