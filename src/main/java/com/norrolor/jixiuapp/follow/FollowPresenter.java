/*
 * Operations a follow screen calls to follow or unfollow a user, fetch paged lists, and pass
 * lifecycle events on.
 */
package com.norrolor.jixiuapp.follow;

public interface FollowPresenter {

    void followUser(String userId);

    void unFollowUser(String userId);

    void getFollowingUser(int offset, int limit);

    void getFollowerUser(int offset, int limit);

    void onStart();

    void onStop();

}
