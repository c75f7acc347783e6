/*
 * Sends and deletes group-chat messages. postMessage and deleteMessage queue jobs tagged with this
 * presenter's hashCode. Once onStart registers the presenter, a MessageListEvent,
 * MessageDeletedEvent or ExceptionEvent bearing that hashCode is forwarded to the
 * PostedMessageListener on the main thread. Events with other hashCodes are ignored, and onStop
 * ends delivery.
 */
package com.norrolor.jixiuapp.presenter.groupchat;

import com.norrolor.jixiuapp.PostModule;
import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.util2.EventSubscriber;
import com.norrolor.jixiuapp.event.messages.MessageEvents;
import com.norrolor.jixiuapp.groupchat.AddGuildMessageJob;
import com.norrolor.jixiuapp.groupchat.DeleteGuildMessageJob;
import com.norrolor.jixiuapp.messaging.list.PostedMessageListener;

public final class SendMessagePresenter extends EventSubscriber {

    private PostedMessageListener view;

    public SendMessagePresenter(PostedMessageListener view) {
        this.view = view;
    }

    @SuppressWarnings("unused")
    public final void postMessage(String appUserId, String content, String messageId) {
        // AddGuildMessageJob takes content first and appUserId last, so the arguments are
        // reordered from this method's signature.
        PostModule.getJobManager().addJob(new AddGuildMessageJob(content, messageId, appUserId, this.hashCode()));
    }

    @SuppressWarnings("unused")
    public final void deleteMessage(String messageId) {
        PostModule.getJobManager().addJob(new DeleteGuildMessageJob(messageId, this.hashCode()));
    }

    @SuppressWarnings("unused")
    public final void onEventMainThread(MessageEvents.MessageListEvent event) {
        if (event.getHashCode() == this.hashCode()) {
            // The posted result arrives as the event's messages and is passed to the view
            // unchanged.
            view.getPostedMessage(event.getMessages());
        }
    }

    @SuppressWarnings("unused")
    public final void onEventMainThread(MessageEvents.MessageDeletedEvent event) {
        if (event.getHashCode() == this.hashCode()) {
            view.getDeletedMessage(event.getMessageId());
        }
    }

    @Override
    public final void onEventMainThread(ExceptionEvent event) {
        // The base handler runs first for every exception event; the view then hears only about
        // this presenter's own failures.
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
