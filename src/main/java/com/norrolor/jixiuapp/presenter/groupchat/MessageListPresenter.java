/*
 * Pages group-chat messages for a MessageListPagingListener. getMessageList queues a
 * LoadGuildMessageListJob with the group id, last-seen time, take, skip, load-more flag and this
 * presenter's hashCode. The matching MessagePageEvent arrives on the main thread once onStart has
 * registered the presenter. Events with any other hashCode are dropped.
 */
package com.norrolor.jixiuapp.presenter.groupchat;

import android.text.TextUtils;

import com.norrolor.jixiuapp.PostModule;
import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.util2.EventSubscriber;
import com.norrolor.jixiuapp.event.messages.MessagePageEvent;
import com.norrolor.jixiuapp.groupchat.LoadGuildMessageListJob;
import com.norrolor.jixiuapp.messaging.list.MessageListPagingListener;

public final class MessageListPresenter extends EventSubscriber {

    private MessageListPagingListener view;

    public MessageListPresenter(MessageListPagingListener view) {
        this.view = view;
    }

    @SuppressWarnings("unused")
    public final void getMessageList(String groupId, String lastSeenDatetime, int take, int skip, boolean isLoadmore) {
        PostModule.getJobManager().addJob(new LoadGuildMessageListJob(groupId, lastSeenDatetime, take, skip, isLoadmore, this.hashCode()));
    }

    @SuppressWarnings("unused")
    public final void onEventMainThread(MessagePageEvent event) {
        if (event.getHashCode() == this.hashCode()) {
            // The first page (skip 0) goes to getList, and later pages go to getLoadMoreList.
            if (event.getSkip() == 0) {
                view.getList(event.getMessages());
            } else {
                view.getLoadMoreList(event.getMessages());
            }

            // hasMore is reported only when the event has no last-seen time (null or empty). In
            // that case, with take 10, a page of 10 messages gives true and a page of 4 gives
            // false; otherwise hasMore is not called.
            if (TextUtils.isEmpty(event.getLastSeenDateTime()))
                view.hasMore(event.getMessages().size() >= event.getTake());
        }
    }

    @Override
    public final void onEventMainThread(ExceptionEvent event) {
        super.onEventMainThread(event);
        if (event.getHashCode() == this.hashCode()) {
            view.error(event.getException());
        }
    }

    public final void onStart() {
        EventBusHelper.register(this);
    }

    public final void onStop() {
        EventBusHelper.unregister(this);
    }

}
