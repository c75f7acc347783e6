/*
 * Holder for the EventBus event types of the system-notification list; NotificationListLoaded
 * carries one page from FetchNotificationsJob to NotificationListFragment.
 */
package com.norrolor.jixiuapp.ui.notification.systemnotification;

import com.norrolor.jixiuapp.basemodule.model.Notification;

import java.util.List;

public final class NotificationEvents {

    public static class NotificationListLoaded {
        /**
         * Held as given; the fragment appends it to its adapter.
         */
        private List<Notification> notifications;

        public NotificationListLoaded(List<Notification> notificationList) {
            this.notifications = notificationList;
        }

        public List<Notification> getNotificationList() {
            return notifications;
        }
    }
}
