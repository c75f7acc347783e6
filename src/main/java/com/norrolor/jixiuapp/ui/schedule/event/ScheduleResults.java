/*
 * Holds two result objects for the participant request. One carries the ParticipantInfo
 * deserialized from a successful response, and the other carries the exception for a failed one.
 * ParticipantListJob posts both on the default EventBus.
 */
package com.norrolor.jixiuapp.ui.schedule.event;

import com.norrolor.jixiuapp.ui.model.ParticipantInfo;

public final class ScheduleResults {

    public static class ParticipantsLoaded {
        private ParticipantInfo participantInfo;

        public ParticipantsLoaded(ParticipantInfo info) {
            this.participantInfo = info;
        }

        public ParticipantInfo getParticipantInfo() {
            return participantInfo;
        }
    }

    public static class ErrorEvent {
        private Exception exception;

        public ErrorEvent(Exception exception) {
            this.exception = exception;
        }

        public Exception getException() {
            return exception;
        }
    }
}
