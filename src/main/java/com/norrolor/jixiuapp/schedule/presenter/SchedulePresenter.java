/*
 * Operations the view calls to load schedule events by month or by date, with or without a
 * category filter, and to delete an entry; onStart and onStop come from LifecycleListener.
 */
package com.norrolor.jixiuapp.schedule.presenter;

import com.norrolor.jixiuapp.basemodule.util2.LifecycleListener;

public interface SchedulePresenter extends LifecycleListener {
    void getMonthEventList(String year, String month, int customerId);

    void getDateEventList(String date, int customerId);

    void getMonthEventList(String year, String month, int categoryId, boolean flag, int customerId);

    void getDateEventList(String date, int categoryId, boolean flag, int customerId);

    void getDeleteSchedule(String metaId);
}
