/*
 * Holds the callback contract through which the check-in jobs report a month's check-in dates, the
 * consecutive-day dates, the result of a new check-in, or an error. The class itself cannot be
 * instantiated.
 */
package com.norrolor.jixiuapp.checkin.presenter2;

import com.norrolor.jixiuapp.basemodule.checkinmodule.Checkin;
import com.norrolor.jixiuapp.basemodule.checkinmodule.CheckinDate;
import com.norrolor.jixiuapp.basemodule.model.MyException;

import java.util.List;

/**
 * Results of the check-in jobs, handed to the caller of checkin.presenter.CheckinPresenter.
 */
public final class CheckinCallbacks {

    private CheckinCallbacks() {
    }

    /**
     * Implemented by presenter2.CheckinPresenterImpl. That class passes itself into the inner
     * presenter and forwards each result to its view.
     */
    public interface Callback {
        void getCheckinListByMonthSuccess(List<CheckinDate> checkinDateList);

        void getConsecutiveListSuccess(List<CheckinDate> checkinDateList);

        void setSuccessCheckinResult(Checkin checkin);

        void setError(MyException exception);
    }
}
