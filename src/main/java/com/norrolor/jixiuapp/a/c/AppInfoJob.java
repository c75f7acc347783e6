/*
 * Fetches app info over HTTP as a high-priority queue job. onRun blocks on an Ion request to the
 * App/Info URL. A 200 reply is cached in AppCache and posted as an AppEvent, and any other status
 * becomes an ExceptionEvent; both are tagged with the request code. Thrown errors are reported
 * through ErrorHandler without a retry.
 */
package com.norrolor.jixiuapp.a.c;

import com.norrolor.jixiuapp.a.AppModule;
import com.norrolor.jixiuapp.a.a.ApiUrls;
import com.norrolor.jixiuapp.a.a.AppCache;
import com.norrolor.jixiuapp.a.a.ErrorHandler;
import com.norrolor.jixiuapp.a.b.AppEvent;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.model.App;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

public final class AppInfoJob extends Job {

    private int requestCode;

    /**
     * The request code is stored so that both success and status-error events can be matched by
     * the caller.
     */
    public AppInfoJob(int requestCode) {
        super(new Params(PriorityLevel.HIGH));
        this.requestCode = requestCode;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // Sends only the default headers, with no Accept override, and get() blocks until the
        // response arrives.
        Response<String> response = Ion.with(AppModule.getContext()).load(ApiUrls.getAppInfo()).addHeaders(HttpUtil.getDefaultHeader()).asString().withResponse().get();
        // Anything but exactly 200 is parsed as an error body.
        if(response.getHeaders().code() != 200) {
            MyException me = MyException.parse(response.getResult());
            EventBus.getDefault().post(new ExceptionEvent(me, requestCode));
        } else {
            // The body is deserialized separately for the cache and for the event.
            AppCache.writeUserObj(AppModule.getContext(), App.deserialize(response.getResult()));
            EventBus.getDefault().post(new AppEvent(App.deserialize(response.getResult()), requestCode));
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        ErrorHandler.throwException(throwable);
        return false;
    }
}
