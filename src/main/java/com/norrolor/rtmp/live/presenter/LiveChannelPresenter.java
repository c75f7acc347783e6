/*
 * Connects a view adapter to background jobs. Each request method stores the adapter as the
 * current view and queues a job on RtmpModule's job manager, tagged with this presenter's
 * hashCode. Results come back later as bus events on the main thread. Each handler forwards an
 * event only if its hash matches and, for result events, only while a view is set. onStart
 * registers with the event bus and onStop unregisters, so handlers receive events only between
 * those two calls. Every request overwrites the single view field, so the last adapter passed
 * receives all pending results, including those of earlier requests.
 */
package com.norrolor.rtmp.live.presenter;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.util2.EventSubscriber;
import com.norrolor.jixiuapp.basemodule.util2.LifecycleListener;
import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.rtmp.RtmpModule;
import com.norrolor.rtmp.live.event.BroadcastListEvent;
import com.norrolor.rtmp.live.event.FoundUsersEvent;
import com.norrolor.rtmp.live.event.LikeChannelEvent;
import com.norrolor.rtmp.live.event.LiveStreamUserListEvent;
import com.norrolor.rtmp.live.event.RemovedUsersEvent;
import com.norrolor.rtmp.live.event.StartChannelEvent;
import com.norrolor.rtmp.live.event.StartMcChannelEvent;
import com.norrolor.rtmp.live.event.StopChannelEvent;
import com.norrolor.rtmp.live.job.ChangeLiveStreamTypeTask;
import com.norrolor.rtmp.live.job.DeleteLiveUserFeatureTask;
import com.norrolor.rtmp.live.job.FindStreamUserListTask;
import com.norrolor.rtmp.live.job.StartCoMcTask;
import com.norrolor.rtmp.live.job.StartLiveStreamTask;
import com.norrolor.rtmp.live.job.StopLiveStreamTask;
import com.norrolor.rtmp.live.job.StreamChannelLikeTask;
import com.norrolor.rtmp.live.job.StreamChannelListTask;
import com.norrolor.rtmp.live.view.LiveChannelListener;
import com.norrolor.rtmp.live.view.LiveChannelListenerAdapter;
import com.norrolor.rtmp.model.BroadcastServer;
import com.norrolor.rtmp.model.LiveUserType;

public final class LiveChannelPresenter extends EventSubscriber implements LifecycleListener {

    /**
     * Set by every request method and never cleared here, so it receives the results of all
     * requests in flight, not only the latest one.
     */
    private LiveChannelListener view;

    /**
     * The hashCode passed to the job is what the handlers below compare against to recognise their
     * own results.
     */
    public final void startLiveChannel(LiveChannelListenerAdapter adapter, BroadcastServer nameServer) {
        this.view = adapter;
        RtmpModule.getJobManager().addJob(new StartLiveStreamTask(hashCode(), nameServer));
    }

    /**
     * Same flow as the BroadcastServer overload, but the job is built from a name string.
     */
    @Deprecated
    public final void startLiveChannel(LiveChannelListenerAdapter adapter, String uniqueName) {
        this.view = adapter;
        RtmpModule.getJobManager().addJob(new StartLiveStreamTask(hashCode(), uniqueName));
    }

    public final void stopLiveChannel(LiveChannelListenerAdapter adapter) {
        this.view = adapter;
        RtmpModule.getJobManager().addJob(new StopLiveStreamTask(hashCode()));
    }

    public final void listLiveChannel(LiveChannelListenerAdapter adapter) {
        this.view = adapter;
        RtmpModule.getJobManager().addJob(new StreamChannelListTask(hashCode()));
    }

    /**
     * likeCount goes to the job unchanged; no range check happens here.
     */
    public final void likeStream(int likeCount, LiveChannelListenerAdapter adapter) {
        this.view = adapter;
        RtmpModule.getJobManager().addJob(new StreamChannelLikeTask(hashCode(), likeCount));
    }

    /**
     * Passes the job only the target type and the user id; the overload below also passes the old
     * type.
     */
    public final void changeUserLiveType(LiveChannelListenerAdapter adapter, LiveUserType liveUserType, String accountId) {
        this.view = adapter;
        RtmpModule.getJobManager().addJob(new ChangeLiveStreamTypeTask(liveUserType, accountId, this.hashCode()));
    }

    public final void changeUserLiveType(LiveChannelListenerAdapter adapter, LiveUserType liveUserType, String appUserId, boolean shouldNotify) {
        this.view = adapter;
        RtmpModule.getJobManager().addJob(new ChangeLiveStreamTypeTask(liveUserType, appUserId, this.hashCode()));
    }

