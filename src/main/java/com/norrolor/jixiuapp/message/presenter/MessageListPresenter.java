/*
 * Starts message-loading jobs on PostModule's job manager and routes their result events back to
 * view callbacks. Each job gets this presenter's hashCode as a tag, and every handler ignores
 * events whose hash does not match, so several presenters can listen at once without taking each
 * other's results. The constructor decides which handlers act: the two-view form serves the paged
 * and feature events, the single-listener form serves the combined event, and the fields it does
 * not set stay null. Events are received only between onStart and onStop.
 */
package com.norrolor.jixiuapp.message.presenter;

import android.text.TextUtils;

import com.norrolor.jixiuapp.PostModule;
import com.norrolor.jixiuapp.basemodule.util2.EventSubscriber;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.event.chat.MessageListEvent;
import com.norrolor.jixiuapp.event.chat.PagedMessageEvent;
import com.norrolor.jixiuapp.event.chat.PagedMessageUpdateEvent;
import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.jixiuapp.task.FeatureMessageTask;
import com.norrolor.jixiuapp.task.MessagePageTask;
import com.norrolor.jixiuapp.task.MessageListTask;
import com.norrolor.jixiuapp.messaging.post.MessageListListener;
import com.norrolor.jixiuapp.messaging.post.PagedMessageCallback;
import com.norrolor.jixiuapp.messaging.post.PagedMessageView;

public final class MessageListPresenter extends EventSubscriber {
    /**
     * Set only by the single-listener constructor; while null, MessageListEvent is ignored.
     */
    private MessageListListener allMessageView;

    /**
     * Set only by the two-view constructor; receives PagedMessageUpdateEvent results and is the
     * first choice for errors.
     */
    private PagedMessageCallback messageListView;

    /**
     * Set only by the two-view constructor; receives PagedMessageEvent results, and errors only
     * when messageListView is null.
     */
    private PagedMessageView featureListView;

    /**
     * Load messages and feature messages into separate views
     *
     * @param messageListView
     * @param featureListView
     */
    public MessageListPresenter(PagedMessageCallback messageListView, PagedMessageView featureListView) {
        this.messageListView = messageListView;
        this.featureListView = featureListView;
    }

    /**
     * Load all messages and feature messages at the same time
     *
     * @param messageView
     */
    public MessageListPresenter(MessageListListener messageView) {
        this.allMessageView = messageView;
    }

    /**
     * Queues a job tagged with this presenter's hashCode; only result events carrying that same
     * hash are acted on by the handlers below.
     */
    public final void getAllAndFeatureMessageList(final String lastMessageTime, final int takeAll, final int skipAll,
                                                  final String cursor, int takeFeature, int skipFeature) {
        PostModule.getJobManager().addJob(new MessageListTask(lastMessageTime, takeAll, skipAll, cursor, takeFeature, skipFeature,
                hashCode()));
    }


    public final void getMessageList(final String lastMessageTime, final int take, final int skip) {
        PostModule.getJobManager().addJob(new MessagePageTask(lastMessageTime, take, skip, hashCode()));
    }


    public final void getMessageFeatureList(final String lastMessageTime, final int take, final int skip) {
        PostModule.getJobManager().addJob(new FeatureMessageTask(lastMessageTime, take, skip, hashCode()));
    }


    /**
     * A skip of 0 marks a first page, so the view's list is replaced through getList; any other
     * skip appends through getLoadMoreList. The more-flag is then judged by page fill: with take
     * 20, a page of 20 gives true and a page of 15 gives false. hasMore gets it when the event has
     * no last-seen time, showLoadMore when it has one.
     */
    public final void onEventMainThread(PagedMessageUpdateEvent pagedEvent) {

        if (messageListView != null && pagedEvent.getHashCode() == hashCode()) {
            if (pagedEvent.getSkip() == 0)
                messageListView.getList(pagedEvent.getMessages().getMessageList());
            else
                messageListView.getLoadMoreList(pagedEvent.getMessages().getMessageList());
            if (TextUtils.isEmpty(pagedEvent.getLastSeenDateTime()))
                messageListView.hasMore(pagedEvent.getMessages().getMessageList().size() < pagedEvent.getTake() ? false : true);
            else
                messageListView.showLoadMore(pagedEvent.getMessages().MessageList.size() < pagedEvent.getTake() ? false : true);

            messageListView.getTotalMessage(pagedEvent.getMessages().getTotalMessages());
        }
    }

