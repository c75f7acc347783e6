/*
 * Event carrying the BroadcastObject from the StartCoMcTask flow; LiveChannelPresenter passes it
 * to onStartMcChannelResult when the hash matches its own.
 */
package com.norrolor.rtmp.live.event;

import com.norrolor.rtmp.model.BroadcastObject;

public final class StartMcChannelEvent extends BaseEvent {

    private BroadcastObject broadcastObject;

    public StartMcChannelEvent(int hashCode, BroadcastObject broadcastObject) {
        super(hashCode);
        this.broadcastObject = broadcastObject;
    }

    public final BroadcastObject getObject() {
        return broadcastObject;
    }
}
