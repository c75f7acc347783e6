/*
 * Holds follower and following counts plus the flags IsFollowing and IsSelf; it can be read from
 * JSON but not written back. Gson matches JSON keys to the field names exactly, so isFollowing()
 * reads the key IsFollowing.
 */
package com.norrolor.jixiuapp.ui.model;

import com.google.gson.Gson;

public class Statistic {
    private int FollowerCount;
    private int FollowingCount;
    /**
     * When a key is missing from the JSON, the flag stays false and the count stays 0.
     */
    private boolean IsFollowing;
    private boolean IsSelf;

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

    public boolean isFollowing() {
        return IsFollowing;
    }

    public void setFollowing(boolean following) {
        IsFollowing = following;
    }

    public boolean isSelf() {
        return IsSelf;
    }

    public void setSelf(boolean self) {
        IsSelf = self;
    }

    public static Statistic fromJson(String json){
        return new Gson().fromJson(json, Statistic.class);
    }
}
