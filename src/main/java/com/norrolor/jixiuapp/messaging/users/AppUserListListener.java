/*
 * Callback contract for a paged list of AppUserMessaging entries, where the list and its load-more
 * visibility arrive together in one call.
 */
package com.norrolor.jixiuapp.messaging.users;

import com.norrolor.jixiuapp.basemodule.model.AppUserMessaging;
import com.norrolor.jixiuapp.basemodule.model.MyException;

import java.util.List;

public interface AppUserListListener {
    void hasMore(boolean hasMore);

    void getList(List<AppUserMessaging> list, boolean showLoadMore);

    void error(MyException e);
}
