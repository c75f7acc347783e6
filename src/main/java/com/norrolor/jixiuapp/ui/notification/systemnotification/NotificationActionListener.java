package com.norrolor.jixiuapp.ui.notification.systemnotification;

import com.norrolor.jixiuapp.basemodule.model.Notification;

/**
 * Callbacks from NotificationListAdapter rows: a tap passes the notification, the delete button
 * passes its history id.
 */
public interface NotificationActionListener {
    void onClick(Notification notification);
    void onDelete(int notificationId);
}
