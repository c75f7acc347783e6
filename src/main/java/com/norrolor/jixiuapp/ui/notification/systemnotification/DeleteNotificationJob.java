/*
 * Background job that asks the server to delete one system notification by id, sending an HTTP
 * DELETE with the default headers and an empty string body.
 */
package com.norrolor.jixiuapp.ui.notification.systemnotification;

import com.norrolor.jixiuapp.a.AppModule;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.ui.network.ApiUrls;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.koushikdutta.ion.Ion;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

public final class DeleteNotificationJob extends Job {

    /**
     * The history id passed from the list's delete button.
     */
    private int notificationId;

    /**
     * The class is final, so this protected constructor can only be called from this package, as
     * NotificationListFragment does.
     */
    protected DeleteNotificationJob(int notificationId) {
        super(new Params(PriorityLevel.HIGH));
        this.notificationId = notificationId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // get() blocks the job thread until the request ends; the response is not inspected, so
        // the outcome is not reported and the row the adapter already removed stays gone.
        Ion.with(AppModule.getContext())
                .load("DELETE", ApiUrls.deleteSystemNotification(notificationId))
                .addHeaders(HttpUtil.getDefaultHeader())
                .setStringBody("")
                .asString()
                .withResponse()
                .get();
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // No retry: an exception thrown in onRun ends the job.
        return false;
    }
}
