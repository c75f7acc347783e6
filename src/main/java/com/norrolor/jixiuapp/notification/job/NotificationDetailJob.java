/*
 * Background job that fetches one notification by id and reports it on the EventBus, tagged with
 * the caller's requestId. The constructor registers the job on the bus; onRun makes a blocking Ion
 * request and posts either an ExceptionEvent or a NotificationDetailEvent, then unregisters. A
 * NotificationListResult carrying this job's hashCode is also turned into a detail event from its
 * first element, which unregisters the job as well.
 */
package com.norrolor.jixiuapp.notification.job;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.Notification;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.a.AppModule;
import com.norrolor.jixiuapp.core.notification.event.NotificationEvents;
import com.norrolor.jixiuapp.core.notification.event.NotificationListResult;
import com.norrolor.jixiuapp.a.a.ApiUrls;
import com.norrolor.jixiuapp.api.EventBusHelper;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

// -- jobs for get notification detail
public final class NotificationDetailJob extends Job {
    private int notificationId;
    private int requestId;

    // -- init job and regist this to event bus
    public NotificationDetailJob(int notificationId, int requestId) {
        // High priority and requireNetwork make the queue hold the job until a network connection
        // is available.
        super(new Params(PriorityLevel.HIGH).requireNetwork());
        this.requestId = requestId;
        this.notificationId = notificationId;
        // Registering in the constructor lets the job receive bus events before it is added to the
        // queue.
        EventBusHelper.register(this);
    }

    @Override
    public final void onAdded() {

    }

    @Override
    public final void onRun() throws Throwable {
        String url = ApiUrls.getNotificationDetail(notificationId);

        // get() blocks the job thread until the response arrives; if it throws, no event is posted
        // here and the job is not retried.
        Response<String> response = Ion.with(AppModule.getContext())
                .load(url)
                .setHeader("Content-Type", "application/json")
                .asString()
                .withResponse()
                .get();

        final int code = response.getHeaders().code();
        // Only status 200 counts as success, e.g. 201 or 304 is parsed as an error body and posted
        // as an ExceptionEvent.
        if (code != 200) {
            MyException ex = MyException.parse(response.getResult());
            EventBus.getDefault().post(new ExceptionEvent(ex, requestId));
        } else {
            EventBus.getDefault().post(new NotificationEvents.NotificationDetailEvent(requestId, Notification.deserialise(response.getResult())));
        }
        EventBusHelper.unregister(this);
    }

    @Override
    protected final void onCancel() {
        EventBusHelper.unregister(this);
    }

    @Override
    protected final boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }

    public final void onEventMainThread(NotificationListResult event) {
        // Only results tagged with this job's hashCode() are handled; get(0) requires the
        // delivered list to be non-empty.
        if (event.getHashCode() == hashCode()) {
            EventBus.getDefault().post(
                    new NotificationEvents.NotificationDetailEvent(requestId, event.getNotifications().get(0)));
            EventBusHelper.unregister(this);
        }
    }
}
