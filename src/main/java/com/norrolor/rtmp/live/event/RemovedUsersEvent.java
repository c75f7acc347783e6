/*
 * Event carrying the LiveStreamUser list returned after a removal; LiveChannelPresenter forwards
 * it to removeUserFeatureResult when the request hash matches.
 */
package com.norrolor.rtmp.live.event;

import com.norrolor.rtmp.model.LiveStreamUser;

import java.util.List;

public final class RemovedUsersEvent extends BaseEvent {

    private List<LiveStreamUser> removedUsers;

    public RemovedUsersEvent(int hashCode, List<LiveStreamUser> removedUsers) {
        super(hashCode);
        this.removedUsers = removedUsers;
    }

    public final List<LiveStreamUser> getList() {
        return removedUsers;
    }
}
