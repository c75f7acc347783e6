/*
 * Event carriers for fan-club member work, which the jobs post on the default EventBus for
 * subscribers to read through the getters. MemberListLoaded carries one page of members plus
 * values echoed from MemberListJob. MemberError wraps failures from ApproveMemberJob,
 * GuildRoleRightJob and MemberListJob, and MemberAdded reports a successful approval. RightsLoaded
 * parses the rights JSON that GuildRoleRightJob receives, while the other classes just carry an
 * id, a member or a Statistic.
 */
package com.norrolor.jixiuapp.ui.fansclub.events;

import com.norrolor.jixiuapp.basemodule.guildmodel.UserList;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.ui.model.Statistic;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public final class MemberEvents {

    public static class MemberListLoaded {

        /**
         * One page of members, exactly as UserList.deserilizeList returned it from the response
         * body.
         */
        private ArrayList<UserList> memberList;
        /**
         * Mirrors which list was requested, as passed to GroupUrls.getMemberListUrl.
         */
        private boolean approved;
        private boolean requiredClear;
        /**
         * An opaque caller-supplied int, unrelated to Object.hashCode; a subscriber can compare it
         * with its own value to tell whose request this page answers.
         */
        private int hash;
        /**
         * MemberListJob passes skip == 0 as requiredClear, so only a first page sets it. It passes
         * its requesterHash as hash, and getHashCode returns that value.
         */
        public MemberListLoaded(ArrayList<UserList> memberList , boolean requiredClear, boolean isApproved, int hash) {
            this.requiredClear = requiredClear;
            this.memberList = memberList;
            this.approved = isApproved;
            this.hash =  hash;
        }


        public ArrayList<UserList> getMemberList() {
            return this.memberList;
        }

        public boolean isRequiredClear() {
            return requiredClear;
        }

        public boolean isApproved() {
            return approved;
        }
        /**
         * Named getHashCode, not hashCode, so it does not override Object.hashCode and has no
         * effect on HashMap or HashSet behaviour.
         */
        public int getHashCode() { return hash; }
    }

    public static class MemberError {

        private MyException exception;

        public MemberError(MyException exception) {
            this.exception = exception;
        }

        public MyException getException() {
            return exception;
        }
    }

    public static class MemberDetail {
        private UserList member;
        private String memberId;

        /**
         * memberId is stored separately from member, so the id is still available even when member
         * is null.
         */
        public MemberDetail(UserList member, String memberId) {
            this.member = member;
            this.memberId = memberId;
        }

        public UserList getMember() {
            return member;
        }

        public String getMemberId() {
            return memberId;
        }
    }

    public static class MemberRemoved {
        private String memberId;

        public MemberRemoved(String memberId) {
            this.memberId = memberId;
        }

        public String getMemberId() {
            return memberId;
        }
    }

    public static class MemberAdded {
        private String memberId;

        public MemberAdded(String memberId) {
            this.memberId = memberId;
        }

        public String getMemberId() {
            return memberId;
        }
    }

    public static class GroupJoined {
        private String groupId;

        public GroupJoined(String groupId) {
            this.groupId = groupId;
        }

        public String getGroupId() {
            return groupId;
        }
    }

    public static class GroupLeft {
        private String groupId;

        public GroupLeft(String groupId) {
            this.groupId = groupId;
        }

        public String getGroupId() {
            return groupId;
        }
    }

    public static class RightsLoaded  {
        private ArrayList<Integer> rights;

        /**
         * Parses rightsString with Gson as a JSON array of integers, so "[1, 4]" gives a list
         * holding 1 and 4, and a null string leaves rights null. Malformed JSON throws from this
         * constructor; inside GuildRoleRightJob.onRun that ends as a MemberError.
         */
        public RightsLoaded(String rightsString) {
            Type listType = new TypeToken<ArrayList<Integer>>() {}.getType();
            rights=new Gson().fromJson(rightsString, listType);
        }

        public ArrayList<Integer>getRights() {
            return rights;
        }
    }

    public static class MemberIdEvent {
        private String memberId;
        public MemberIdEvent(String memberId) {
            this.memberId = memberId;
        }
        public String getMemberId() {
            return memberId;
        }
    }

    public static class StatisticLoaded {

        private Statistic statistic;

        public StatisticLoaded(Statistic statistic) {
            this.statistic = statistic;
        }

        public Statistic getStatistic() {
            return statistic;
        }
    }
}
