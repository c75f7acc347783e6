/*
 * Turns schedule requests into background jobs and routes their results back to the presenter's
 * callbacks. Each request method stores the given callback, then queues a LoadScheduleJob or
 * DeleteScheduleJob tagged with this model's hashCode. The job later posts a result or an
 * ExceptionEvent on EventBus, and the matching onEventMainThread handler forwards it. The two
 * callbacks and the deletePending flag are the state shared between the request methods and the
 * handlers. onStart must run before results arrive, because events posted while the model is
 * unregistered do not reach it.
 */
package com.norrolor.jixiuapp.schedule.model;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.appstate.AppGlobals;
import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.jixiuapp.schedule.model.event.DeleteScheduleResultEvent;
import com.norrolor.jixiuapp.schedule.model.event.LoadScheduleResultEvent;
import com.norrolor.jixiuapp.schedule.model.job.DeleteScheduleJob;
import com.norrolor.jixiuapp.schedule.model.job.LoadScheduleJob;
import com.norrolor.jixiuapp.schedule.presenter.ScheduleContract;

public final class ScheduleModelImpl implements ScheduleModel {
    /**
     * All four load methods share this field, and each call overwrites it, so results from any
     * earlier load still go to the latest callback.
     */
    private ScheduleContract.ScheduleCallback scheduleCallback;
    private ScheduleContract.DeleteCallback deleteCallback;
    /**
     * True from getDeleteSchedule until a delete result or an ExceptionEvent for this model is
     * handled; it decides which callback an ExceptionEvent goes to.
     */
    private boolean deletePending;

    @Override
    public final void getMonthEventList(String year, String month, int customerId,
                                        ScheduleContract.ScheduleCallback scheduleCallback) {
        this.scheduleCallback = scheduleCallback;
        // hashCode() becomes the job's request id, which the job copies into every event it posts.
        AppGlobals.getJobManager().addJob(
                new LoadScheduleJob(year, month, customerId, hashCode()));
    }

    @Override
    public final void getDateEventList(String date, int customerId,
                                       ScheduleContract.ScheduleCallback scheduleCallback) {
        this.scheduleCallback = scheduleCallback;
        AppGlobals.getJobManager().addJob(
                new LoadScheduleJob(date, customerId, hashCode()));
    }

    @Override
    public final void getMonthEventListWithCatId(String year, String month, int categoryId,
                                                 boolean flag, int customerId,
                                                 ScheduleContract.ScheduleCallback
                                                         scheduleCallback) {
        this.scheduleCallback = scheduleCallback;
        AppGlobals.getJobManager().addJob(
                new LoadScheduleJob(year, month, categoryId, flag, customerId, hashCode()));
    }

    @Override
    public final void getDateEventListWithCatId(String date, int categoryId, boolean flag,
                                                int customerId, ScheduleContract.ScheduleCallback
                                                        scheduleCallback) {
        this.scheduleCallback = scheduleCallback;
        AppGlobals.getJobManager().addJob(
                new LoadScheduleJob(date, categoryId, flag, customerId, hashCode()));
    }

    @Override
    public final void getDeleteSchedule(String metaId,
                                        ScheduleContract.DeleteCallback deleteCallback) {
        this.deleteCallback = deleteCallback;
        // Set before queuing so the flag is already up when the job's outcome is delivered.
        deletePending = true;
        AppGlobals.getJobManager().addJob(
                new DeleteScheduleJob(metaId, hashCode()));
    }

    // Events carry the hashCode of the model that queued the job, so only its own results are handled.
    @SuppressWarnings("unused")
    public final void onEventMainThread(final LoadScheduleResultEvent scheduleResultEvent) {
        if (scheduleResultEvent.getHashCode() == hashCode()) {
            scheduleCallback.setSchedule(scheduleResultEvent.getSchedule());
        }
    }

    @SuppressWarnings("unused")
    public final void onEventMainThread(final ExceptionEvent exceptionEvent) {
        // Delete jobs post ExceptionEvent with the same hashCode, so delete failures also arrive
        // here; while a delete is pending they go to deleteCallback.
        if (exceptionEvent.getHashCode() == hashCode()) {
            if (deletePending && deleteCallback != null) {
                deletePending = false;
                deleteCallback.deleteSchedule(false);
            } else if (scheduleCallback != null) {
                scheduleCallback.setError(exceptionEvent.getException());
            }
        }
    }

    @SuppressWarnings("unused")
    public final void onEventMainThread(final DeleteScheduleResultEvent deleteScheduleResultEvent) {
        if (deleteScheduleResultEvent.getHashCode() == hashCode()) {
            // Cleared so a later ExceptionEvent goes to scheduleCallback instead.
            deletePending = false;
            deleteCallback.deleteSchedule(deleteScheduleResultEvent.isResult());
        }
    }

    @Override
    public final void onStart() {
        // Subscribes the onEventMainThread handlers, which EventBus calls on the main thread.
        EventBusHelper.register(this);
    }

    @Override
    public final void onStop() {
        EventBusHelper.unRegister(this);
    }
}
