/*
 * Lifecycle hooks plus requests for the notification list or one notification by id.
 */
package com.norrolor.jixiuapp.notification.presenter;

public interface NotificationPresenter {
    void onStart();
    void onStop();

    void getNotificationList();
    void getNotificationDetail(int notificationId);
}
