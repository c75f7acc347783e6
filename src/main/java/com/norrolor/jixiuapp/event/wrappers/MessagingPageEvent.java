/*
 * Carries a list of AppUserMessaging entries together with skip, take and totalCount values. The
 * constructor hands those three values to PagedEvent in its first, second and third positions, and
 * also keeps them in its own fields.
 */
package com.norrolor.jixiuapp.event.wrappers;

import com.norrolor.jixiuapp.basemodule.model.AppUserMessaging;
import com.norrolor.jixiuapp.event2.PagedEvent;

import java.util.List;

public final class MessagingPageEvent extends PagedEvent {
    private List<AppUserMessaging> messagings;
    private int pageNumber;
    private int pageSize;
    private int totalCount;
    public MessagingPageEvent( List<AppUserMessaging> messages, int skip, int take, int totalCount) {
        super(skip, take, totalCount);
        this.messagings = messages;
        this.pageNumber = skip;
        this.pageSize = take;
        this.totalCount = totalCount;
    }

    public List<AppUserMessaging> getMessagings() {
        return messagings;
    }
}
