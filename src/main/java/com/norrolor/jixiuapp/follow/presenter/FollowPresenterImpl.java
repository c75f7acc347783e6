/*
 * Queues follow, unfollow and paged list jobs and relays their event-bus results to the listeners
 * stored by the latest call. Results are received only between onStart and onStop, which register
 * and unregister with the default EventBus. EventBus runs the onEventMainThread handlers on the
 * main thread. Events are not matched to a request, so each one goes to whichever listener was
 * stored last for its kind.
 */
package com.norrolor.jixiuapp.follow.presenter;

import com.norrolor.jixiuapp.app.UserModule;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.event.FollowEvents;
import com.norrolor.jixiuapp.follow.FollowListener;
import com.norrolor.jixiuapp.network.job.FollowUserJob;
import com.norrolor.jixiuapp.network.job.FollowingUsersJob;
import com.norrolor.jixiuapp.network.job.GetFollowerUserListJob;
import com.norrolor.jixiuapp.network.job.UnfollowUserJob;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public final class FollowPresenterImpl implements FollowPresenter {

    private FollowListener.FollowingListener followingListView;
    private FollowListener.FollowerListener followerListView;
    /**
     * Shared by followUser and unFollowUser; a later call of either replaces the listener that
     * earlier results will reach.
     */
    private FollowListener view;

    @Override
    public final void followUser(FollowListener followListener, String appUserId) {
        view = followListener;
        UserModule.getJobManager().addJob(new FollowUserJob(appUserId));
    }

    @Override
    public final void unFollowUser(FollowListener followListener, String appUserId) {
        view = followListener;
        UserModule.getJobManager().addJob(new UnfollowUserJob(appUserId));
    }

    @Override
    public final void getFollowingUserList(FollowListener.FollowingListener followingListener, int skip, int take) {
        followingListView = followingListener;
        UserModule.getJobManager().addJob(new FollowingUsersJob(skip, take));
    }

    @Override
    public final void getFollowerUserList(FollowListener.FollowerListener followerListener, int skip, int take) {
        followerListView = followerListener;
        UserModule.getJobManager().addJob(new GetFollowerUserListJob(skip, take));
    }

    @SuppressWarnings("unused")
    public final void onEventMainThread(FollowEvents.FollowResult followResult) {
        // isFollowStatus chooses between the success callback and the failure callback, which
        // receives the event's exception.
        if (followResult.isFollowStatus()) {
            view.onSuccessFollow();
        } else {
            view.onFailedFollow(followResult.getMyException());
        }
    }

    @SuppressWarnings("unused")
    public final void onEventMainThread(FollowEvents.UnfollowResult unfollowResult) {
        if (unfollowResult.isUnFollowStatus()) {
            view.onSuccessUnFollow();
        } else {
            view.onFailedUnFollow(unfollowResult.getMyException());
        }
    }

    /**
     * The handler does not check which request failed, so any ExceptionEvent posted while
     * registered goes to both list views that have been set.
     */
    @SuppressWarnings("unused")
    public final void onEventMainThread(ExceptionEvent exception) {
        if (followingListView != null) {
            followingListView.onFailedGetFollowingUserList(exception.getException());
        }
        if (followerListView != null) {
            followerListView.onFailedGetFollowerUserList(exception.getException());
        }
    }

    @SuppressWarnings("unused")
    public final void onEventMainThread(FollowEvents.FollowingResult followingResult) {
        // A null list is ignored: no callback runs and hasMore is not updated.
        ArrayList<AppUser> followings = followingResult.getmFollowingUserList();
        if (followings != null) {
            int skip = followingResult.getSkip();
            // skip 0 is the first page; any other offset is delivered as a load-more page.
            if (skip == 0) {
                followingListView.onSuccessGetFollowingUserList(followings);
            } else {
                followingListView.onLoadMoreFinish(followings);
            }

            // hasMore becomes true only when the returned list holds more than take items: with
            // take 20, 21 items gives true and 20 gives false.
            boolean hasMore = false;
            if (followings.size() > followingResult.getTake()) {
                hasMore = true;
            }
            followingListView.hasMore(hasMore);
        }
    }

    /**
     * Follows the same null, skip and hasMore rules as the following-list handler, applied to the
     * follower list.
     */
    @SuppressWarnings("unused")
    public final void onEventMainThread(FollowEvents.FollowersResult followerResult) {
        ArrayList<AppUser> followers = followerResult.getmFollowerUserList();
        if (followers != null) {
            int skip = followerResult.getSkip();
            if (skip == 0) {
                followerListView.onSuccessGetFollowerUserList(followers);
            } else {
                followerListView.onLoadMoreFinish(followers);
            }

            boolean hasMore = false;
            if (followers.size() > followerResult.getTake()) {
                hasMore = true;
            }
            followerListView.hasMore(hasMore);
        }
    }

    @Override
    public final void onStart() {
        // Must be called before results are expected, because events posted while nothing is
        // registered are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
    }
}
