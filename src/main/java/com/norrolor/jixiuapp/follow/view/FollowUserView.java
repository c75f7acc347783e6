/*
 * Callbacks a follow screen implements to receive follower and following user lists, later pages
 * of a list, and the outcome of follow and unfollow actions. Each request has a paired success and
 * failure method, and failures arrive as a MyException.
 */
package com.norrolor.jixiuapp.follow.view;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.MyException;

import java.util.ArrayList;

public interface FollowUserView {
	public void getFollowerUserListSuccess(ArrayList<AppUser> list);

	public void getFollowerUserListFailed(MyException error);

	public void getFollowingUserListSuccess(ArrayList<AppUser> list);

	public void getFollowingUserListFailed(MyException error);

	public void followUserSuccessful();

	public void followUserFailed(MyException error);

	public void unFollowUserSuccessful();

	public void unFollowUserFailed(MyException error);

	public void hasMoreList(boolean hasMore);

	/**
	 * Delivers a further page of users to append; hasMoreList tells whether another page is
	 * expected.
	 */
	public void onLoadMore(ArrayList<AppUser> list);
}
