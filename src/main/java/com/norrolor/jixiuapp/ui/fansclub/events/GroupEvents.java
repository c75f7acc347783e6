/*
 * Event carriers for guild lists. JoinGroupJob posts GroupListLoaded with the parsed Guild list
 * and the skip it requested. When the status is not 200 or the request throws, it posts GroupError
 * with the mapped exception instead.
 */
package com.norrolor.jixiuapp.ui.fansclub.events;

import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.ui.model.Guild;

import java.util.ArrayList;

public final class GroupEvents {

    public static class GroupListLoaded {

        private ArrayList<Guild> guildList;
        private int skip;

        /**
         * skip is kept so a subscriber can match the list to the offset it was requested at.
         */
        public GroupListLoaded(ArrayList<Guild> guildList, int skip) {
            this.guildList = guildList;
            this.skip = skip;
        }

        public int getSkip() {
            return skip;
        }

        public ArrayList<Guild> getList() {
            return this.guildList;
        }
    }

    public static class GroupError {
        MyException exception;

        public GroupError(MyException exception) {
            this.exception = exception;
        }

        public MyException getException() {
            return this.exception;
        }

        /**
         * exception is package-private and has a setter, so it can be replaced after the event is
         * built.
         */
        public void setException(MyException exception) {
            this.exception = exception;
        }
    }

    public static class GroupLoaded {
        private Guild guild;

        public GroupLoaded(Guild guild) {
            this.guild = guild;
        }

        public Guild getGuild() {
            return this.guild;
        }
    }
}
