/*
 * Loads friend-list pages for an AppUserListListener. getList queues a LoadFriendListJob tagged
 * with this presenter's hashCode. After onStart registers the presenter, the MessagingPageEvent or
 * ExceptionEvent carrying that hashCode reaches the view on the main thread; events with other
 * hashCodes are ignored. onStop ends delivery.
 */
package com.norrolor.jixiuapp.presenter.friendchat;

import com.norrolor.jixiuapp.PostModule;
import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.util2.EventSubscriber;
import com.norrolor.jixiuapp.event.wrappers.MessagingPageEvent;
import com.norrolor.jixiuapp.friendchat.LoadFriendListJob;
import com.norrolor.jixiuapp.messaging.users.AppUserListListener;

public final class GroupListPresenter extends EventSubscriber {
    private AppUserListListener view;

    public GroupListPresenter(AppUserListListener view) {
        this.view = view;
    }

    public final void getList(int max, int skip) {

        PostModule.getJobManager().addJob(new LoadFriendListJob(max, skip, this.hashCode()));
    }

    @Override
    public final void onEventMainThread(ExceptionEvent event) {
        super.onEventMainThread(event);
        if (event.getHashCode() == this.hashCode()) {
            view.error(event.getException());
        }
    }

    @SuppressWarnings("unused")
    public final void onEventMainThread(MessagingPageEvent event) {
        if (event.getHashCode() == this.hashCode()) {
            // A skip of 0 marks the first page, so the view is passed true; every later page gets
            // false.
            if (event.getSkip() == 0) {
                view.getList(event.getMessagings(), true);
            } else {
                view.getList(event.getMessagings(), false);
            }

            // A full page means more may remain: with take 20, a page of 20 items gives true and a
            // page of 12 gives false.
            view.hasMore(event.getMessagings().size() >= event.getTake());
        }
    }

    public final void onStart() {
        EventBusHelper.register(this);
    }

    public final void onStop() {
        EventBusHelper.unregister(this);
    }
}
