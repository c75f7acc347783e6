/*
 * Background job that sends a shipment as JSON for the given refund and reports the outcome as
 * events. A 200 response posts ShipmentSubmitted, and any other status posts an ExceptionEvent. A
 * thrown error also posts an ExceptionEvent, and the job is not retried. Events go through
 * de.greenrobot.event.EventBus, so listeners must be registered on that library's default bus.
 */
package com.norrolor.jixiuapp.ui.aftersales.job;

import android.content.Context;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.aftersales.event.ShipmentEvents;
import com.norrolor.jixiuapp.ui.model.SubmitShipment;
import com.network.error.ExceptionMapper;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import java.net.HttpURLConnection;

public final class SubmitShipmentJob extends Job {

    private final String refundId;
    private Context context;
    /**
     * Serialized with toJson when the job runs, not when it is created.
     */
    private final SubmitShipment shipment;

    public SubmitShipmentJob(String refundId, SubmitShipment shipment) {
        super(new Params(PriorityLevel.HIGH));
        this.refundId = refundId;
        this.shipment = shipment;

    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {

        context = MyApplication.getInstance();

        // get() blocks the job thread until the server answers or the request throws.
        Response<String> response = Ion.with(context)
                .load(RefundUrls.submitShipment(refundId))
                .addHeaders(HttpUtil.getDefaultHeader())
                .setStringBody(shipment.toJson())
                .asString()
                .withResponse()
                .get();


        // Only status 200 counts as success. Any other status is mapped from the response itself.
        if (response.getHeaders().code() == HttpURLConnection.HTTP_OK) {

            EventBus.getDefault().post(new ShipmentEvents.ShipmentSubmitted());

        } else {
            EventBus.getDefault().post(new ExceptionEvent(ExceptionMapper.getException(response)));
        }

    }

    @Override
    protected void onCancel() {
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Covers network failures and errors thrown from toJson. Returning false drops the job
        // after reporting.
        EventBus.getDefault().post(new ExceptionEvent(ExceptionMapper.getException(throwable)));
        return false;
    }

}
