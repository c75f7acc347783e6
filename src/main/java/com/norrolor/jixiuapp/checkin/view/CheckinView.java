/*
 * Receives the check-in results the presenter forwards: the month's check-in dates, the
 * consecutive-day dates, the outcome of a new check-in, or an error.
 */
package com.norrolor.jixiuapp.checkin.view;

import com.norrolor.jixiuapp.basemodule.checkinmodule.Checkin;
import com.norrolor.jixiuapp.basemodule.checkinmodule.CheckinDate;
import com.norrolor.jixiuapp.basemodule.model.MyException;

import java.util.List;

/**
 * The screen that shows check-ins.
 */
public interface CheckinView {
    void getConsecutiveList(List<CheckinDate> list);

    void getCheckinListByMonth(List<CheckinDate> checkinListByMonth);

    void setSuccessCheckinResult(Checkin checkin);

    void setError(MyException exception);
}
