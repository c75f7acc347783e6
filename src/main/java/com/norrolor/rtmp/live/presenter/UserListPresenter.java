/*
 * Requests featured lists and paged online-user lists through background jobs tagged with this
 * presenter's hashCode. It then turns the matching bus events into LiveStreamUser lists for the
 * callback given at construction. onStart registers with the event bus and onStop unregisters.
 * Every handler ignores events carrying another hash.
 */
package com.norrolor.rtmp.live.presenter;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.util2.LifecycleListener;
import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.rtmp.RtmpModule;
import com.norrolor.rtmp.live.event.AppUserPageEvent;
import com.norrolor.rtmp.live.event.FeatureListEvent;
import com.norrolor.rtmp.live.job.LiveUserFeatureListTask;
import com.norrolor.rtmp.live.job.UserStreamListTask;
import com.norrolor.rtmp.live.view.UserListCallback;
import com.norrolor.rtmp.model.LiveStreamUser;
import com.norrolor.rtmp.model.LiveUserType;

import java.util.ArrayList;
import java.util.List;

public final class UserListPresenter implements LifecycleListener {

    /**
     * Fixed at construction and called directly by every handler.
     */
    UserListCallback view;

    public UserListPresenter(UserListCallback view) {
        this.view = view;
    }

    public final void getFeatureList() {
        RtmpModule.getJobManager().addJob(new LiveUserFeatureListTask(hashCode()));
    }

    /**
     * listSize and offset become the take and skip of the online-user request.
     */
    public final void getNormalList(int listSize, int offset) {
        RtmpModule.getJobManager().addJob(new UserStreamListTask(listSize, offset, hashCode()));
    }

    public final void onEventMainThread(FeatureListEvent event) {
        if (event.getHashCode() == this.hashCode()) {

            // Changes the event's own objects in place: every entry is marked as feature, and
            // IsCoMC is true only where its type value equals LiveUserType.McCo's.
            for (LiveStreamUser user : event.getList()) {
                user.setFeature(true);
                user.setIsCoMC(user.getLiveStreamUserType() == LiveUserType.McCo.getTypeValue());
            }

            view.onFeatureListResult(event.getList());
        }
    }

    public final void onEventMainThread(AppUserPageEvent event) {
        if (event.getHashCode() == this.hashCode()) {
            // Each AppUser is wrapped in a new LiveStreamUser built with false, given type None
            // and marked online.
            List<LiveStreamUser> list = new ArrayList<>();
            for (AppUser user : event.getList()) {
                list.add(new LiveStreamUser(false)
                        .setLiveStreamUserType(LiveUserType.None.getTypeValue())
                        .setAppUserBasicModel(user)
                        .setOnline(true));
            }
            // The second flag is false only when take was 0, and the third is true when the page
            // came back full. For example, take 20 with 20 users gives true, true, while take 20
            // with 7 users gives true, false.
            view.onUserListResult(list, event.getTake() != 0,
                    !(event.getTake() > event.getList().size()));
        }
    }

    /**
     * Forwards errors only when they were produced for this presenter's own request.
     */
    public final void onEventMainThread(ExceptionEvent event) {
        if (event.getHashCode() == this.hashCode()) {
            view.onError(event.getException());
        }
    }

    @Override
    public final void onStart() {
        EventBusHelper.register(this);
    }

    @Override
    public final void onStop() {
        EventBusHelper.unregister(this);
    }
}
