/*
 * Event carrying one page of AppUser results together with the take and skip values of the
 * request, tagged with the requester's hash.
 */
package com.norrolor.rtmp.live.event;

import com.norrolor.jixiuapp.basemodule.model.AppUser;

import java.util.List;

public final class AppUserPageEvent extends BaseEvent {

    private List<AppUser> list;
    /**
     * UserListPresenter compares this with the list size to decide the flags it passes to its
     * callback.
     */
    private int take;
    private int skip;

    public AppUserPageEvent(int hashCode, List<AppUser> list, int take, int skip) {
        super(hashCode);
        this.list = list;
        this.take = take;
        this.skip = skip;
    }

    public final List<AppUser> getList() {
        return list;
    }

    public final int getTake() {
        return take;
    }

    public final int getSkip() {
        return skip;
    }
}