    /**
     * Same flow as the handler above, applied to the feature view.
     */
    public final void onEventMainThread(PagedMessageEvent pagedEvent) {
        if (featureListView != null && pagedEvent.getHashCode() == hashCode()) {
            if (pagedEvent.getSkip() == 0)
                featureListView.getList(pagedEvent.getMessages().getMessageList());
            else
                featureListView.getLoadMoreList(pagedEvent.getMessages().getMessageList());

            if (TextUtils.isEmpty(pagedEvent.getLastSeenDateTime()))
                featureListView.hasMore(pagedEvent.getMessages().getMessageList().size() < pagedEvent.getTake() ? false : true);
            else
                featureListView.showLoadMore(pagedEvent.getMessages().getMessageList().size() < pagedEvent.getTake() ? false : true);

            featureListView.getTotalMessage(pagedEvent.getMessages().getTotalMessages());

        }
    }

    public final void onEventMainThread(MessageListEvent listEvent) {
        if (allMessageView != null && listEvent.getHashCode() == hashCode()) {
            // Empty lists are not passed to the view at all, so an empty first page leaves
            // whatever the view shows; the more-flags below are still sent.
            if (!listEvent.getAllmessages().isEmpty()) {
                if (listEvent.getSkipAll() == 0) {
                    allMessageView.getAllList(listEvent.getAllmessages());
                } else
                    allMessageView.getLoadMoreAllList(listEvent.getAllmessages());
            }

            if (!listEvent.getFeaturemessages().isEmpty()) {
                if (listEvent.getSkipFeature() == 0)
                    allMessageView.getFeatureList(listEvent.getFeaturemessages());
                else
                    allMessageView.getLoadMoreFeatureList(listEvent.getFeaturemessages());

            }

            // size >= take is the same test as the size < take form below: with takeAll 10, 10
            // messages give true and 9 give false.
            if (TextUtils.isEmpty(listEvent.getLastSeenDateTimeAll()))
                allMessageView.hasMoreAll(listEvent.getAllmessages().size() >= listEvent.getTakeAll() ? true : false);
            else
                allMessageView.showLoadMoreAll(listEvent.getAllmessages().size() >= listEvent.getTakeAll() ? true : false);

            if (TextUtils.isEmpty(listEvent.getLastSeenDateTimeFeature()))
                allMessageView.hasMoreFeature(listEvent.getFeaturemessages().size() < listEvent.getTakeFeature() ? false : true);
            else
                allMessageView.showLoadMoreFeature(listEvent.getFeaturemessages().size() < listEvent.getTakeFeature() ? false : true);


        }
    }

    @Override
    public final void onEventMainThread(ExceptionEvent event) {
        super.onEventMainThread(event);
        // super runs for every exception event, whatever its hash; only errors from this
        // presenter's own jobs go past this check.
        if (event.getHashCode() != hashCode())
            return;

        // An error goes to messageListView if present, else to featureListView, never to both;
        // allMessageView gets no error callback here.
        if (messageListView != null) {
            messageListView.error(event.getException());
        } else if (featureListView != null) {
            featureListView.error(event.getException());
        }

    }

    /**
     * Pairs with onStop; the handlers above receive events only while the presenter is registered.
     */
    public final void onStart() {
        EventBusHelper.register(this);
    }

    public final void onStop() {
        EventBusHelper.unregister(this);
    }

}
