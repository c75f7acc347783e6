/*
 * Has the same fields and constructor as PagedMessageEvent. Because it is a separate class, an
 * event-bus subscriber can handle it with its own method, since handlers are chosen by parameter
 * type.
 */
package com.norrolor.jixiuapp.event.chat;

import com.norrolor.jixiuapp.basemodule.personalmodel.MessageWrapper;
import com.norrolor.jixiuapp.event2.PagedEvent;

public final class PagedMessageUpdateEvent extends PagedEvent {
    private MessageWrapper messages;

    private String lastSeenDateTime;

    public PagedMessageUpdateEvent(int take, int skip, int hashCode, MessageWrapper messages, String lastSeenDateTime) {
        super(take, skip, hashCode);

        this.messages = messages;

        this.lastSeenDateTime = lastSeenDateTime;
    }

    public final String getLastSeenDateTime() {
        return lastSeenDateTime;
    }

    public final MessageWrapper getMessages(){
        return messages;
    }
}
