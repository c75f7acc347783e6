/*
 * Carries one month of check-in dates from GetCheckinListByMonthJob, plus the hash code receivers
 * compare with their own to pick out their results.
 */
package com.norrolor.jixiuapp.checkin.presenter.event;

import com.norrolor.jixiuapp.basemodule.checkinmodule.CheckinDate;

import java.util.List;

public final class CheckinDateListEvent {
    private List<CheckinDate> checkinDates;

    private int hashCode;

    public CheckinDateListEvent(List<CheckinDate> checkinDates, int hashCode) {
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
