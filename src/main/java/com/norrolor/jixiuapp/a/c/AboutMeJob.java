/*
 * Fetches the AboutMe profile over HTTP as a high-priority queue job. onRun blocks on an Ion
 * request to the personal About/me URL. A 200 reply is cached and posted as an AboutMeEvent, and
 * any other status is parsed into an ExceptionEvent; both carry the request code. Thrown failures
 * go to ErrorHandler, and the job is not rerun.
 */
package com.norrolor.jixiuapp.a.c;

import com.norrolor.jixiuapp.a.AppModule;
import com.norrolor.jixiuapp.a.a.AboutMeCache;
import com.norrolor.jixiuapp.a.a.ApiUrls;
import com.norrolor.jixiuapp.a.a.ErrorHandler;
import com.norrolor.jixiuapp.a.b.AboutMeEvent;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.model.AboutMe;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

public final class AboutMeJob extends Job {

    private int requestCode;

    /**
     * requestCode stays 0, so every event from this job carries code 0.
     */
    public AboutMeJob() {
        super(new Params(PriorityLevel.HIGH));
    }

    public AboutMeJob(int requestCode) {
        super(new Params(PriorityLevel.HIGH));
        this.requestCode = requestCode;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // get() blocks the consumer thread until the reply arrives. The default headers are added
        // first, and Accept is then set to JSON.
        Response<String> response = Ion.with(AppModule.getContext()).load(ApiUrls.getAboutMe()).addHeaders(HttpUtil.getDefaultHeader()).setHeader("Accept", "application/json").asString().withResponse().get();
        // Any status other than exactly 200, including other 2xx codes, is handled as an error
        // body.
        if(response.getHeaders().code() != 200) {
            MyException me = MyException.parse(response.getResult());
            EventBus.getDefault().post(new ExceptionEvent(me, requestCode));
        } else {
            // The body is deserialized once for the cache and again for the posted event.
            AboutMeCache.writeUserObj(AppModule.getContext(), AboutMe.deserialize(response.getResult()));
            EventBus.getDefault().post(new AboutMeEvent(requestCode, AboutMe.deserialize(response.getResult())));
        }
    }

    /**
     * Maps each header name to a list of values: the locale for Accept-Language, and JSON for both
     * Content-Type and Accept, which share one list.
     */
    public static HashMap getDefaultHeader() {
        HashMap headers = new HashMap<>();

        ArrayList acceptLanguage = new ArrayList<>();
        ArrayList contentType = new ArrayList<>();

        acceptLanguage.add(HttpUtil.getDefaultLocale());
        contentType.add("application/json");

        headers.put("Accept-Language", acceptLanguage);
        headers.put("Content-Type", contentType);
        headers.put("Accept", contentType);

        return headers;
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
