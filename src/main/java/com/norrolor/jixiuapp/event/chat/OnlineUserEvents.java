/*
 * Wraps the online-user count in a one-field event. The count is kept as the String passed in,
 * with no parsing or checks.
 */
package com.norrolor.jixiuapp.event.chat;

public final class OnlineUserEvents {
    public static final class OnlineUserCountEvent {
        String onlineUserCount;

        public OnlineUserCountEvent(String onlineUserCount) {
            this.onlineUserCount = onlineUserCount;
        }

        public final String getOnlineUserCount() {
            return onlineUserCount;
        }
    }
}
