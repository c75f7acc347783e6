package com.norrolor.jixiuapp.api;

import de.greenrobot.event.EventBus;

/**
 * Registers subscribers on, and posts events to, the default EventBus. Several callers register
 * again while already registered (onStart and onResume, one register per request), so a second
 * register is skipped.
 */
public final class EventBusHelper {

    private EventBusHelper() {
    }

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void unRegister(Object subscriber) {
        unregister(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
