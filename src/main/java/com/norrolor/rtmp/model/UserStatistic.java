/*
 * Holds follower and following counts for a user. The no-argument constructor leaves both at zero,
 * and the setters accept any int, including negative values.
 */
package com.norrolor.rtmp.model;

public class UserStatistic {
    private int FollowerCount;
    private int FollowingCount;

    public UserStatistic() {
    }

    public UserStatistic(int followerCount, int followingCount) {
        FollowerCount = followerCount;
        FollowingCount = followingCount;
    }

    public int getFollowerCount() {
        return FollowerCount;
    }

    public void setFollowerCount(int followerCount) {
        FollowerCount = followerCount;
    }

    public int getFollowingCount() {
        return FollowingCount;
    }

    public void setFollowingCount(int followingCount) {
        FollowingCount = followingCount;
    }
}
