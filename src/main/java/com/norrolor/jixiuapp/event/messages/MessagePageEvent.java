/*
 * Carries one page of chat messages for event-bus subscribers. It adds three values to the
 * pageSize, pageNumber and hashCode kept by PagedEvent: the message list, the lastSeenDateTime
 * string and a previous flag. All of them are set once in the constructor and are only read back
 * through getters.
 */
package com.norrolor.jixiuapp.event.messages;

import com.norrolor.jixiuapp.basemodule.personalmodel.Message;
import com.norrolor.jixiuapp.event2.PagedEvent;

import java.util.List;

public final class MessagePageEvent extends PagedEvent {
    private List<Message> messages;
    private String lastSeenDateTime;
    private boolean previous;
    public MessagePageEvent(int pageSize, int pageNumber, int hashCode, final List<Message> messages, final String lastSeenDateTime,final boolean previous) {
        super(pageSize, pageNumber, hashCode);
        this.messages = messages;
        this.lastSeenDateTime = lastSeenDateTime;
        this.previous = previous;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public String getLastSeenDateTime() { return lastSeenDateTime; }

    public boolean isPrevious() { return previous;}
}
