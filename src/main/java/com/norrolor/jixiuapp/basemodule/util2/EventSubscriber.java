package com.norrolor.jixiuapp.basemodule.util2;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;

/**
 * Base event subscriber with a no-op handler for exception events.
 */
public class EventSubscriber {
    /**
     * Empty default, so subclasses that don't override it still have a handler.
     */
    public void onEventMainThread(ExceptionEvent event) {}
}
