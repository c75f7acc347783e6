/*
 * Background job that loads the notification history for a from/to range and type and reports it
 * on the EventBus under the caller's requestId. onRun first sets up a NotificationCache keyed by
 * the trimmed URL and tagged with the job's hashCode and reads it, then makes a blocking Ion
 * request; on status 200 it replaces the cache contents and posts a NotificationListEvent,
 * otherwise an ExceptionEvent. A NotificationListResult tagged with this job's hashCode is
 * reposted as a list event, and only that path unregisters the job. Thrown errors are mapped to an
 * ExceptionEvent and never retried.
 */
package com.norrolor.jixiuapp.notification.job;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.Notification;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.a.AppModule;
import com.norrolor.jixiuapp.core.notification.cache.NotificationCache;
import com.norrolor.jixiuapp.core.notification.event.NotificationEvents;
import com.norrolor.jixiuapp.core.notification.event.NotificationListResult;
import com.norrolor.jixiuapp.a.a.ApiUrls;
import com.norrolor.jixiuapp.api.EventBusHelper;
import com.koushikdutta.ion.Ion;
import com.network.error.ExceptionMapper;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

// -- jobs for get notification list
public final class NotificationListJob extends Job {
    private String from;
    private String to;
    private int type;
    private int requestId;
    private NotificationCache notificationCache;

    // -- init job and regist this to event bus
    public NotificationListJob(String from, String to, int type, int requestId) {
        super(new Params(PriorityLevel.HIGH).requireNetwork());
        this.from = from;
        this.to = to;
        this.type = type;
        this.requestId = requestId;
        // Registering in the constructor lets the job receive NotificationListResult events before
        // it is added to the queue.
        EventBusHelper.register(this);
    }

    @Override
    public final void onAdded() {

    }

    @Override
    public final void onRun() throws Throwable {
        String url = ApiUrls.getNotificationHistory(from, to, type);

        notificationCache = new NotificationCache();
        // The same hashCode() passed here is what onEventMainThread compares against, tying cache
        // results to this job instance.
        notificationCache.initCache(AppModule.getContext(), NotificationCache.onUrlTrim(url), hashCode());
        // The cache is read before the network request, so the fetch below runs after the cache
        // read whatever that read finds.
        notificationCache.getCache();

        Response<String> response = Ion.with(AppModule.getContext())
                .load(url)
                .setHeader("Content-Type", "application/json")
                .asString()
                .withResponse()
                .get();

        final int code = response.getHeaders().code();
        // Only status 200 counts as success; any other code is parsed as an error body and posted
        // with requestId.
        if (code != 200) {
            MyException ex = MyException.parse(response.getResult());
            EventBus.getDefault().post(new ExceptionEvent(ex, requestId));
        } else {
            ArrayList<Notification> notifications = Notification.deserialiseList(response.getResult());
            // Cleaning before setting replaces the stored list rather than appending to it.
            notificationCache.cleanCache();
            notificationCache.setCache(notifications);
            // post the list parsed from the response, not the cached copy
            EventBus.getDefault().post(new NotificationEvents.NotificationListEvent(requestId, Notification.deserialiseList(response.getResult())));
        }
    }

    @Override
    protected final void onCancel() {
    }

    @Override
    protected final boolean shouldReRunOnThrowable(Throwable throwable) {
        // Any throwable from onRun, e.g. a network failure inside get(), is mapped and posted
        // once, and returning false stops the queue from retrying.
        EventBus.getDefault().post(new ExceptionEvent(ExceptionMapper.getException(throwable), requestId));
        return false;
    }

    public final void onEventMainThread(NotificationListResult event) {
        // Results tagged with another job's hashCode are ignored, so concurrent list jobs do not
        // answer each other's requests.
        if (event.getHashCode() == hashCode()) {
            EventBus.getDefault().post(new NotificationEvents.NotificationListEvent(requestId, event.getNotifications()));
            EventBusHelper.unregister(this);
        }
    }
}
