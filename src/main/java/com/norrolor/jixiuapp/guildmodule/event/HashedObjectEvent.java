/*
 * Pairs one result with the requester's hashCode, so subscribers can skip replies meant for other
 * callers.
 */
package com.norrolor.jixiuapp.guildmodule.event;

public final class HashedObjectEvent<T> {
    private int hashCode;
    private T object;

    public HashedObjectEvent(int hashCode, T object) {
        this.hashCode = hashCode;
        this.object = object;
    }

    public final int getHashCode() {
        return hashCode;
    }

    public final T getObject() {
        return object;
    }
}
