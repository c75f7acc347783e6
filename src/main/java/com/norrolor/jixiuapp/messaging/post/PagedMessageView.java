/*
 * View contract with the same six methods as PagedMessageCallback: total count, first and appended
 * lists, two flags and an Exception.
 */
package com.norrolor.jixiuapp.messaging.post;

import com.norrolor.jixiuapp.basemodule.personalmodel.Message;

import java.util.List;

public interface PagedMessageView {

    void getTotalMessage(int totalMessage);

    void getList(List<Message> list);

    void getLoadMoreList(List<Message> list);

    void hasMore(boolean hasMore);

    void showLoadMore(boolean show);



    void error(Exception e);
}
