/*
 * Event carrying AppUser search results, which LiveChannelPresenter forwards to onFoundUserResult
 * when the hash matches its own.
 */
package com.norrolor.rtmp.live.event;

import com.norrolor.jixiuapp.basemodule.model.AppUser;

import java.util.List;

public final class FoundUsersEvent extends BaseEvent {

    private List<AppUser> users;

    public FoundUsersEvent(int hashCode, List<AppUser> users) {
        super(hashCode);
        this.users = users;
    }

    public final List<AppUser> getUsers() {
        return users;
    }
}
