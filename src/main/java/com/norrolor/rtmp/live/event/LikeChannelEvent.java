/*
 * Event carrying the BroadcastObject returned for a like request; LiveChannelPresenter forwards it
 * to likedLiveChannel when the hash matches.
 */
package com.norrolor.rtmp.live.event;

import com.norrolor.rtmp.model.BroadcastObject;

public final class LikeChannelEvent extends BaseEvent {

    private BroadcastObject broadcastObject;

    public LikeChannelEvent(int hashCode, BroadcastObject broadcastObject) {
        super(hashCode);
        this.broadcastObject = broadcastObject;
    }

    public final BroadcastObject getObject() {
        return broadcastObject;
    }
}
