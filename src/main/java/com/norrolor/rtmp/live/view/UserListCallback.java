/*
 * Provides empty, overridable handlers for user search, feature list, paged user list and error
 * results, so subclasses implement only those they need.
 */
package com.norrolor.rtmp.live.view;

import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.rtmp.model.LiveStreamUser;

import java.util.List;

public class UserListCallback {

    public void onUserSearchResult(List<LiveStreamUser> items) {

    }

    public void onFeatureListResult(List<LiveStreamUser> items) {

    }

    public void onError(MyException ex) {

    }

    /**
     * The append and hasMore flags describe paging, but this base version ignores them and all
     * other arguments.
     */
    public void onUserListResult(List<LiveStreamUser> userList, boolean append, boolean hasMore) {

    }
}
