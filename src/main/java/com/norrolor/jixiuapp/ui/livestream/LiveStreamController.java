/*
 * Polls the live channel list every 10 seconds and shows a blinking, clickable indicator on
 * liveView while the first broadcast is RUNNING and the user is not the app owner. onResume
 * schedules runStream 10 s ahead, each run requests the list and schedules the next, and onPause
 * cancels the chain. A click hides the indicator and opens MyRTMPActivity with the kept broadcast
 * and share content. Static helpers add a broadcast menu item for app owners and build the share
 * content.
 */
package com.norrolor.jixiuapp.ui.livestream;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.norrolor.jixiuapp.basemodule.enums.UserRoles;
import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.a.a.AboutMeCache;
import com.norrolor.jixiuapp.domain.token.TokenPreferences;
import com.norrolor.jixiuapp.domain.token.UserCache;
import com.norrolor.jixiuapp.ui.fansclub.officialchatroom.ChatRoomGuard;
import com.norrolor.rtmp.live.presenter.LiveChannelPresenter;
import com.norrolor.rtmp.live.view.LiveChannelListenerAdapter;
import com.norrolor.rtmp.model.BroadcastObject;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;
import com.umeng.model.ShareContent;

import java.util.List;

public final class LiveStreamController {
    /**
     * Menu item id given to the broadcast item in setupLiveStreamingOptionsMenu.
     */
    public static final int BROADCAST_ID = 10;

    /**
     * Each run posts the next, so one chain repeats every 10000 ms until onPause removes it.
     */
    public Runnable runStream = new Runnable() {
        @Override
        public void run() {
            liveChannelClient.listLiveChannel(liveChannelListener);
            handler.postDelayed(runStream, 10000);
        }
    };

    LiveChannelListenerAdapter liveChannelListener = new LiveChannelListenerAdapter() {
        // The broadcast the click handler opens; it is updated only when a RUNNING broadcast is
        // listed.
        BroadcastObject liveBroadcast;

        @Override
        public void listedLiveChannel(List<BroadcastObject> broadcasts) {
            super.listedLiveChannel(broadcasts);
            if (broadcasts != null && !broadcasts.isEmpty()) {
                // Only the first entry is checked.
                if (broadcasts.get(0).getState() == BroadcastObject.Status.RUNNING.getStatueValue()) {
                    liveBroadcast = broadcasts.get(0);
                    //Live
                    AppUser user = UserCache.getInstance(context);
                    // App owners never see the indicator; owners are the role that gets the menu
                    // item instead.
                    if (!ChatRoomGuard.isAppOwner(user.Role)) {
                        liveView.setVisibility(View.VISIBLE);
                        liveView.setAnimation(getCustomAnimation());
                        liveView.setEnabled(true);
                        liveView.setOnClickListener(clickListener);
                    } else {
                        hideLiveView();
                    }
                } else {
                    //Not live
                    hideLiveView();
                }
            } else {
                //Not live
                hideLiveView();
            }
        }

        @Override
        public void onError(MyException e) {
            super.onError(e);
            // Removing first keeps one pending poll. Example: a run at 0 ms posts 10000 ms; an
            // error at 300 ms replaces that with 10300 ms.
            handler.removeCallbacks(runStream);
            handler.postDelayed(runStream, 10000);
        }

        private View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Stop listening for live
                hideLiveView();
                MyRTMPActivity.start(context, MyRTMPActivity.LiveType.STREAM, liveBroadcast, getShareObject(context));
            }
        };
    };
    Handler handler = new Handler();
    LiveChannelPresenter liveChannelClient = new LiveChannelPresenter();

    View liveView;
    final Context context;

    // Stops the blinking indicator and hides it
    private void hideLiveView() {
        // Clearing the listener and disabling the view keeps a hidden indicator from launching the
        // stream.
        liveView.setOnClickListener(null);
        liveView.setEnabled(false);
        liveView.setAnimation(null);
        liveView.setVisibility(View.GONE);
    }

    public LiveStreamController(Context context, View liveView) {
        this.liveView = liveView;
        this.context = context;
    }

    /**
     * A new animation is built on each call, restarting the fade forever.
     */
    public Animation getCustomAnimation() {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.fading);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        return animation;
    }

    /**
     * Unlike hideLiveView this only hides the view and leaves its listener and animation in place.
     */
    public final void dismissView() {
        liveView.setVisibility(View.GONE);
    }

    public final void onStart() {
        liveChannelClient.onStart();
    }

    public final void onStop() {
        liveChannelClient.onStop();
    }

    public final void onResume() {
        dismissView();
        // The first poll comes 10 s after resume, not at once.
        handler.postDelayed(runStream, 10000);
    }

    public final void onPause() {
        dismissView();
        handler.removeCallbacks(runStream);
    }

    /**
     * Adds the item only when an access token exists and the cached role converts to AppOwner; the
     * item has an empty title and is shown as an icon.
     */
    public static void setupLiveStreamingOptionsMenu(Context context, Menu menu) {
        if (TokenPreferences.isUserAccessTokenExist(context)) {
            AppUser user = UserCache.getInstance(context);
            UserRoles.UserRole userRole = UserRoles.UserRole.convert(user.Role);
            if (userRole == UserRoles.UserRole.AppOwner) {
                MenuItem broadcastMenuItem = menu.add(Menu.NONE, BROADCAST_ID, Menu.NONE, "");
                broadcastMenuItem.setIcon(R.drawable.btn_ls_broadcast);
                broadcastMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }
        }
    }

    public static ShareContent getShareObject(Context context) {
        ShareContent shareContent = new ShareContent();
        shareContent.setTitle(context.getString(cn.pedant.SweetAlert.R.string.app_name) + " Live Streaming now !!");
        // The web URL is set only when the cache exists and its ShortLink is non-empty; otherwise
        // the content carries just the title.
        if (AboutMeCache.getInstance(context) != null && !TextUtils.isEmpty(AboutMeCache.getInstance(context).ShortLink)) {
            shareContent.setWebUrl(AboutMeCache.getInstance(context).ShortLink);
        }
        return shareContent;
    }
}
