/*
 * Carries the consecutive check-in dates fetched by GetConsecutiveListJob, plus the requesting
 * presenter's hash code, which receivers use to ignore others' results.
 */
package com.norrolor.jixiuapp.checkin.presenter.event;

import com.norrolor.jixiuapp.basemodule.checkinmodule.CheckinDate;

import java.util.List;

public final class ConsecutiveListEvent {
    private List<CheckinDate> checkinDates;

    private int hashCode;

    public ConsecutiveListEvent(List<CheckinDate> checkinDates, int hashCode) {
        this.checkinDates = checkinDates;
        this.hashCode = hashCode;
    }

    public List<CheckinDate> getCheckinDateList() {
        return checkinDates;
    }

    public int getHashCode() {
        return hashCode;
    }
}
