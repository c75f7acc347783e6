/*
 * Background job that fetches schedule entries for a month or a date, optionally filtered by
 * category id and flag, and posts them on EventBus tagged with the queuing model's hashCode. Each
 * of the four constructors picks one ScheduleUrls builder and stores the finished URL, and onRun
 * issues a blocking request to that URL with the default headers. A 200 body is deserialized into
 * a LoadScheduleResultEvent, and a non-200 body is parsed into an ExceptionEvent. A thrown
 * exception is mapped to an ExceptionEvent in shouldReRunOnThrowable.
 */
package com.norrolor.jixiuapp.schedule.model.job;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.basemodule.schedulemodel.ScheduleDetails;
import com.norrolor.jixiuapp.appstate.AppGlobals;
import com.norrolor.jixiuapp.schedule.model.event.LoadScheduleResultEvent;
import com.norrolor.jixiuapp.appstate.url.ScheduleUrls;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.network.error.ExceptionMapper;

import de.greenrobot.event.EventBus;

import java.net.HttpURLConnection;

public final class LoadScheduleJob extends Job {
    private String date;
    private String year;
    private String month;
    private int categoryId;
    private boolean flag;
    private String url;
    private int requestId;

    /**
     * The requestId parameter receives the caller's customerId and only goes into the URL; the
     * requestId field is set from hashCode instead, so events carry the model's hashCode.
     */
    public LoadScheduleJob(final String date, final int requestId, final int hashCode) {
        super(new Params(PriorityLevel.HIGH));
        this.date = date;
        this.requestId = hashCode;
        this.url = ScheduleUrls.getScheduleForDateURL(date, requestId);
    }

    public LoadScheduleJob(final String year, final String month, final int requestId, final int hashCode) {
        super(new Params(PriorityLevel.HIGH));
        this.year = year;
        this.month = month;
        this.requestId = hashCode;
        this.url = ScheduleUrls.getScheduleForMonthURL(year,month, requestId);
    }

    public LoadScheduleJob(final String year, final String month, int categoryId, boolean flag,
                           final int requestId, final int hashCode) {
        super(new Params(PriorityLevel.HIGH));
        this.year = year;
        this.month = month;
        this.categoryId = categoryId;
        this.flag = flag;
        this.requestId = hashCode;
        // categoryId is passed as its decimal string, so 7 becomes "7".
        this.url = ScheduleUrls.getScheduleForMonthURLWithCatId(year,month, String
                .valueOf(categoryId), flag, requestId);
    }

    public LoadScheduleJob(final String date, int categoryId, boolean flag,
                           final int requestId, final int hashCode) {
        super(new Params(PriorityLevel.HIGH));
        this.date = date;
        this.categoryId = categoryId;
        this.flag = flag;
        this.requestId = hashCode;
        this.url = ScheduleUrls.getScheduleForDateURLWithCatId(date, String
                .valueOf(categoryId), flag, requestId);
    }

    @Override
    public final void onAdded() {

    }

    @Override
    public final void onRun() throws Throwable {
        // .get() blocks this worker thread; a network failure throws here and reaches
        // shouldReRunOnThrowable.
        Response<String> response = Ion.with(AppGlobals.getContext())
                .load(url)
                .addHeaders(HttpUtil.getDefaultHeader())
                .asString()
                .withResponse()
                .get();

        int code = response.getHeaders().code();
        if (code != HttpURLConnection.HTTP_OK) {
            // The error body is parsed into a MyException, which the model passes to setError when
            // no delete is pending.
            MyException myException = MyException.parse(response.getResult());
            EventBus.getDefault().post(new ExceptionEvent(myException, requestId));
        } else {
            String body = response.getResult();
            // A deserialization failure throws out of onRun and is reported through
            // shouldReRunOnThrowable.
            EventBus.getDefault().post(new LoadScheduleResultEvent(ScheduleDetails
                    .deserilizeList(body), requestId));
        }
    }

    /**
     * Nothing is posted here; the failure has already been posted from shouldReRunOnThrowable.
     */
    @Override
    protected final void onCancel() {

    }

    @Override
    protected final boolean shouldReRunOnThrowable(Throwable throwable) {
        // No retry. If onRun throws, the failure is posted as an ExceptionEvent for this request,
        // so the presenter's error callback, and its hideProgress call, are reached.
        EventBus.getDefault().post(new ExceptionEvent(ExceptionMapper.getException(throwable), requestId));
        return false;
    }
}
