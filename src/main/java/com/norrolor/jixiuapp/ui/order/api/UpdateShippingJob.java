/*
 * Changes one order's shipping status. The order id, status, appKey and access token all travel in
 * the URL, and the request body is an empty string sent with a JSON content type. Unlike the other
 * jobs, it adds only that Content-Type header, not HttpUtil's default headers. A 200 response
 * posts a ShippingUpdatedEvent with no payload. Any other code, or a thrown error, posts an
 * ExceptionEvent, and the job is never retried.
 */
package com.norrolor.jixiuapp.ui.order.api;

import android.content.Context;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.order.event.ShippingEvents;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.network.error.ExceptionMapper;

import org.greenrobot.eventbus.EventBus;

import java.net.HttpURLConnection;

/**
 * Update Shipping Status
 */
public final class UpdateShippingJob
        extends
        Job {
    //region Members
    private Context context;
    /**
     * The id and status are fixed at construction. The URL is built only in onRun, so the access
     * token is the one current when the job runs.
     */
    private final String orderId;
    private final int shippingStatus;
    //endregion

    public UpdateShippingJob(String orderId, int shippingStatus) {
        super(new Params(PriorityLevel.HIGH));
        this.orderId = orderId;
        this.shippingStatus = shippingStatus;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        context = MyApplication.getInstance();
        final String url = ApiUrls.updateShippingStatus(shippingStatus, orderId);
        Builders.Any.B builder = Ion.with(context).load(url);
        builder.addHeader(ApiUrls.CONTENT_TYPE, ApiUrls.APPLICATION_JSON);
        // An empty string is set as the body, so the request carries a body with no content.
        Response<String> response = builder.setStringBody("").asString().withResponse().get();

        final int code = response.getHeaders().code();

        if (code != HttpURLConnection.HTTP_OK) {
            EventBus.getDefault().post(new ExceptionEvent(ExceptionMapper.getException(response)));
            return;
        }

        // The response text is read and discarded; the posted event carries no data about the
        // result.
        response.getResult();
        EventBus.getDefault().post(new ShippingEvents.ShippingUpdatedEvent());
    }

    @Override
    protected void onCancel() {

    }

    /**
     * Returning false means a network failure is reported once and the status change is not
     * attempted again.
     */
    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {

        EventBus.getDefault().post(new ExceptionEvent(ExceptionMapper.getException(throwable)));
        return false;
    }
}
