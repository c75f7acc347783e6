/*
 * Declares follow, unfollow and paged following/follower list operations, each reporting to a
 * listener, plus onStart and onStop, which bracket when results are received.
 */
package com.norrolor.jixiuapp.follow.presenter;

import com.norrolor.jixiuapp.follow.FollowListener;

public interface FollowPresenter {

    public void followUser(FollowListener view, String appUserId);

    public void unFollowUser(FollowListener view, String appUserId);

    public void getFollowingUserList(FollowListener.FollowingListener view, int skip, int take);

    public void getFollowerUserList(FollowListener.FollowerListener view, int skip, int take);

    public void onStart();

    public void onStop();

}
