/*
 * Connects a ScheduleView to its own ScheduleModelImpl. Each view request is forwarded to the
 * model together with one of two callback fields, and those callbacks push results, errors and
 * delete outcomes back to the view. onStart and onStop pass straight through to the model,
 * registering and unregistering it for result events, so results reach the view only between those
 * two calls.
 */
package com.norrolor.jixiuapp.schedule.presenter;

import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.schedulemodel.ScheduleDetails;
import com.norrolor.jixiuapp.schedule.model.ScheduleModel;
import com.norrolor.jixiuapp.schedule.model.ScheduleModelImpl;
import com.norrolor.jixiuapp.schedule.ScheduleView;

import java.util.List;

public final class SchedulePresenterImpl implements SchedulePresenter {
    ScheduleView view;
    private ScheduleModel model;

    public SchedulePresenterImpl(ScheduleView view) {
        this.view = view;
        // Each presenter creates its own model, and that model's hashCode tags the jobs it queues.
        this.model = new ScheduleModelImpl();
    }

    @Override
    public void getMonthEventList(final String year, final String month,
                                  final int customerId) {
        model.getMonthEventList(year, month, customerId, scheduleCallback);
    }

    @Override
    public void getDateEventList(String date, int customerId) {
        model.getDateEventList(date, customerId, scheduleCallback);
    }

    @Override
    public void getMonthEventList(String year, String month, int categoryId, boolean flag,
                                  final int customerId) {
        model.getMonthEventListWithCatId(year, month, categoryId, flag, customerId,
                scheduleCallback);
    }

    @Override
    public void getDateEventList(String date, int categoryId, boolean flag, int customerId) {
        model.getDateEventListWithCatId(date, categoryId, flag, customerId, scheduleCallback);
    }

    @Override
    public final void getDeleteSchedule(String metaId) {
        model.getDeleteSchedule(metaId, deleteCallback);
    }

    @Override
    public final void onStart() {
        // Registers the model on EventBus; without this call, results posted by jobs are not
        // delivered.
        model.onStart();
    }

    @Override
    public final void onStop() {
        model.onStop();
    }

    /**
     * Field initializers run before the constructor body, so this callback already exists when any
     * request method passes it to the model.
     */
    private ScheduleContract.ScheduleCallback scheduleCallback = new ScheduleContract.
            ScheduleCallback() {
        @Override
        public final void setSchedule(List<ScheduleDetails> scheduleDetails) {
            view.getMonthDateEventList(scheduleDetails);
            // Progress is hidden here after success and in setError after an error.
            view.hideProgress();
        }

        @Override
        public final void setError(MyException e) {
            view.setError(e);
            view.hideProgress();
        }
    };

    private ScheduleContract.DeleteCallback deleteCallback = new ScheduleContract.
            DeleteCallback() {
        @Override
        public final void
        deleteSchedule(boolean isSuccess) {
            // Called for both true and false Result values. The view is told deleted only when
            // isSuccess is true.
            if (isSuccess) {
                view.deleted();
            }

        }
    };
}
