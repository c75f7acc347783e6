/*
 * Event delivering a list of BroadcastObject results to the requester whose hash it carries;
 * LiveChannelPresenter forwards it to listedLiveChannel.
 */
package com.norrolor.rtmp.live.event;

import com.norrolor.rtmp.model.BroadcastObject;

import java.util.List;

public final class BroadcastListEvent extends BaseEvent {

    private List<BroadcastObject> broadcastObjects;

    public BroadcastListEvent(int hashCode, List<BroadcastObject> broadcastObjects) {
        super(hashCode);
        this.broadcastObjects = broadcastObjects;
    }


    public final List<BroadcastObject> getObjects() {
        return broadcastObjects;
    }
}
