/*
 * Fetches the list of states for one country and hands it to subscribers through the EventBus
 * rather than returning it. The job queue calls onRun on a worker thread, where it blocks on the
 * Ion request. A non-200 answer is posted as an ExceptionEvent, and any other answer is parsed and
 * posted as a StateListEvent. A thrown error goes to ExceptionHandler, and the job is not rerun.
 */
package com.norrolor.jixiuapp.network.job;

import android.content.Context;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.model.CountryState;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.app.UserModule;
import com.norrolor.jixiuapp.domain.token.ApiUrls;
import com.norrolor.jixiuapp.domain.token.ExceptionHandler;
import com.norrolor.jixiuapp.event.ProfileEvents;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

public final class CountryStateJob extends Job {

    private String countryId;
    private Context context;

    public CountryStateJob(String countryId) {
        // No network requirement is set, so the queue may start this job while the device is
        // offline.
        super(new Params(PriorityLevel.HIGH));
        this.countryId = countryId;
    }

    @Override
    public final void onAdded() {

    }

    @Override
    public final void onRun() throws Throwable {
        String url = ApiUrls.urlGetState();
        // countryId is joined with '&', so it is added as one more query parameter after those
        // already in the base state URL.
        url = url + "&countryId=" + countryId;
        context = UserModule.getContext();
        // get() blocks this worker thread until the whole body arrives, and withResponse keeps the
        // status code that the check below needs.
        Response<String> response = Ion.with(context).load(url).addHeaders(HttpUtil.getDefaultHeader()).asString().withResponse().get();
        if (response.getHeaders().code() != 200) {
            MyException exception = MyException.parse(response.getResult());
            EventBus.getDefault().post(new ExceptionEvent(exception));
            return;
        }

        EventBus.getDefault().post(new ProfileEvents.StateListEvent(CountryState.deserilizeList(response.getResult())));

    }

    @Override
    protected final void onCancel() {

    }

    @Override
    protected final boolean shouldReRunOnThrowable(Throwable throwable) {
        // Returning false means a thrown error is reported once and the job is dropped, not
        // retried.
        ExceptionHandler.throwException(throwable);
        return false;
    }


}
