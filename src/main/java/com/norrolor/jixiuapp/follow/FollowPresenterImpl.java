/*
 * Adapts a follow screen to a follow task. Each request goes to the task with this object as the
 * callback, and each callback goes to one matching view method. The class implements both nested
 * list listeners, so follower and following results share the same hasMore and onLoadMoreFinish
 * methods, and those two calls do not tell the view which list they belong to. onStart and onStop
 * only pass lifecycle events to the task.
 */
package com.norrolor.jixiuapp.follow;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.follow.view.FollowUserView;

import java.util.ArrayList;

public final class FollowPresenterImpl implements FollowPresenter, FollowListener,
						 FollowListener.FollowerListener, FollowListener.FollowingListener {

    private FollowUserView view;
    private com.norrolor.jixiuapp.follow.presenter.FollowPresenter model;

    public FollowPresenterImpl(final FollowUserView view) {

	this.view = view;
	// The task is created per presenter, so lifecycle calls reach only this instance's task.
	this.model = new com.norrolor.jixiuapp.follow.presenter.FollowPresenterImpl();
    }

    @Override
    public final void followUser(final String followeeId) {

	model.followUser(this, followeeId);
    }

    @Override
    public final void unFollowUser(final String followeeId) {

	model.unFollowUser(this, followeeId);
    }

    @Override
    public final void getFollowingUser(final int offset, final int limit) {

	model.getFollowingUserList(this, offset, limit);
    }

    @Override
    public final void getFollowerUser(final int offset, final int limit) {

	model.getFollowerUserList(this, offset, limit);
    }

    @Override
    public final void onSuccessFollow() {

	view.followUserSuccessful();
    }

    @Override
    public final void onFailedFollow(final MyException e) {

	view.followUserFailed(e);
    }

    @Override
    public final void onSuccessUnFollow() {

	view.unFollowUserSuccessful();
    }

    @Override
    public final void onFailedUnFollow(final MyException e) {

	view.unFollowUserFailed(e);
    }

    @Override
    public final void onSuccessGetFollowerUserList(final ArrayList<AppUser> list) {

	view.getFollowerUserListSuccess(list);
    }

    @Override
    public final void onFailedGetFollowerUserList(final MyException e) {

	view.getFollowerUserListFailed(e);
    }

    @Override
    public final void onSuccessGetFollowingUserList(final ArrayList<AppUser> list) {

	view.getFollowingUserListSuccess(list);
    }

    @Override
    public final void onFailedGetFollowingUserList(final MyException e) {

	view.getFollowingUserListFailed(e);
    }

    /**
     * Shared by the follower and following listeners; for both lists the loaded page goes to the
     * same view method.
     */
    @Override
    public final void onLoadMoreFinish(final ArrayList<AppUser> list) {

	view.onLoadMore(list);
    }

    @Override
    public final void hasMore(boolean more) {

	view.hasMoreList(more);
    }

    @Override
    public final void onStart() {

	model.onStart();
    }

    @Override
    public final void onStop() {

	model.onStop();
    }

}
