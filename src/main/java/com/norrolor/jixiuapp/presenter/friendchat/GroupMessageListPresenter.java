/*
 * getMessageList queues a LoadFriendMessageListJob tagged with this presenter's hashCode. Once
 * onStart registers the presenter, each MessageWrapperPageEvent or ExceptionEvent with that
 * hashCode goes to the MessageListPageView, and all others are ignored. onStop unregisters the
 * presenter, so results arriving after that are not delivered.
 */
package com.norrolor.jixiuapp.presenter.friendchat;

import android.text.TextUtils;

import com.norrolor.jixiuapp.PostModule;
import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.util2.EventSubscriber;
import com.norrolor.jixiuapp.event.wrappers.MessageWrapperPageEvent;
import com.norrolor.jixiuapp.friendchat.LoadFriendMessageListJob;
import com.norrolor.jixiuapp.messaging.users.MessageListPageView;

/**
 * Pages the message list with postUserId from lastMessageTime and hands each matching page to the
 * view.
 */
public final class GroupMessageListPresenter extends EventSubscriber {

    private MessageListPageView view;

    public GroupMessageListPresenter(MessageListPageView view) {
        this.view = view;
    }

    public final void getMessageList(String postUserId,String lastMessageTime, int take, int skip) {

        PostModule.getJobManager().addJob(new LoadFriendMessageListJob( postUserId,lastMessageTime, take, skip,this.hashCode()));
    }

    public final void onEventMainThread(MessageWrapperPageEvent event) {
        if (event.getHashCode() == this.hashCode()) {
            // A skip of 0 means the first page, which goes to getList; any other offset goes to
            // getLoadMoreList.
            if (event.getSkip() == 0) {
                view.getList(event.getMessages().getMessageList());
            } else {
                view.getLoadMoreList(event.getMessages().getMessageList());
            }

            // showLoadMore is updated only when no last-seen time came back (null or empty).
            // hasMore below is set in either case.
            if (TextUtils.isEmpty(event.getLastSeenDateTime()))
                view.showLoadMore(event.getMessages().MessageList.size() >= event.getTake());

            view.getTotalMessage(event.getMessages().getTotalMessages());
            // This uses the same full-page rule: with take 15, a page of 15 messages gives true
            // and a page of 9 gives false.
            view.hasMore(event.getMessages().MessageList.size() >= event.getTake());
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
