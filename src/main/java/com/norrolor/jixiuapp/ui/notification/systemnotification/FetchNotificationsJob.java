/*
 * Background job that loads one page of system notifications and reports the outcome over
 * EventBus. onRun blocks on the request, then posts NotificationListLoaded with the parsed list on
 * an HTTP 200 reply, or an ExceptionEvent built from the body otherwise. Subscribers such as
 * NotificationListFragment choose the thread they receive these on.
 */
package com.norrolor.jixiuapp.ui.notification.systemnotification;

import com.norrolor.jixiuapp.a.AppModule;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.Notification;
import com.norrolor.jixiuapp.ui.network.ApiUrls;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import org.greenrobot.eventbus.EventBus;

import java.net.HttpURLConnection;

public final class FetchNotificationsJob extends Job {

    /**
     * Passed unchanged to the URL builder; NotificationListFragment always sends 2.
     */
    private int type;
    /**
     * Index of the first item to fetch; NotificationListFragment passes its adapter count, with a
     * limit of 10.
     */
    private int offset;
    private int limit;

    public FetchNotificationsJob(int type, int offset, int limit) {
        super(new Params(PriorityLevel.HIGH));
        this.type = type;
        this.offset = offset;
        this.limit = limit;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Response<String> response = Ion.with(AppModule.getContext())
                .load(ApiUrls.getSystemNotificationList(type, offset, limit))
                .addHeaders(HttpUtil.getDefaultHeader())
                .asString()
                .withResponse()
                .get();
        // Any status other than 200, including other 2xx codes, counts as an error and the body is
        // parsed as a MyException.
        if (response.getHeaders().code() != HttpURLConnection.HTTP_OK) {
            EventBus.getDefault().post(new ExceptionEvent(MyException.parse(response.getResult())));
        } else {
            EventBus.getDefault().post(new NotificationEvents.NotificationListLoaded(Notification.deserialiseList(response.getResult())));
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // An exception from the request or parsing ends the job without retry, and this code then
        // posts no event.
        return false;
    }
}
