package com.norrolor.jixiuapp.core.notification.presenter;

import com.norrolor.jixiuapp.notification.callback.NotificationCallback;

/**
 * Results are delivered only between onStart and onStop. A request made outside that window has
 * its result lost.
 */
public interface NotificationPresenterContract {

    /**
     * Starts listening for results
     */
    void onStart();

    /**
     * Stops listening for results
     */
    void onStop();

    /**
     * Gets the notification list
     *
     * @param notificationCallback The output notification list
     */
    void getNotificationList(NotificationCallback notificationCallback);

    /**
     * Gets a notification detail
     *
     * @param notificationId The notification id
     *
     * @param notificationCallback The output notification
     */
    void getNotificationDetail(int notificationId, NotificationCallback notificationCallback);
}
