/*
 * Queues notification list and detail jobs and relays their EventBus results to one view. Results
 * reach it only between onStart and onStop. Each handler ignores events whose hash code differs
 * from this instance's, since the jobs are created with that hash code.
 */
package com.norrolor.jixiuapp.core.notification.presenter;

import com.norrolor.jixiuapp.a.AppModule;
import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.core.notification.event.NotificationEvents.NotificationDetailEvent;
import com.norrolor.jixiuapp.core.notification.event.NotificationEvents.NotificationListEvent;
import com.norrolor.jixiuapp.notification.job.NotificationDetailJob;
import com.norrolor.jixiuapp.notification.job.NotificationListJob;
import com.norrolor.jixiuapp.notification.callback.NotificationCallback;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * A presenter to get notification list and detail
 *
 */
final public class NotificationPresenterImpl implements NotificationPresenterContract {

    private NotificationCallback view;

    /**
     * Replacing the view means a result for an earlier request goes to the latest view.
     * onTaskStarted fires before the job is queued.
     */
    private void attachView(NotificationCallback view) {
        this.view = view;
        this.view.onTaskStarted();
    }

    @Override
    public void onStart() {
        EventBusHelper.register(this);
    }

    @Override
    public void onStop() {
        EventBusHelper.unregister(this);
    }

    @Override
    public void getNotificationList(NotificationCallback view) {
        attachView(view);
        // Asks for notifications from a fixed start timestamp up to the current UTC time.
        AppModule.getJobManager().addJob(new NotificationListJob("2013-12-05T18:53:03.5172926Z", new DateTime(DateTimeZone.UTC).toString(), 2, hashCode()));
    }

    @Override
    public void getNotificationDetail(int notificationId, NotificationCallback view) {
        attachView(view);
        AppModule.getJobManager().addJob(new NotificationDetailJob(notificationId, hashCode()));
    }

    /**
     * The list and detail handlers both call onTaskFinished after delivering their result.
     */
    public void onEventMainThread(NotificationDetailEvent event) {
        if (event.getHashCode() == hashCode()) {
            view.onNotificationDetailRetrieved(event.getNotification());
            view.onTaskFinished();
        }
    }

    public void onEventMainThread(NotificationListEvent event) {
        if (event.getHashCode() == hashCode()) {
            view.onNotificationListRetrieved(event.getNotifications());
            view.onTaskFinished();
        }
    }

    /**
     * Errors call setError but not onTaskFinished.
     */
    public void onEventMainThread(ExceptionEvent event) {
        if (event.getHashCode() == hashCode()) {
            view.setError(event.getException());
        }
    }
}
