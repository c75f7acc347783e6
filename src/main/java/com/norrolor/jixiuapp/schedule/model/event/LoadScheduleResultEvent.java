/*
 * Carries the deserialized schedule list from LoadScheduleJob to the model, tagged with the
 * queuing model's hashCode so that each model keeps only its own results.
 */
package com.norrolor.jixiuapp.schedule.model.event;

import com.norrolor.jixiuapp.basemodule.schedulemodel.ScheduleDetails;

import java.util.List;

public final class LoadScheduleResultEvent {

    private List<ScheduleDetails> schedules;
    private int requestId;

    public LoadScheduleResultEvent(
            final List<ScheduleDetails> schedules,
            final int requestId) {
        this.requestId = requestId;
        this.schedules = schedules;
    }

    public final int getHashCode() {
        return requestId;
    }

    public final List<ScheduleDetails> getSchedule() {
        return schedules;
    }
}
