/*
 * Callbacks a notification data source uses to report task start and finish, a retrieved list or
 * single notification, and, through ErrorListener, errors.
 */
package com.norrolor.jixiuapp.notification.callback;

import com.norrolor.jixiuapp.basemodule.model.Notification;
import com.norrolor.jixiuapp.basemodule.util2.ErrorListener;

import java.util.ArrayList;

public interface NotificationCallback extends ErrorListener {
    void onTaskStarted();
    void onTaskFinished();
    void onNotificationListRetrieved(ArrayList<Notification> notifications);
    void onNotificationDetailRetrieved(Notification notification);
}
