package com.norrolor.jixiuapp.ui.jobs.results;

/**
 * A user's follower and following counts, tagged with the hash code of the presenter that asked
 * for them.
 */
public class FollowerCounts {
    private final int followerCount;
    private final int followingCount;
    private final int hashcode;

    public FollowerCounts(int followerCount, int followingCount, int hashcode) {
        this.followerCount = followerCount;
        this.followingCount = followingCount;
        this.hashcode = hashcode;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public int getFollowingCount() {
        return followingCount;
    }

    public int getHashcode() {
        return hashcode;
    }
}
