/*
 * Queued job that fetches the travel enum with the default headers and no request body. It blocks
 * on Ion's future on the job queue's thread. A 200 response is parsed with Travel.deserialize and
 * posted as a TravelEnumEvent on the default EventBus. Any other code posts an ExceptionEvent.
 */
package com.norrolor.jixiuapp.ui.order.api;

import android.content.Context;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.model.Travel;
import com.norrolor.jixiuapp.ui.order.event.TravelEvents;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.network.error.ExceptionMapper;

import org.greenrobot.eventbus.EventBus;

import java.net.HttpURLConnection;

public final class TravelEnumJob
        extends
        Job {

    private Context context;

    public TravelEnumJob() {
        super(new Params(PriorityLevel.HIGH));
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        context = MyApplication.getInstance();

        final String url = ApiUrls.getTravelEnum();
        Builders.Any.B builder = Ion.with(context).load(url);

        builder.addHeaders(HttpUtil.getDefaultHeader());

        // get() blocks until the response arrives; a thrown error goes to shouldReRunOnThrowable.
        Response<String> response = builder.asString().withResponse().get();

        final int code = response.getHeaders().code();

        // Only exactly 200 is treated as success.
        if (code != HttpURLConnection.HTTP_OK) {
            EventBus.getDefault().post(new ExceptionEvent(ExceptionMapper.getException(response)));
            return;
        }

        String result = response.getResult();
        final Travel travel = Travel.deserialize(result);
        EventBus.getDefault().post(new TravelEvents.TravelEnumEvent(travel));
    }

    @Override
    protected void onCancel() {

    }

    /**
     * Reports the failure as an ExceptionEvent and returns false, so the job runs at most once.
     */
    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {

        EventBus.getDefault().post(new ExceptionEvent(ExceptionMapper.getException(ExceptionMapper.getException(throwable))));
        return false;
    }
}
