/*
 * Callbacks for follow and unfollow outcomes, plus two nested sets for paged lists of followed
 * users and of followers.
 */
package com.norrolor.jixiuapp.follow;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.MyException;

import java.util.ArrayList;

public interface FollowListener {

    void onSuccessFollow();

    void onFailedFollow(MyException e);

    void onSuccessUnFollow();

    void onFailedUnFollow(MyException e);


    /**
     * Reports the initial list, later pages through onLoadMoreFinish, and whether more pages
     * remain.
     */
    interface FollowingListener {

	void hasMore(boolean more);

	void onSuccessGetFollowingUserList(ArrayList<AppUser> list);

	void onFailedGetFollowingUserList(MyException e);

	void onLoadMoreFinish(ArrayList<AppUser> list);

    }

    interface FollowerListener {

	void hasMore(boolean more);

	void onSuccessGetFollowerUserList(ArrayList<AppUser> list);

	void onFailedGetFollowerUserList(MyException e);

	void onLoadMoreFinish(ArrayList<AppUser> list);

    }

}
