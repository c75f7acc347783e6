/*
 * Namespaces two result events: one carrying the exception of a failed request, and one carrying
 * an unread count.
 */
package com.norrolor.jixiuapp.ui.jobs.results;

public final class ResultEvents {

    /**
     * A background request failed.
     */
    public static class FailureEvent {
        private final Exception exception;

        public FailureEvent(Exception exception) {
            this.exception = exception;
        }

        public Exception getException() {
            return exception;
        }
    }

    /**
     * Holds the count exactly as reported. No range is enforced, so zero or negative values pass
     * through unchanged.
     */
    public static class UnreadCountEvent {
        private final int unreadCount;

        public UnreadCountEvent(int unreadCount) {
            this.unreadCount = unreadCount;
        }

        public int getUnreadCount() {
            return unreadCount;
        }
    }
}
