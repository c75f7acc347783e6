/*
 * Posts and deletes single friend-chat messages through queued jobs tagged with this presenter's
 * hashCode, then reports the outcome to a PostActionListener. onStart must register the presenter
 * before any result can reach it. Each handler forwards a posted MessageWrapper, a deleted message
 * id or an exception only when the event's hashCode matches, so several presenters can listen at
 * once without taking each other's results.
 */
package com.norrolor.jixiuapp.presenter.friendchat;

import com.norrolor.jixiuapp.PostModule;
import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.util2.EventSubscriber;
import com.norrolor.jixiuapp.event.wrappers.MessageWrapperEvents;
import com.norrolor.jixiuapp.friendchat.DeleteFriendMessageJob;
import com.norrolor.jixiuapp.friendchat.PostFriendMessageJob;
import com.norrolor.jixiuapp.messaging.users.PostActionListener;

public final class GroupMessagePresenter extends EventSubscriber {

    private PostActionListener view;

    public GroupMessagePresenter(PostActionListener view) {
        this.view = view;
    }

    public final void PostMessage(String appUserId, String content, String messageId) {
       // The job takes messageId first, then appUserId and content, which is a different order
       // from this method's parameters.
       PostModule.getJobManager().addJob(new PostFriendMessageJob( messageId, appUserId, content, this.hashCode()));
    }

    public final void DeleteMessage(String messageId) {
        PostModule.getJobManager().addJob(new DeleteFriendMessageJob(messageId, this.hashCode()));
    }

    public final void onEventMainThread(MessageWrapperEvents.MessageWrapperEvent event) {
        if (event.getHashCode() == this.hashCode()) {
            view.getPostedMessage(event.getMessageWrapper());
        }
    }

    public final void onEventMainThread(MessageWrapperEvents.WrapperMessageDeletedEvent event) {
        if (event.getHashCode() == this.hashCode()) {
            view.getDeletedMessage(event.getMessageId());
        }
    }

    @Override
    public final void onEventMainThread(ExceptionEvent event) {
        // The base handler runs first; after that, only failures tagged with this presenter's
        // hashCode reach the view.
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
