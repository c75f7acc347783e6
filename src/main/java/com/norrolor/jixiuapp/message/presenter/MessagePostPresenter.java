/*
 * Queues post, attachment and delete jobs on PostModule's job manager and hands their result
 * events to a single PostListener. Each job carries this presenter's hashCode, and each handler
 * drops events with a different hash. The handlers call view with no null check, so the
 * constructor needs a non-null listener. onStart and onStop bracket the period in which events are
 * received.
 */
package com.norrolor.jixiuapp.message.presenter;

import com.norrolor.jixiuapp.PostModule;
import com.norrolor.jixiuapp.basemodule.util2.EventSubscriber;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.event.chat.MessageEvents.DeleteMessageEvent;
import com.norrolor.jixiuapp.event.chat.MessageEvents.PostMessageEvent;
import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.jixiuapp.messaging.post.PostListener;
import com.norrolor.jixiuapp.task.DeleteMessageTask;
import com.norrolor.jixiuapp.task.PostAttachmentTask;
import com.norrolor.jixiuapp.task.PostMessageTask;

public final class MessagePostPresenter extends EventSubscriber {
    private PostListener view;

    public MessagePostPresenter(PostListener view) {
        this.view = view;
    }

    public final void PostMessage(final String text, final String lastMessageTime) {
        PostModule.getJobManager().addJob(new PostMessageTask(text, lastMessageTime, hashCode()));
    }

    /**
     * Arguments reach the task in a different order: type comes before the hash tag, and filePath
     * comes last.
     */
    public final void PostAttachmentMessage(final String title, final String filePath, final int type) {
        PostModule.getJobManager().addJob(new PostAttachmentTask(title, type, hashCode(), filePath));
    }

    public final void DeleteMessage(final String messageId) {
        PostModule.getJobManager().addJob(new DeleteMessageTask(messageId, hashCode()));
    }

    public final void onEventMainThread(PostMessageEvent event) {
        if (event.getHashCode() == hashCode())
            view.getPostedMessage(event.getMessageWrapper());

    }

    public final void onEventMainThread(DeleteMessageEvent event) {
        if (event.getHashCode() == hashCode())
            view.getDeletedMessage(event.getChatId());
    }

    @Override
    public final void onEventMainThread(ExceptionEvent event) {
        // super handles every exception event first; the view hears only of errors from this
        // presenter's own jobs.
        super.onEventMainThread(event);
        if (event.getHashCode() != hashCode())
            return;

        view.error(event.getException());

    }

    public final void onStart() {
        EventBusHelper.register(this);
    }

    public final void onStop() {
        EventBusHelper.unregister(this);
    }

}
