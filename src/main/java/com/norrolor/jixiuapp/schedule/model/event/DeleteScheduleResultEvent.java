/*
 * Carries a delete outcome from DeleteScheduleJob to the model; requestId holds the queuing
 * model's hashCode, which getHashCode returns.
 */
package com.norrolor.jixiuapp.schedule.model.event;

public final class DeleteScheduleResultEvent {
    private int requestId;
    private boolean result;

    public DeleteScheduleResultEvent(
            final boolean result,
            int hashCode) {
        this.requestId = hashCode;
        this.result = result;
    }

    public final int getHashCode() {
        return requestId;
    }

    public final boolean isResult() {
        return result;
    }
}
