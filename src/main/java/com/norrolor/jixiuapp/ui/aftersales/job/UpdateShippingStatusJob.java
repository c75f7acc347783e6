/*
 * Background job that sends a new shipping status for a refund and reports the outcome on the
 * org.greenrobot EventBus. A 200 response posts RefundStatusUpdated, and any other status posts an
 * ExceptionEvent. A thrown error is reported the same way, and the job is not retried.
 */
package com.norrolor.jixiuapp.ui.aftersales.job;

import android.content.Context;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.aftersales.event.RefundStatusEvents;
import com.network.error.ExceptionMapper;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import org.greenrobot.eventbus.EventBus;

import java.net.HttpURLConnection;

public final class UpdateShippingStatusJob extends Job {

    private String refundId;
    private int shippingStatus;
    private Context context;

    public UpdateShippingStatusJob(String refundId, int shippingStatus) {
        super(new Params(PriorityLevel.HIGH));
        this.refundId = refundId;
        this.shippingStatus = shippingStatus;

    }


    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {

        context = MyApplication.getInstance();

        // The status and id travel only in the query string built by updateRefundShippingStatus,
        // and the body is an empty string. get() blocks until the call completes.
        Response<String> response = Ion.with(context)
                .load(RefundUrls.updateRefundShippingStatus(refundId, shippingStatus))
                .addHeaders(HttpUtil.getDefaultHeader())
                .setStringBody("")
                .asString()
                .withResponse()
                .get();


        // Only status 200 counts as success. Other codes are mapped to an exception from the
        // response.
        if (response.getHeaders().code() == HttpURLConnection.HTTP_OK) {

            EventBus.getDefault().post(new RefundStatusEvents.RefundStatusUpdated());

        } else {
            EventBus.getDefault().post(new ExceptionEvent(ExceptionMapper.getException(response)));
        }

    }

    @Override
    protected void onCancel() {
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Returning false means a failed run is reported once and not requeued.
        EventBus.getDefault().post(new ExceptionEvent(ExceptionMapper.getException(throwable)));
        return false;
    }

}
