/*
 * Checks a PayPal transaction id with the server as a high-priority job. It then posts a
 * PaypalVerifyEvent with either the parsed VerifyPaypalInfo or an exception mapped from the
 * response. A static counter numbers the tasks as they are built. A task whose number is no longer
 * the latest does nothing when it runs, so an older pending check posts no event at all.
 */
package com.norrolor.jixiuapp.ui.mall.task;

import static com.norrolor.jixiuapp.ui.mall.task.MallUrls.APPLICATION_JSON;
import static com.norrolor.jixiuapp.ui.mall.task.MallUrls.CONTENT_TYPE;

import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.mall.event.PaypalVerifyEvent;
import com.norrolor.jixiuapp.ui.model.VerifyPaypalInfo;
import com.network.error.ExceptionMapper;
import com.google.gson.Gson;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.net.HttpURLConnection;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;

public final class VerifyPaypalTask extends Job {

    String transactionId;
    VerifyPaypalInfo paypalInfo;
    /**
     * Shared by all instances; the first task built gets 1, and each later one gets the next
     * integer.
     */
    private static final AtomicInteger counter = new AtomicInteger(0);
    private final int requestId;

    public VerifyPaypalTask(String transactionId) {
        super(new Params(PriorityLevel.HIGH));
        this.transactionId = transactionId;
        this.requestId = counter.incrementAndGet();
    }

    @Override
    public void onAdded() {

    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // A thrown exception posts no event and is not retried, so subscribers get nothing in that
        // case.
        return false;
    }

    @Override
    public void onRun() throws Throwable {
        // Only the most recently created task sends its request
        if (requestId == counter.get()) {
            // Sends request
            Response<String> result = Ion.with(MyApplication.getAppContext())
                    .load(MallUrls.getVerifyPaypalUrl(transactionId))
                    .addHeader(CONTENT_TYPE, APPLICATION_JSON)
                    .asString()
                    .withResponse()
                    .get();

            int responseCode = result.getHeaders().code();
            if (responseCode != HttpURLConnection.HTTP_OK) {
                // The error path posts through EventBusHelper, while the success path posts
                // directly on the default EventBus.
                EventBusHelper.post(new PaypalVerifyEvent(ExceptionMapper.getException(result)));
            } else {
                // The parsed result is also kept in this task's paypalInfo field.
                paypalInfo = new Gson().fromJson(result.getResult(),  VerifyPaypalInfo.class);
                EventBus.getDefault().post(new PaypalVerifyEvent(paypalInfo));
            }
        }
    }
}
