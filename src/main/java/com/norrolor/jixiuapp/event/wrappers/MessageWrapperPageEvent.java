/*
 * Carries one page of results as a single MessageWrapper plus a lastSeenDateTime string, on top of
 * the pageSize, pageNumber and hashCode handed to PagedEvent. The values are fixed at construction
 * and exposed only through getters.
 */
package com.norrolor.jixiuapp.event.wrappers;

import com.norrolor.jixiuapp.basemodule.personalmodel.MessageWrapper;
import com.norrolor.jixiuapp.event2.PagedEvent;

public final class MessageWrapperPageEvent extends PagedEvent {
    private MessageWrapper messages;
    private String lastSeenDateTime;
    public MessageWrapperPageEvent( int pageSize, int pageNumber, int hashCode, final MessageWrapper messages, final String lastSeenDateTime) {
        super(pageSize, pageNumber, hashCode);
        this.messages = messages;
        this.lastSeenDateTime = lastSeenDateTime;
    }

    public String getLastSeenDateTime() { return lastSeenDateTime; }

    public MessageWrapper getMessages() {
        return messages;
    }
}
