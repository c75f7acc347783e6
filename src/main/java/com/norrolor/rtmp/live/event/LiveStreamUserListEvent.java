/*
 * Event carrying a LiveStreamUser list that LiveChannelPresenter forwards to changeUserType; the
 * list can be read through the public field as well as the getter.
 */
package com.norrolor.rtmp.live.event;

import com.norrolor.rtmp.model.LiveStreamUser;

import java.util.List;

public final class LiveStreamUserListEvent extends BaseEvent {

    public List<LiveStreamUser> list;

    public LiveStreamUserListEvent(int hashCode, List<LiveStreamUser> list) {
        super(hashCode);
        this.list = list;
    }

    public final List<LiveStreamUser> getList() {
        return list;
    }

}
