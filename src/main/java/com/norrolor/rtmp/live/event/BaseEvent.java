/*
 * Base for bus events: it holds the requester's hash, so subscribers can drop events meant for
 * other objects.
 */
package com.norrolor.rtmp.live.event;

public class BaseEvent {
    private int requestHash;

    public BaseEvent(int requestHash) {
        this.requestHash = requestHash;
    }

    public int getHashCode() {
        return requestHash;
    }
}
