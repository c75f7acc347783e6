/*
 * Event carrying the BroadcastObject of a started channel; LiveChannelPresenter passes it to
 * startedLiveChannel only when the hash matches its own.
 */
package com.norrolor.rtmp.live.event;

import com.norrolor.rtmp.model.BroadcastObject;

public final class StartChannelEvent extends BaseEvent {

    private BroadcastObject broadcastObject;

    public StartChannelEvent(int hashCode, BroadcastObject broadcastObject) {
        super(hashCode);
        this.broadcastObject = broadcastObject;
    }

    public final BroadcastObject getBroadcastObject() {
        return broadcastObject;
    }
}
