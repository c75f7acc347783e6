/*
 * Holds a user's status response, as read by Gson: a numeric status string, a message and a list
 * of Guild records. getStatus turns the string into a Status constant. isHasGroupList lets callers
 * check the list without testing it for null first.
 */
package com.norrolor.jixiuapp.basemodule.guildmodel;

import com.google.gson.Gson;

import java.util.ArrayList;

public class GuildUserStatus {
    private ArrayList<Guild> GroupList;
    private String SystemMessage;
    private String UserStatus;

    public GuildUserStatus() {
    }

    public ArrayList<Guild> getGroupList() {
        return this.GroupList;
    }

    public void setGroupList(ArrayList<Guild> groupList) {
        this.GroupList = groupList;
    }

    public String getUserStatus() {
        return this.UserStatus;
    }

    public void setUserStatus(String userStatus) {
        this.UserStatus = userStatus;
    }

    public String getSystemMessage() {
        return this.SystemMessage;
    }

    public void setSystemMessage(String systemMessage) {
        this.SystemMessage = systemMessage;
    }

    public String toJson() {
        return (new Gson()).toJson(this);
    }

    public static GuildUserStatus deserialise(String json) {
        return (new Gson()).fromJson(json, GuildUserStatus.class);
    }


    /**
     * Parses exactly the same way as deserialise.
     */
    public static GuildUserStatus GuildUserStatus(String json) {
        return (new Gson()).fromJson(json, GuildUserStatus.class);
    }

    public GuildUserStatus.Status getStatus() {
        // A null or empty UserStatus yields UNKNOWN. A non-numeric UserStatus
        // throws NumberFormatException.
        String userStatus = this.getUserStatus();
        if (userStatus == null || userStatus.isEmpty()) {
            return Status.UNKNOWN;
        }
        return Status.convert(Integer.parseInt(userStatus));
    }

    public boolean isHasGroupList() {
        boolean hasGroupList;
        // True only for a list that is non-null and holds at least one Guild. Both null and an
        // empty list give false.
        if (this.getGroupList() != null && !this.getGroupList().isEmpty()) {
            hasGroupList = true;
        } else {
            hasGroupList = false;
        }

        return hasGroupList;
    }

    /**
     * Uses the same codes 0 to 6 as Guild.UserStatusType, so the same number gives the same-named
     * constant in both enums.
     */
    public static enum Status {
        UNKNOWN(0),
        ADMIN(1),
        ADMIN_PENDING(2),
        MEMBER_JOINED(3),
        MEMBER_PENDING(4),
        MEMBER_NOT_JOIN(5),
        MEMBER_BLOCKED_JOIN(6);

        private final int value;

        private Status(int value) {
            this.value = value;
        }

        /**
         * Any code outside 0 to 6 returns UNKNOWN. For example, convert(9) and convert(0) both
         * give UNKNOWN.
         */
        public static GuildUserStatus.Status convert(int value) {
            GuildUserStatus.Status[] statuses = values();
            int length = statuses.length;

            for (int i = 0; i < length; ++i) {
                GuildUserStatus.Status status = statuses[i];
                if (status.value() == value) {
                    return status;
                }
            }

            return UNKNOWN;
        }

        public final int value() {
            return this.value;
        }
    }
}
