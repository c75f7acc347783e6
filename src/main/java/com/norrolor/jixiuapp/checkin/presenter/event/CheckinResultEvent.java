/*
 * Carries the check-in returned after posting one, plus the requester's hash code, so only that
 * presenter forwards it.
 */
package com.norrolor.jixiuapp.checkin.presenter.event;

import com.norrolor.jixiuapp.basemodule.checkinmodule.Checkin;

public final class CheckinResultEvent {
    private Checkin checkin;
    private int hashCode;

    public CheckinResultEvent(Checkin checkin, int hashCode) {
        this.checkin = checkin;
        this.hashCode = hashCode;
    }

    public Checkin getCheckin() {
        return checkin;
    }

    public int getHashCode() {
        return hashCode;
    }

}
