/*
 * Base class for paged-result events, holding take, skip and hashCode. The fields are protected
 * and have no setters, so only subclasses or code in the same package can change them.
 */
package com.norrolor.jixiuapp.event2;

public class PagedEvent {
    protected int take;
    protected int skip;
    // hashCode of the subscriber that requested this page
    protected int hashCode;

    public PagedEvent(int take, int skip, int hashCode) {
        this.take = take;
        this.skip = skip;
        this.hashCode = hashCode;
    }

    public int getTake() {
        return take;
    }

    public int getSkip() {
        return skip;
    }

    public int getHashCode() {
        return hashCode;
    }
}
