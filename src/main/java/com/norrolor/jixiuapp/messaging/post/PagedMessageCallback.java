/*
 * Callback contract for a paged message list that also reports a total message count as an int,
 * with errors as plain Exception.
 */
package com.norrolor.jixiuapp.messaging.post;

import com.norrolor.jixiuapp.basemodule.personalmodel.Message;

import java.util.List;

public interface PagedMessageCallback {
    void getTotalMessage(int totalMessage);
    void getList(List<Message> list);
    void getLoadMoreList(List<Message> list);
    void hasMore(boolean hasMore);
    void showLoadMore(boolean show);
    void error(Exception e);

}
