/*
 * Event delivering LiveStreamUser results; UserListPresenter marks each one as feature and sets
 * its IsCoMC flag before passing the list on.
 */
package com.norrolor.rtmp.live.event;

import com.norrolor.rtmp.model.LiveStreamUser;

import java.util.List;

public final class FeatureListEvent extends BaseEvent {
    private List<LiveStreamUser> list;

    public FeatureListEvent(int hashCode, List<LiveStreamUser> list) {
        super(hashCode);
        this.list = list;
    }

    public final List<LiveStreamUser> getList() {
        return list;
    }
}
