/*
 * Background job that sends a delete request for one schedule entry and reports the outcome on
 * EventBus, tagged with the queuing model's hashCode. onRun blocks until the HTTP response
 * arrives. A non-200 status becomes an ExceptionEvent, and a 200 becomes a
 * DeleteScheduleResultEvent carrying the body's Result flag. A thrown exception ends the job, and
 * onCancel then posts a false result.
 */
package com.norrolor.jixiuapp.schedule.model.job;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.appstate.AppGlobals;
import com.norrolor.jixiuapp.schedule.model.event.DeleteScheduleResultEvent;
import com.norrolor.jixiuapp.appstate.url.ScheduleUrls;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

import java.net.HttpURLConnection;

public final class DeleteScheduleJob extends Job {
    private String url;
    String metaId;
    int requestId;

    public DeleteScheduleJob(String metaId, int hashCode) {
        super(new Params(PriorityLevel.HIGH));
        this.metaId = metaId;
        requestId = hashCode;
        // The URL is built once here from metaId, so onRun needs only url.
        url = ScheduleUrls.getDeleteSchedule(metaId);
    }

    @Override
    public final void onAdded() {
    }

    @Override
    public final void onRun() throws Throwable {
        // .get() blocks the job's worker thread until the response or an exception arrives; an
        // exception leaves onRun and, with no retry, ends in onCancel.
        Response<String> response = Ion.with(AppGlobals.getContext())
                .load(url)
                .addHeaders(HttpUtil.getDefaultHeader())
                .asString()
                .withResponse()
                .get();

        int code = response.getHeaders().code();
        if (code != HttpURLConnection.HTTP_OK) {
            // The model turns this ExceptionEvent into deleteSchedule(false) while its delete is
            // pending.
            MyException myException = MyException.parse(response.getResult());
            EventBus.getDefault().post(new ExceptionEvent(myException, requestId));
        } else {
            String body = response.getResult();
            // A 200 body must be a JSON object with a boolean Result; otherwise JSONException
            // leaves onRun and onCancel posts a failed result.
            EventBus.getDefault().post(new DeleteScheduleResultEvent(new JSONObject(body).getBoolean("Result"), requestId));
        }
    }

    @Override
    protected final void onCancel() {
        EventBus.getDefault().post(new DeleteScheduleResultEvent(false, requestId));
    }

    @Override
    protected final boolean shouldReRunOnThrowable(Throwable throwable) {
        // Failures are not retried. A thrown exception ends the job, and onCancel posts a failed
        // result for this request.
        return false;
    }
}
