/*
 * Adds a MessageWrapper page and a last-seen timestamp string to PagedEvent's take, skip and
 * hashCode. All values are set once in the constructor and exposed only through getters.
 */
package com.norrolor.jixiuapp.event.chat;

import com.norrolor.jixiuapp.basemodule.personalmodel.MessageWrapper;
import com.norrolor.jixiuapp.event2.PagedEvent;

public final class PagedMessageEvent extends PagedEvent {

    private MessageWrapper messages;

    private String lastSeenDateTime;

    public PagedMessageEvent(int take, int skip, int hashCode, MessageWrapper messages, String lastSeenDateTime) {
        super(take, skip, hashCode);

        this.messages = messages;

        this.lastSeenDateTime = lastSeenDateTime;
    }

    public final String getLastSeenDateTime() {
        return lastSeenDateTime;
    }

    public final MessageWrapper getMessages() {
        return messages;
    }
}
