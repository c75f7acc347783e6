/*
 * Holds user-related event payloads: a boolean result, a TAC, and a user profile. Each is tagged
 * with an int request code that getHashCode returns, so subscribers can pick out replies to their
 * own request.
 */
package com.norrolor.jixiuapp.event;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.TAC;

public final class UserEvents {

    public final static class ResultEvent {
        /**
         * These fields are package-private, so other classes in this package can read or change
         * them directly, bypassing the getters.
         */
        boolean result;
        int requestCode;

        public ResultEvent(boolean result, int requestCode) {
            this.result = result;
            this.requestCode = requestCode;
        }

        public final int getHashCode() {
            return requestCode;
        }

        public final boolean isResult() {
            return result;
        }
    }

    public static final class TacEvent {
        int requestCode;
        private TAC tac;

        public TacEvent(TAC tac, int requestCode) {
            this.tac = tac;
            this.requestCode = requestCode;
        }

        public final int getHashCode() {
            return requestCode;
        }

        public final TAC getTac() {
            return tac;
        }

    }

    /**
     * Like the other two events, this one keeps its user and request code as given; a null user is
     * stored and returned unchanged.
     */
    public static final class UserInfoEvent {
        AppUser user;
        int requestCode;

        public UserInfoEvent(AppUser user, int requestCode) {
            this.user = user;
            this.requestCode = requestCode;
        }

        public final int getHashCode() {
            return requestCode;
        }

        public final AppUser getUser() {
            return user;
        }
    }

}
