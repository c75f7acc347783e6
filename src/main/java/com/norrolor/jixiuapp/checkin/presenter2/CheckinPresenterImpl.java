/*
 * Adapts the view-bound presenter to the callback-based inner presenter. Each request passes this
 * object in as the callback, and each callback result goes unchanged to the matching CheckinView
 * method. Lifecycle calls pass straight through, so the inner presenter's start and stop follow
 * the caller's order.
 */
package com.norrolor.jixiuapp.checkin.presenter2;

import com.norrolor.jixiuapp.basemodule.checkinmodule.Checkin;
import com.norrolor.jixiuapp.basemodule.checkinmodule.CheckinDate;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.checkin.view.CheckinView;

import java.util.List;

/**
 * Runs the check-in jobs through checkin.presenter.CheckinPresenterImpl and hands the results to the view.
 */
public final class CheckinPresenterImpl implements CheckinPresenter, CheckinCallbacks.Callback {

    private final CheckinView view;
    private final com.norrolor.jixiuapp.checkin.presenter.CheckinPresenter presenter;

    public CheckinPresenterImpl(CheckinView view) {
        this.view = view;
        // One inner presenter per adapter, created with the adapter and never replaced.
        this.presenter = new com.norrolor.jixiuapp.checkin.presenter.CheckinPresenterImpl();
    }

    @Override
    public void getCheckinListByMonth(String month, String year) {
        // Passing this as the callback routes the results into the Callback methods below, and
        // from there to the view.
        presenter.getCheckinListByMonth(this, month, year);
    }

    @Override
    public void setCheckin(String date) {
        presenter.setCheckin(this, date);
    }

    @Override
    public void onStart() {
        presenter.onStart();
    }

    @Override
    public void onStop() {
        presenter.onStop();
    }

    /**
     * Each of these four methods forwards one callback result to the view without changing it.
     */
    @Override
    public void getCheckinListByMonthSuccess(List<CheckinDate> checkinDateList) {
        view.getCheckinListByMonth(checkinDateList);
    }

    @Override
    public void getConsecutiveListSuccess(List<CheckinDate> checkinDateList) {
        view.getConsecutiveList(checkinDateList);
    }

    @Override
    public void setSuccessCheckinResult(Checkin checkin) {
        view.setSuccessCheckinResult(checkin);
    }

    @Override
    public void setError(MyException exception) {
        view.setError(exception);
    }
}
