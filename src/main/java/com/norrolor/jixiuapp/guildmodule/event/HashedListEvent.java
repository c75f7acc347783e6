/*
 * Carries a list result tagged with the requester's hashCode; the constructor copies the list, so
 * later changes to the caller's list do not show in the event.
 */
package com.norrolor.jixiuapp.guildmodule.event;

import java.util.ArrayList;

public final class HashedListEvent<T> {
    private int hashCode;
    private ArrayList<T> objects;

    public HashedListEvent(int hashCode, ArrayList<T> objects) {
        this.hashCode = hashCode;
        this.objects = new ArrayList<T>(objects);
    }

    public final int getHashCode() {
        return hashCode;
    }

    public final ArrayList<T> getObjects() {
        return objects;
    }
}
