/*
 * Background job that loads the refund with the given id and reports the outcome on the
 * org.greenrobot EventBus. A 200 response is turned into a RefundListLoaded event carrying the
 * deserialized list, and any other status becomes an ExceptionEvent. A thrown error is also posted
 * as an ExceptionEvent, and the job is not retried.
 */
package com.norrolor.jixiuapp.ui.aftersales.job;

import android.content.Context;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.basemodule.productmodel.RefundModel;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.aftersales.event.RefundListEvents;
import com.network.error.ExceptionMapper;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import org.greenrobot.eventbus.EventBus;

import java.net.HttpURLConnection;

public final class FetchRefundJob extends Job {

    private final String refundId;
    /**
     * Assigned only inside onRun, so it is null until the job runs.
     */
    private Context context;

    public FetchRefundJob(String refundId) {
        super(new Params(PriorityLevel.HIGH));
        this.refundId = refundId;

    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {

        // The context comes from the application singleton at run time, not from the caller.
        context = MyApplication.getInstance();

        // The URL is built here, so it carries whatever access token is stored when the job runs.
        // The call ends in get(), which blocks the job thread until the response arrives or the
        // request throws.
        Response<String> response = Ion.with(context)
                .load(RefundUrls.getRefundFeed(refundId))
                .addHeaders(HttpUtil.getDefaultHeader())
                .asString()
                .withResponse()
                .get();


        // Only status 200 counts as success. Every other code, including other 2xx codes, goes to
        // the exception path.
        if (response.getHeaders().code() == HttpURLConnection.HTTP_OK) {

            EventBus.getDefault().post(new RefundListEvents.RefundListLoaded(RefundModel.deserializeList(response.getResult())));

        } else {
            EventBus.getDefault().post(new ExceptionEvent(ExceptionMapper.getException(response)));
        }

    }

    @Override
    protected void onCancel() {
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Runs when onRun throws, for example from get() or deserializeList. Returning false ends
        // the job after the single error event.
        EventBus.getDefault().post(new ExceptionEvent(ExceptionMapper.getException(throwable)));
        return false;
    }

}