    /**
     * Passes both the old and the new type to the job, in that order, unlike the other overloads,
     * which send one type.
     */
    public final void changeUserLiveType(LiveChannelListenerAdapter adapter, LiveUserType oldType, LiveUserType newType, String appUserId) {
        this.view = adapter;
        RtmpModule.getJobManager().addJob(new ChangeLiveStreamTypeTask(oldType, newType, appUserId, this.hashCode()));
    }

    public final void removeFeatureUser(LiveChannelListenerAdapter adapter, String appUserId) {
        this.view = adapter;
        RtmpModule.getJobManager().addJob(new DeleteLiveUserFeatureTask(appUserId, hashCode()));
    }

    /**
     * name is handed to the job as is; no null or empty check happens here.
     */
    public final void findOnlineUser(LiveChannelListenerAdapter adapter, String name) {
        this.view = adapter;
        RtmpModule.getJobManager().addJob(new FindStreamUserListTask(name, hashCode()));
    }

    /**
     * Queues StartCoMcTask, tagged like the other requests with this presenter's hash.
     */
    public final void startCmChannel(LiveChannelListenerAdapter adapter) {
        this.view = adapter;
        RtmpModule.getJobManager().addJob(new StartCoMcTask(hashCode()));
    }

    /**
     * The hash check is needed because every registered instance receives every event of this
     * type; without it, a presenter would act on results from another presenter's request.
     */
    public final void onEventMainThread(StartChannelEvent startChannelEvent) {
        if (startChannelEvent.getHashCode() == this.hashCode() && isViewAttached()) {
            view.startedLiveChannel(startChannelEvent.getBroadcastObject());
        }
    }

    /**
     * Same filter as the start handler: the hash must match and a view must be set.
     */
    public final void onEventMainThread(StopChannelEvent stopChannelEvent) {
        if (stopChannelEvent.getHashCode() == this.hashCode() && isViewAttached()) {
            view.stoppedLiveChannel(stopChannelEvent.getBroadcastObject());
        }
    }

    /**
     * Hands the list from BroadcastListEvent to listedLiveChannel without copying or filtering it.
     */
    public final void onEventMainThread(BroadcastListEvent broadcastListEvent) {
        if (broadcastListEvent.getHashCode() == this.hashCode() && isViewAttached()) {
            view.listedLiveChannel(broadcastListEvent.getObjects());
        }
    }

    public final void onEventMainThread(LikeChannelEvent likeEvent) {
        if (likeEvent.getHashCode() == this.hashCode() && isViewAttached()) {
            view.likedLiveChannel(likeEvent.getObject());
        }
    }

    /**
     * Passes the removed-user list from RemovedUsersEvent to removeUserFeatureResult.
     */
    public final void onEventMainThread(RemovedUsersEvent removedUsers) {
        if (removedUsers.getHashCode() == this.hashCode() && isViewAttached()) {
            view.removeUserFeatureResult(removedUsers.getList());
        }
    }

    public final void onEventMainThread(FoundUsersEvent event) {
        if (event.getHashCode() == this.hashCode() && isViewAttached()) {
            view.onFoundUserResult(event.getUsers());
        }
    }

    /**
     * Results of the LiveStreamUserListEvent type go to changeUserType.
     */
    public final void onEventMainThread(LiveStreamUserListEvent liveStreamUserListEvent) {
        if (liveStreamUserListEvent.getHashCode() == this.hashCode() && isViewAttached()) {
            view.changeUserType(liveStreamUserListEvent.getList());
        }
    }

    /**
     * Result of the StartMcChannelEvent type goes to onStartMcChannelResult.
     */
    public final void onEventMainThread(StartMcChannelEvent event) {
        if (event.getHashCode() == this.hashCode() && isViewAttached()) {
            view.onStartMcChannelResult(event.getObject());
        }
    }

    /**
     * Only a null check; the view is never reset, so once any request method has run this stays
     * true.
     */
    private boolean isViewAttached() {
        return view != null;
    }

    /**
     * Registration is what lets the onEventMainThread handlers receive bus events, so call it
     * before results are expected.
     */
    @Override
    public final void onStart() {
        EventBusHelper.register(this);
    }

    /**
     * Counterpart of onStart; after this, this presenter's handlers receive no more events,
     * including results of jobs still pending.
     */
    @Override
    public final void onStop() {
        EventBusHelper.unregister(this);
    }

    /**
     * Runs the EventSubscriber handling first for every exception event, then passes only errors
     * tagged with this presenter's hash to the view.
     */
    @Override
    public final void onEventMainThread(ExceptionEvent exceptionEvent) {
        super.onEventMainThread(exceptionEvent);
        if (exceptionEvent.getHashCode() == this.hashCode()) {
            view.onError(exceptionEvent.getException());
        }
    }
}
