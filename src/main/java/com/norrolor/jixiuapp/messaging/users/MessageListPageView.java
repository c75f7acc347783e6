/*
 * View contract in the users package that declares the same six methods as PagedMessageView in the
 * post package: count, lists, flags and an Exception.
 */
package com.norrolor.jixiuapp.messaging.users;

import com.norrolor.jixiuapp.basemodule.personalmodel.Message;

import java.util.List;

public interface MessageListPageView {
    void getTotalMessage(int totalMessage);

    void getList(List<Message> list);

    void getLoadMoreList(List<Message> list);

    void hasMore(boolean hasMore);

    void showLoadMore(boolean show);

    void error(Exception e);
}
