/*
 * Callback contract for a paged message list: it receives the first list, lists loaded later, two
 * boolean flags, or a MyException.
 */
package com.norrolor.jixiuapp.messaging.list;

import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.personalmodel.Message;

import java.util.List;

public interface MessageListPagingListener {
    void getList(List<Message> list);

    void getLoadMoreList(List<Message> list);

    void showMore(boolean show);

    void hasMore(boolean hasMore);

    void error(MyException e);
}
