/*
 * Event carrying the BroadcastObject of a stopped channel; LiveChannelPresenter passes it to
 * stoppedLiveChannel only when the hash matches its own.
 */
package com.norrolor.rtmp.live.event;

import com.norrolor.rtmp.model.BroadcastObject;

public final class StopChannelEvent extends BaseEvent {

    private BroadcastObject broadcastObject;

    public StopChannelEvent(int hashCode, BroadcastObject broadcastObject) {
        super(hashCode);
        this.broadcastObject = broadcastObject;
    }

    public final BroadcastObject getBroadcastObject() {
        return broadcastObject;
    }

}
