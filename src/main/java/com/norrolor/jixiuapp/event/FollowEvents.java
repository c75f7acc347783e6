/*
 * Groups the result events for follow, unfollow, follower-list and following-list requests. Each
 * result has one constructor for success data and one for a MyException, and it leaves the other
 * fields at their Java defaults. A receiver tells the two cases apart by checking getMyException
 * for null.
 */
package com.norrolor.jixiuapp.event;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.MyException;

import java.util.ArrayList;

public final class FollowEvents {
    /**
     * A FollowResult built from an error reports isFollowStatus as false, the same as a successful
     * false result, so the error must be checked first.
     */
    public final static class FollowResult {

        boolean followStatus;
        MyException error;

        public FollowResult(boolean followStatus) {
            this.followStatus = followStatus;
        }

        public FollowResult(MyException error) {
            this.error = error;
        }

        public final boolean isFollowStatus() {
            return followStatus;
        }

        public final MyException getMyException() {
            return error;
        }
    }

    /**
     * As with FollowResult, an UnfollowResult built from an error reads false from
     * isUnFollowStatus.
     */
    public final static class UnfollowResult {
        boolean unfollowStatus;
        MyException error;

        public UnfollowResult(boolean unfollowStatus) {
            this.unfollowStatus = unfollowStatus;
        }

        public UnfollowResult(MyException error) {
            this.error = error;
        }

        public final boolean isUnFollowStatus() {
            return unfollowStatus;
        }

        public final MyException getMyException() {
            return error;
        }
    }

    public final static class FollowersResult {
        /**
         * On the error path this list is null and skip and take are both 0.
         */
        ArrayList<AppUser> followerUsers;
        MyException error;
        int skip;
        int take;

        /**
         * skip and take are kept exactly as passed, for the receiver to read back alongside the
         * list.
         */
        public FollowersResult(ArrayList<AppUser> followerUserList, int skip, int take) {
            this.followerUsers = followerUserList;
            this.skip = skip;
            this.take = take;
        }

        public FollowersResult(MyException myException) {
            this.error = myException;
        }

        public final ArrayList<AppUser> getmFollowerUserList() {
            return followerUsers;
        }

        public final int getSkip() {
            return skip;
        }

        public final int getTake() {
            return take;
        }

        public final MyException getMyException() {
            return error;
        }
    }

    public final static class FollowingResult {

        ArrayList<AppUser> followingUsers;
        MyException error;
        int skip;
        int take;

        public FollowingResult(ArrayList<AppUser> followingUsers, int skip, int take) {
            this.followingUsers = followingUsers;
            this.take = take;
            this.skip = skip;
        }

        /**
         * An error result has a null list and skip and take of 0, like FollowersResult.
         */
        public FollowingResult(MyException error) {
            this.error = error;
        }

        public final ArrayList<AppUser> getmFollowingUserList() {
            return followingUsers;
        }

        public final int getSkip() {
            return skip;
        }

        public final int getTake() {
            return take;
        }

        public final MyException getMyException() {
            return error;
        }
    }
}
