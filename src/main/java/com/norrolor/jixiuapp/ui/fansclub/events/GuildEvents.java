/*
 * Two event carriers for guild loading: GuildListLoaded pairs a Guild list with the skip offset it
 * was requested at, and GuildError wraps a MyException.
 */
package com.norrolor.jixiuapp.ui.fansclub.events;

import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.ui.model.Guild;

import java.util.ArrayList;

public final class GuildEvents {

    public static class GuildListLoaded {

        private int skip;
        private ArrayList<Guild> guildList;

        /**
         * The list reference is stored as given, so changes the producer makes to it after posting
         * are visible to subscribers.
         */
        public GuildListLoaded(ArrayList<Guild> guildList, int skip) {
            this.guildList = guildList;
            this.skip = skip;
        }

        public ArrayList<Guild> getGuildArrayList() {
            return guildList;
        }

        public int getSkip() {
            return skip;
        }
    }

    public static class GuildError {
        private MyException exception;

        public GuildError(MyException exception) {
            this.exception = exception;
        }

        public MyException getException() {
            return exception;
        }
    }
}
