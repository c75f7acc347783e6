/*
 * Declares the schedule data operations a presenter calls: four event-list loads, by month or by
 * date and each optionally narrowed by a category id and flag, that report through a
 * ScheduleCallback, and a delete by metaId that reports through a DeleteCallback. As a
 * LifecycleListener it also receives onStart and onStop calls.
 */
package com.norrolor.jixiuapp.schedule.model;

import com.norrolor.jixiuapp.basemodule.util2.LifecycleListener;
import com.norrolor.jixiuapp.schedule.presenter.ScheduleContract;

public interface ScheduleModel extends LifecycleListener {
    void getMonthEventList(String year, String month, int customerId,
                           ScheduleContract.ScheduleCallback scheduleCallback);

    void getDateEventList(String date, int customerId,
                          ScheduleContract.ScheduleCallback scheduleCallback);

    void getMonthEventListWithCatId(String year, String month, int categoryId, boolean flag,
                                    int customerId,
                           ScheduleContract.ScheduleCallback scheduleCallback);

    void getDateEventListWithCatId(String date, int categoryId, boolean flag,
                                   int customerId,
                          ScheduleContract.ScheduleCallback scheduleCallback);

    void getDeleteSchedule(String metaId,
                             ScheduleContract.DeleteCallback deleteCallback);
}
