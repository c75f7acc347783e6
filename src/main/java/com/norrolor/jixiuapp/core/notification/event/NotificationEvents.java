/*
 * Holds the two event types that carry notification results. Each is tagged with the hash code of
 * the object that asked for it, so a subscriber such as NotificationPresenterImpl can drop results
 * meant for others.
 */
package com.norrolor.jixiuapp.core.notification.event;

import com.norrolor.jixiuapp.basemodule.model.Notification;

import java.util.ArrayList;

/**
 * Events that return the notification list and the notification detail
 *
 */
public final class NotificationEvents {
    public static final class NotificationListEvent {

        private int hashCode;
        private ArrayList<Notification> notifications;

        /**
         * Copies the list, so later changes to the caller's list don't reach subscribers. A null
         * list throws NullPointerException.
         */
        public NotificationListEvent(int hashCode,  ArrayList<Notification> notifications) {
            this.hashCode = hashCode;
            this.notifications = new ArrayList<>(notifications);
        }

        public int getHashCode() {
            return hashCode;
        }

        public ArrayList<Notification> getNotifications() {
            return notifications;
        }
    }

    public static final class NotificationDetailEvent{

        private int hashCode;
        private Notification notification;

        public NotificationDetailEvent(int hashCode,  Notification notification) {
            this.hashCode = hashCode;
            this.notification = notification;
        }

        public int getHashCode() {
            return hashCode;
        }

        public Notification getNotification() {
            return notification;
        }
    }

}
