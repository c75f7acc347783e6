/*
 * Queued job that sends a refund request as a JSON body and reports the outcome on the default
 * EventBus. onRun blocks on Ion's future with get(), so the request runs on the job queue's worker
 * thread. A 200 response is parsed into a RefundModel and posted as a ProductRefundEvent. Any
 * other code posts an ExceptionEvent. A thrown error is reported the same way and the job is not
 * retried.
 */
package com.norrolor.jixiuapp.ui.order.api;

import android.content.Context;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.basemodule.productmodel.RefundModel;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.model.OrderProductRefund;
import com.norrolor.jixiuapp.ui.order.event.ProductRefundEvents;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.network.error.ExceptionMapper;

import org.greenrobot.eventbus.EventBus;

import java.net.HttpURLConnection;

public final class ApplyRefundJob
        extends
        Job {

    private Context context;
    private OrderProductRefund refund;

    public ApplyRefundJob(OrderProductRefund refund) {
        super(new Params(PriorityLevel.HIGH));
        this.refund = refund;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        // The context is fetched when the job runs, not when it is built, so the job holds no
        // context while waiting in the queue.
        context = MyApplication.getInstance();
        final String url = ApiUrls.applyShouHou();
        Builders.Any.B builder = Ion.with(context).load(url);
        builder.addHeaders(HttpUtil.getDefaultHeader());
        // get() blocks until the response arrives or throws. A throw leaves onRun and is handled
        // by shouldReRunOnThrowable.
        Response<String> response = builder.setStringBody(refund.toJson()).asString().withResponse().get();

        final int code = response.getHeaders().code();

        // Only exactly 200 counts as success; any other 2xx code, such as 201, is reported as an
        // error.
        if (code != HttpURLConnection.HTTP_OK) {
            EventBus.getDefault().post(new ExceptionEvent(ExceptionMapper.getException(response)));
            return;
        }

        String result = response.getResult();
        final RefundModel refundModel = RefundModel.deserialize(result);
        EventBus.getDefault().post(new ProductRefundEvents.ProductRefundEvent(refundModel));
    }

    @Override
    protected void onCancel() {

    }

    /**
     * The error is posted before returning false. Returning false makes the queue drop the job
     * after its first failure.
     */
    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {

        EventBus.getDefault().post(new ExceptionEvent(ExceptionMapper.getException(throwable)));
        return false;
    }
}
