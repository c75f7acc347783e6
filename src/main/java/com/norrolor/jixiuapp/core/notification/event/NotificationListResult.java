/*
 * Event posted by NotificationCache with the cached notification list and the request hash code it
 * was loaded for.
 */
package com.norrolor.jixiuapp.core.notification.event;

import com.norrolor.jixiuapp.basemodule.model.Notification;

import java.util.ArrayList;

/**
 * Used as EventBus to return notification list from local db
 *
 */
public final class NotificationListResult {

    private int hashCode;

    private ArrayList<Notification> notifications;

    /**
     * Takes a copy of the list, and getNotifications returns that same copy rather than a new one.
     */
    public NotificationListResult(int hashCode, ArrayList<Notification> notifications) {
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
