/*
 * Fetches app info over HTTP and blocks the job queue's worker thread until Ion delivers the
 * response. A 200 body is parsed into an App and written through AppCache. Any other status, or
 * any throw from the request, becomes an ExceptionEvent on the org.greenrobot default bus, and the
 * job is never retried.
 */
package com.norrolor.jixiuapp.ui.job;

import com.norrolor.jixiuapp.a.a.AppCache;
import com.norrolor.jixiuapp.a.AppModule;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.model.App;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.network.ApiUrls;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.network.error.ExceptionMapper;

import org.greenrobot.eventbus.EventBus;

import java.net.HttpURLConnection;

public final class AppInfoJob extends Job {

    public AppInfoJob() {
        // High priority with no network requirement, so the queue may start it while offline; the
        // resulting throw then takes the shouldReRunOnThrowable path.
        super(new Params(PriorityLevel.HIGH));
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Response<String> response = Ion.with(MyApplication.getInstance())
                .load(ApiUrls.getAppInfoURL())
                .addHeaders(HttpUtil.getDefaultHeader())
                .asString()
                .withResponse().get();

        // Only exactly 200 counts as success; a 201 or 204 still goes to the error branch.
        if (response.getHeaders().code() != HttpURLConnection.HTTP_OK) {
            EventBus.getDefault().post(new ExceptionEvent(ExceptionMapper.getException(response)));
        } else {
            App app = App.deserialize(response.getResult());
            AppCache.writeUserObj(AppModule.getContext(), app);
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        EventBus.getDefault().post(new ExceptionEvent(ExceptionMapper.getException(throwable)));
        // Returning false tells the queue to drop the job after the error event is posted.
        return false;
    }
}
